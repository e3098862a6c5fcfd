// Stand-in for the measurement SDK's activity lifecycle tracker and event logger; only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

public final class Com4 extends LPt2 {
    LPT4 class__2;

    Com4(prN context) {
        super(context);
    }

    final void case__9(String appInstanceId) {
    }

    final void strictfp_() {
    }

    final void case__13(String name, String origin, Object value, long timestamp) {
    }

    public final void public__2(AppMeasurement.ConditionalUserProperty property) {
    }

    /** Engagement time since the last report. */
    public final long super_() {
        return 0L;
    }

    public final void class__4(String origin, String name, Bundle params) {
    }
}
