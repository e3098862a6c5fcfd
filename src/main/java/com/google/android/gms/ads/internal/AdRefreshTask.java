/*
 * Runnable run on each refresh tick: it first calls zzbl.access$100 with false on the manager,
 * then, if the weakly held zza still exists, either reloads the manager's current qr0 request
 * through zzb or hands it to interface_.zzg.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.qr0;

import java.lang.ref.WeakReference;

final class AdRefreshTask implements Runnable {
    private final zzbl manager;
    private final WeakReference<zza> adViewRef;

    AdRefreshTask(zzbl abstractAdManager, WeakReference<zza> weakReference) {
        this.manager = abstractAdManager;
        this.adViewRef = weakReference;
    }

    @Override
    public final void run() {
        // This call with false runs on every tick, including when the zza has already been
        // collected.
        zzbl.access$100(this.manager, false);
        // A weak reference lets the zza be collected, and a cleared reference ends the tick
        // without any reload.
        zza context = (zza) this.adViewRef.get();
        if (context == null) {
            return;
        }
        qr0 adRequest = this.manager.class__2;
        // Only refresh while the ad is visible; otherwise reschedule.
        if (context.case__7(adRequest)) {
            context.zzb(adRequest);
        } else {
            ik.class__2("Ad is not visible. Not refreshing ad.");
            context.interface_.zzg(adRequest);
        }
    }
}
