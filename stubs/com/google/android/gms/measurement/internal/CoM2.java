// Stand-in for the measurement SDK's dependency watcher; only the members this project calls.
package com.google.android.gms.measurement.internal;

public final class CoM2 extends aux {
    CoM2(prN context) {
        super(context);
    }

    final void class__3(String name, long timestamp) {
    }

    public final void goto__2(String name, long timestamp) {
    }
}
