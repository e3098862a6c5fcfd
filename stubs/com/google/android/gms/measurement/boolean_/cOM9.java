// Stand-in for the measurement SDK's service connection; only the members this project calls.
package com.google.android.gms.measurement.boolean_;

import com.google.android.gms.measurement.service.ServiceClient;

import java.util.concurrent.atomic.AtomicReference;

public final class cOM9 extends LPt2 {
    ServiceClient goto_;

    cOM9(prN context) {
        super(context);
    }

    final void break_() {
    }

    final void while_() {
    }

    final void case__12(AtomicReference<String> result) {
    }

    final void int_() {
    }
}
