/*
 * When called, calls controller.getMetricsCollector and ignores what it returns, then runs query
 * on controller.getRemoteConfig() with the holder's name, the stored name and the stored origin,
 * and returns the query's result.
 */
package com.google.android.gms.measurement.service;

import java.util.concurrent.Callable;

final class QueryCallable implements Callable {
    private final AppContextOwner context;
    private final ConditionalUserPropertyParcel holder;
    private final String name;
    private final String origin;

    QueryCallable(AppContextOwner context, ConditionalUserPropertyParcel holder, String name, String origin) {
        this.context = context;
        this.holder = holder;
        this.name = name;
        this.origin = origin;
    }

    public final Object call() {
        this.context.controller.getMetricsCollector();
        return this.context.controller.getRemoteConfig().query(this.holder.name, this.name, this.origin);
    }
}
