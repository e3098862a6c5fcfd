/*
 * Interface with three callbacks: one takes an Intent, one takes JobParameters and a reschedule
 * flag, and one takes a start id and returns a boolean.
 */
package com.google.android.gms.measurement.service;

import android.app.job.JobParameters;
import android.content.Intent;

public interface COm1 {
    void case__4(Intent intent);

    void case__3(JobParameters jobParameters, boolean reschedule);

    boolean case__2(int startId);
}
