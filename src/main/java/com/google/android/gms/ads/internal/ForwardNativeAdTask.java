/*
 * Runnable that hands a cOm6 ad to the router's if_.else_ listener and then passes the ad's
 * double_() to break_, and does nothing when else_ is null.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cOm6;
import com.google.android.gms.internal.ads.ik;

final class ForwardNativeAdTask implements Runnable {
    private final zzp router;
    private final cOm6 ad;

    ForwardNativeAdTask(zzp router, cOm6 ad) {
        this.router = router;
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            if (this.router.if_.else_ != null) {
                this.router.if_.else_.case__2(this.ad);
                this.router.break_(this.ad.double_());
            }
        } catch (RemoteException e) {
            // A RemoteException thrown by the listener skips break_, and the exception is passed
            // to ik.goto__2 rather than rethrown.
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
