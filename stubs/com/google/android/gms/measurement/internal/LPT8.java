// Stand-in for the measurement SDK's app identity; only the members this project calls.
package com.google.android.gms.measurement.internal;

public final class LPT8 extends LPt2 {
    LPT8(prN context) {
        super(context);
    }

    final void case__3(long timestamp) {
    }

    final void boolean__3(long timestamp) {
    }

    final void break_() {
    }

    /** The app id. */
    public final String super_() {
        return null;
    }
}
