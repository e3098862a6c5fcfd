// Stand-in for the measurement SDK's activity lifecycle tracker; only the members this project calls.
package com.google.android.gms.measurement.boolean_;

public final class Com4 extends LPt2 {
    LPT4 class__2;

    Com4(prN context) {
        super(context);
    }

    final void case__9(String appInstanceId) {
    }

    final void strictfp_() {
    }
}
