// Stand-in for the measurement SDK's local store; only the members this project calls.
package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserProperty;

public final class lpT6 extends LPt2 {
    lpT6(prN context) {
        super(context);
    }

    public final java.util.List<ConditionalUserProperty> queryConditionalUserProperties(String origin, String name, String params) {
        return java.util.Collections.emptyList();
    }

    final void break_() {
    }

    final LPT7 boolean__5(String appId) {
        return null;
    }

    final Object case__13(String appId) {
        return null;
    }
}
