// Stand-in for the measurement SDK's local store; only the members this project calls.
package com.google.android.gms.measurement.boolean_;

public final class lpT6 extends LPt2 {
    lpT6(prN context) {
        super(context);
    }

    final void break_() {
    }
}
