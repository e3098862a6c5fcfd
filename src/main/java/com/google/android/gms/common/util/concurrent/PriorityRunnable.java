/*
 * Runs a wrapped task after setting the executing thread's priority through android.os.Process.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Process;

/**
 * Wrapper that sets the current thread's priority and then runs the task.
 */
final class PriorityRunnable implements Runnable {
    private final Runnable task;
    private final int priority;

    public PriorityRunnable(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    // Applies the thread priority before running the wrapped task.
    @Override
    public final void run() {
        // This affects the thread that executes run, not the thread that created the wrapper.
        Process.setThreadPriority(this.priority);
        // If the task throws, the thread keeps the priority set above.
        this.task.run();
    }
}
