/*
 * Runnable that looks up the entry for the ad's custom template id in the router's if_.void_ and
 * calls case__2 on that entry with the ad.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cOM2;
import com.google.android.gms.internal.ads.ik;

final class CustomTemplateTask implements Runnable {
    private final zzp router;
    private final cOM2 ad;

    CustomTemplateTask(zzp router, cOM2 ad) {
        this.router = router;
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            String customTemplateId = this.ad.getCustomTemplateId();
            this.router.if_.void_.get(customTemplateId).case__2(this.ad);
        } catch (RemoteException e) {
            // A RemoteException from any call in the try is passed to ik.goto__2 with this message
            // and not rethrown, so run returns normally.
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
