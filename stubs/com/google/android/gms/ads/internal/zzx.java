// Stand-in for an obfuscated ads-SDK internal: the ad manager of a content update.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.gg;

public class zzx extends zza {
    public void class__3(gg response) {
    }
}
