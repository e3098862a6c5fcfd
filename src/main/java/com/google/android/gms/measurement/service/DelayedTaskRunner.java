/*
 * Runnable posted by DelayedTask that runs the owner's work only if it is still scheduled. It
 * clears the timestamp first, so each schedule leads to at most one run.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.lpT4;

final class DelayedTaskRunner implements Runnable {
    private final DelayedTask owner;
    private final lpT4 components;

    DelayedTaskRunner(DelayedTask owner, lpT4 components) {
        this.owner = owner;
        this.components = components;
    }

    @Override
    public final void run() {
        this.components.boolean__2();
        // On the main thread it hands itself to case__2().case__5 and returns, so the owner's run
        // happens here only off the main thread.
        if (MainThreadChecker.isMainThread()) {
            this.components.case__2().case__5(this);
            return;
        }
        boolean isScheduled = this.owner.isScheduled();
        this.owner.scheduledAt = 0;
        if (isScheduled) {
            this.owner.run();
        }
    }
}
