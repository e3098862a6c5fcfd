package com.google.android.gms.common.util.default_;

import android.os.Process;

/**
 * Wrapper that sets the current thread's priority and then runs the task.
 */
final class coM6 implements Runnable {
    private final Runnable boolean__2;
    private final int class__2;

    public coM6(Runnable runnable, int i) {
        this.boolean__2 = runnable;
        this.class__2 = i;
    }

    // Applies the thread priority before running the wrapped task.
    @Override
    public final void run() {
        // This affects the thread that executes run, not the thread that created the wrapper.
        Process.setThreadPriority(this.class__2);
        this.boolean__2.run();
    }
}
