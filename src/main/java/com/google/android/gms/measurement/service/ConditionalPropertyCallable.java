/*
 * Defers a query for conditional user properties until it is called: call() checks that the
 * owner's service is initialized and then returns what the store's query gives back for the
 * captured origin, name and params.
 */
package com.google.android.gms.measurement.service;

import java.util.concurrent.Callable;

final class ConditionalPropertyCallable implements Callable {
    
    private final AppMeasurement2 owner;

    private final String origin;

    private final String name;

    private final String params;

    ConditionalPropertyCallable(AppMeasurement2 appMeasurement, String origin,
            String name, String params) {
        this.owner = appMeasurement;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
    
    @Override
    public final Object call() {
        AppMeasurement2 appMeasurement = owner;
        appMeasurement.service.assertInitialized();
        return owner.service.getStore().queryConditionalUserProperties(origin, name, params);
    }

}
