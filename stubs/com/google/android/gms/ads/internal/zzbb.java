// Stand-in for an obfuscated ads-SDK internal: the native ad manager that forwards loaded ads to their listeners.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.cOm6;
import com.google.android.gms.internal.ads.lPT1;

public class zzbb extends zzc {
    public boolean public_;

    public static cOm6 case__11(lPT1 ad) {
        return new cOm6();
    }

    public void case__4(int errorCode, boolean hasMore) {
    }
}
