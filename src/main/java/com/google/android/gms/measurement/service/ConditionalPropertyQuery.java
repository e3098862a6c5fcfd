/*
 * Callable that forwards its package name, origin and name, in that order, to the owner's
 * remote-config queryRemoteConfig and returns that result as the call value.
 */
package com.google.android.gms.measurement.service;

import java.util.concurrent.Callable;

final class ConditionalPropertyQuery implements Callable {
    private final AppMeasurement2 owner;
    private final String packageName;
    private final String origin;
    private final String name;

    ConditionalPropertyQuery(AppMeasurement2 owner, String packageName, String origin, String name) {
        this.owner = owner;
        this.packageName = packageName;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.owner.controller.getMetricsCollector();
        return this.owner.controller.getRemoteConfig().queryRemoteConfig(this.packageName, this.origin, this.name);
    }
}
