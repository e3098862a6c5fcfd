// Stand-in for the measurement SDK's install-referrer reporter; only the members this project calls.
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.LPT1;

final class ReferrerClient {
    final LPT1 appContext;

    ReferrerClient(LPT1 appContext) {
        this.appContext = appContext;
    }

    void requestReferrer(String packageName) {
    }
}
