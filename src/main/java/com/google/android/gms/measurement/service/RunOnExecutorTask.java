package com.google.android.gms.measurement.service;

final class RunOnExecutorTask implements Runnable {

    private final AppMeasurementHelper executor;
    
    private final Runnable task;
    
    RunOnExecutorTask(MeasurementExecutor measurementExecutor, AppMeasurementHelper executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
    
    /**
     * Runs the task between the initialization check and finish. If runTask throws, finish is not
     * reached.
     */
    @Override
    public final void run() {
        executor.assertInitialized();
        executor.runTask(task);
        executor.finish();
    }
    
}
