/*
 * Wraps a Runnable so that running it first checks that the given executor is initialized, then
 * hands the task to it, and finally calls finish, always in that order.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.LPT1;

final class RunOnExecutorTask implements Runnable {

    private final LPT1 executor;
    
    private final Runnable task;
    
    RunOnExecutorTask(MeasurementExecutor measurementExecutor, LPT1 executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
    
    @Override
    public final void run() {
        executor.assertInitialized();
        executor.runTask(task);
        executor.finish();
    }
    
}
