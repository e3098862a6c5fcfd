/*
 * Callable that queries the owner's remote-config component for conditional user properties,
 * matching the stored parcel's name, app id and origin, and returns that query result as the call
 * value.
 */
package com.google.android.gms.measurement.service;

import java.util.concurrent.Callable;

final class ConditionalPropertiesLoader implements Callable {
    private final AppMeasurement2 owner;
    private final ConditionalUserPropertyParcel info;
    private final String appId;
    private final String origin;

    ConditionalPropertiesLoader(AppMeasurement2 owner, ConditionalUserPropertyParcel info, String appId, String origin) {
        this.owner = owner;
        this.info = info;
        this.appId = appId;
        this.origin = origin;
    }

    @Override
    public final Object call() {
        // The collector returned here is discarded; the call is made before the remote-config
        // lookup.
        this.owner.controller.getMetricsCollector();
        return this.owner.controller.getRemoteConfig().queryConditionalUserProperties(this.info.name, this.appId, this.origin);
    }
}
