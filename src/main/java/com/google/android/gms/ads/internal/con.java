/*
 * Runnable posted by NUL. It calls zzbv.zzld(), then passes the launcher's public_.if_.zzsp, the
 * prepared overlay parcel and true to zzl.zza.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzl;

final class con implements Runnable {
    private final NUL class__2;
    private final AdOverlayInfoParcel boolean__2;

    con(NUL launcher, AdOverlayInfoParcel parcel) {
        this.class__2 = launcher;
        this.boolean__2 = parcel;
    }

    @Override
    public final void run() {
        zzbv.zzld();
        zzl.zza(class__2.public_.if_.zzsp, boolean__2, true);
    }
}
