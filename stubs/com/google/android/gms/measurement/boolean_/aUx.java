// Stand-in for the measurement SDK's session tracker; only the members this project calls.
package com.google.android.gms.measurement.boolean_;

public final class aUx extends LPt2 {
    aUx(prN context) {
        super(context);
    }
}
