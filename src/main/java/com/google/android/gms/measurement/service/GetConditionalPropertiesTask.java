/*
 * Runs a lookup of conditional user properties on the owner's service store for the captured
 * origin, name and params. It passes along the caller's AtomicReference, which is the only way
 * back to the caller because run() returns nothing, and unlike ConditionalPropertyCallable it does
 * no initialization check.
 */
package com.google.android.gms.measurement.service;

import java.util.concurrent.atomic.AtomicReference;

final class GetConditionalPropertiesTask implements Runnable {
    
    private final EventDispatcher owner;
    
    private final AtomicReference resultReference;

    private final String origin;

    private final String name;

    private final String params;

    GetConditionalPropertiesTask(EventDispatcher appMeasurement,
            AtomicReference resultReference, String origin, String name, String params) {
        this.owner = appMeasurement;
        this.resultReference = resultReference;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        owner.service.getStore().getConditionalUserProperties(resultReference, origin, name, params);
    }

}
