// Stand-in for the measurement SDK's component base (holds the measurement context); only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.content.Context;

public abstract class aux {
    protected final prN case__2;

    aux(prN context) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        this.case__2 = context;
    }

    public Context getContext() {
        return case__2.getContext();
    }

    public Com1 goto_() {
        return case__2.goto_();
    }

    lPt3 switch_() {
        return case__2.default_();
    }

    public void boolean__2() {
    }
}
