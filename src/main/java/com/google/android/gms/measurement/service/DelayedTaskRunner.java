package com.google.android.gms.measurement.service;

final class DelayedTaskRunner implements Runnable {
    private final DelayedTask owner;
    private final AppComponents components;

    DelayedTaskRunner(DelayedTask owner, AppComponents components) {
        this.owner = owner;
        this.components = components;
    }

    @Override
    public final void run() {
        this.components.getSettings();
        // The work must not run on the main thread, so this runner is handed to the event store
        // executor.
        if (MainThreadChecker.isMainThread()) {
            this.components.getEventStore().execute(this);
            return;
        }
        boolean isScheduled = this.owner.isScheduled();
        // Cleared before run(), so run() may schedule the task again.
        this.owner.scheduledAt = 0;
        if (isScheduled) {
            this.owner.run();
        }
    }
}
