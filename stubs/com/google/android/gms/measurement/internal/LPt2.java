// Stand-in for the measurement SDK's managed component base (counted once set up); only the members this project calls.
package com.google.android.gms.measurement.internal;

abstract class LPt2 extends aux {
    private boolean initialized;

    LPt2(prN context) {
        super(context);
        context.case__6(this);
    }

    final boolean abstract_() {
        return initialized;
    }

    public final void protected_() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        case__2.strictfp_();
        initialized = true;
    }
}
