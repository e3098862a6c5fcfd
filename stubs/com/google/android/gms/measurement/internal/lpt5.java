// Stand-in for the measurement SDK's upload controller; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class lpt5 extends aux {
    lpt5(prN context) {
        super(context);
    }

    void new_() {
    }
}
