/*
 * Resolves an event against its app metadata through the owner, then hands the resolved event,
 * with the same metadata, to the owner's engine after an initialization check.
 */
package com.google.android.gms.measurement.service;

final class StoreEventRunnable implements Runnable {
    private final AppMeasurement2 owner;
    private final EventParams event;
    private final ConditionalUserPropertyParcel app;

    StoreEventRunnable(AppMeasurement2 owner, EventParams event, ConditionalUserPropertyParcel app) {
        this.owner = owner;
        this.event = event;
        this.app = app;
    }

    @Override
    public final void run() {
        EventParams resolved = owner.resolveEvent(this.event, this.app);
        owner.engine.checkInitialized();
        owner.engine.processEvent(resolved, this.app);
    }
}
