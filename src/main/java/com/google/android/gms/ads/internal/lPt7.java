/*
 * Handler that, given a qp web view, passes a failure message to ik.goto_ and releases one count
 * on the shared latch so a waiting thread can proceed. It then destroys the web view; the map is
 * ignored.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.qp;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class lPt7 implements zzu {
    private final CountDownLatch case__2;

    lPt7(CountDownLatch latch) {
        this.case__2 = latch;
    }

    @Override
    public final void zza(Object o, Map map) {
        qp webView = (qp) o;
        ik.goto_("Adapter returned an ad, but assets substitution failed");
        case__2.countDown();
        webView.destroy();
    }
}
