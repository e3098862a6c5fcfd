/*
 * Base for work that runs once after a delay on the main looper. Subclasses implement run, and
 * schedule posts a runner built in the constructor. scheduledAt holds the post time, with zero
 * meaning nothing is pending. All instances share one lazily created main-thread handler.
 */
package com.google.android.gms.measurement.service;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;

import ads.identifier.suppress.MainThreadHandler;
import com.google.android.gms.measurement.internal.lpT4;

public abstract class DelayedTask {
    private static volatile Handler mainHandler;
    volatile long scheduledAt;
    private final lpT4 components;
    private final Runnable task;

    public abstract void run();

    protected DelayedTask(lpT4 components) {
        Preconditions.checkNotNull(components);
        this.components = components;
        this.task = new DelayedTaskRunner(this, this.components);
    }

    /**
     * Zeroing scheduledAt makes a runner that fires anyway skip the subclass run.
     */
    final void cancel() {
        this.scheduledAt = 0;
        getMainHandler().removeCallbacks(this.task);
    }

    public final void schedule(long delayMillis) {
        // Any pending post is replaced; a negative delay only cancels.
        cancel();
        if (delayMillis >= 0) {
            this.scheduledAt = this.components.class__2().currentTimeMillis();
            // postDelayed returns false when the looper is exiting, which is logged with the
            // requested delay.
            if (!getMainHandler().postDelayed(this.task, delayMillis)) {
                this.components.goto_().default_().case__3("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final boolean isScheduled() {
        return this.scheduledAt != 0;
    }

    private final Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        // Double-checked locking on the class, with the volatile field, so threads share one
        // handler.
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainThreadHandler(this.components.getContext().getMainLooper());
            }
            return mainHandler;
        }
    }
}
