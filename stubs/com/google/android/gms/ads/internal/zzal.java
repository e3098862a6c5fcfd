// Stand-in for an obfuscated ads-SDK internal: the interstitial and rewarded ad manager.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.df;

public class zzal extends zza {
    public boolean abstract_;
    public boolean default_;
    public float new_;

    public void i0() {
    }

    public void zzb(df reward) {
    }

    public void zziv() {
    }

    public void zziw() {
    }

    public void zzkf() {
    }

    public void zzkg() {
    }
}
