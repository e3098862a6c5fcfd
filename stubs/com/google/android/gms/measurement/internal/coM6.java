// Stand-in for the measurement SDK's metrics collector; only the members this project calls.
package com.google.android.gms.measurement.internal;

public final class coM6 extends Lpt4 {
    coM6(prN context) {
        super(context);
    }

    @Override
    protected final boolean extends_() {
        return false;
    }
}
