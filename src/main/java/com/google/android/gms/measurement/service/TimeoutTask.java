/*
 * Calls MetricsStore.onTimeout with the delay set at construction, so the call can be run later as
 * a Runnable.
 */
package com.google.android.gms.measurement.service;

final class TimeoutTask implements Runnable {
    private final MetricsStore runner;
    private final long delayMillis;

    TimeoutTask(MetricsStore runner, long delayMillis) {
        this.runner = runner;
        this.delayMillis = delayMillis;
    }

    public final void run() {
        this.runner.onTimeout(this.delayMillis);
    }
}
