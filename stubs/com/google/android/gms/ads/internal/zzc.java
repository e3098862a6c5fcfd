// Stand-in for an obfuscated ads-SDK internal: the ad manager that shows ad responses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.gg;

public class zzc extends zza {
    public void zzb(gg response) {
    }

    public void break_(String headline) {
    }
}
