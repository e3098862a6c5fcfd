// Stand-in for the measurement SDK's app identity (app ids); only the members this project calls.
package com.google.android.gms.measurement.internal;

public final class lPT6 extends LPt2 {
    lPT6(prN context) {
        super(context);
    }

    final void long_() {
    }

    final String super_() {
        return null;
    }

    final String break_() {
        return null;
    }

    final String while_() {
        return null;
    }
}
