// Stand-in for the measurement SDK's service-side IMeasurementService implementation; only the members this project calls.
package com.google.android.gms.measurement.internal;

public final class com1 {
    public final LPT1 boolean__2;

    com1(LPT1 engine) {
        this.boolean__2 = engine;
    }
}
