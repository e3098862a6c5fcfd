/*
 * Runnable that, when run, passes the captured AppMeasurement.ConditionalUserProperty to public__2
 * on the Com4 given at construction.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.Com4;

import com.google.android.gms.measurement.AppMeasurement;

final class COM9 implements Runnable {
    private final Com4 class__2;
    private final AppMeasurement.ConditionalUserProperty boolean__2;

    COM9(Com4 dispatcher, AppMeasurement.ConditionalUserProperty property) {
        this.class__2 = dispatcher;
        this.boolean__2 = property;
    }

    @Override
    public final void run() {
        this.class__2.public__2(this.boolean__2);
    }
}
