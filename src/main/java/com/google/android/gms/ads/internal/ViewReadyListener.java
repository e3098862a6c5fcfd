/*
 * zzu listener that, on each zza call, counts down the shared latch once and then makes the qp's
 * view visible.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.internal.ads.qp;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class ViewReadyListener implements zzu {
    private final CountDownLatch latch;

    ViewReadyListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void zza(Object obj, Map map) {
        qp qpVar = (qp) obj;
        this.latch.countDown();
        // 0 is View.VISIBLE, and because the latch is released first, a waiting thread may resume
        // before the view is shown.
        qpVar.getView().setVisibility(0);
    }
}
