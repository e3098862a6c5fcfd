/*
 * Runnable that hands an Lpt8 ad to the router's if_.final_ listener and then passes the ad's
 * double_() to break_, and does nothing when final_ is null.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Lpt8;
import com.google.android.gms.internal.ads.ik;

final class ForwardInterstitialTask implements Runnable {
    private final zzp router;
    private final Lpt8 ad;

    ForwardInterstitialTask(zzp router, Lpt8 ad) {
        this.router = router;
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            if (this.router.if_.final_ != null) {
                this.router.if_.final_.case__2(this.ad);
                this.router.break_(this.ad.double_());
            }
        } catch (RemoteException e) {
            // A RemoteException thrown by the listener skips break_, and the exception is passed
            // to ik.goto__2 rather than rethrown.
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
