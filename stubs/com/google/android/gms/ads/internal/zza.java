// Stand-in for an obfuscated ads-SDK internal: the base ad manager.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.qr0;

public class zza {
    public final zzbw if_ = new zzbw();
    public final zzbl interface_ = new zzbl();

    public boolean case__7(qr0 request) {
        return false;
    }

    public void zzb(qr0 request) {
    }

    public void onAdClicked() {
    }
}
