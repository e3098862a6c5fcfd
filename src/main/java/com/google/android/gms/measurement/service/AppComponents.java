package com.google.android.gms.measurement.service;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

/**
 * Each accessor supplies its return type, which does not always match the getter name.
 */
interface AppComponents {
    Clock getClock();
    Context getContext();
    MeasurementLogger getExecutor();
    MeasurementManager getEventStore();
    MainThreadChecker getSettings();
}
