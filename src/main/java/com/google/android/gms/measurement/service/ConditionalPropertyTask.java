/*
 * Wraps one call to EventDispatcher.dispatch with a single conditional user property as a
 * Runnable, so the call runs on whatever executes the task.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.AppMeasurement;

final class ConditionalPropertyTask implements Runnable {
    private final EventDispatcher manager;
    private final AppMeasurement.ConditionalUserProperty property;

    ConditionalPropertyTask(EventDispatcher manager, AppMeasurement.ConditionalUserProperty property) {
        this.manager = manager;
        this.property = property;
    }

    public final void run() {
        this.manager.dispatch(this.property);
    }
}
