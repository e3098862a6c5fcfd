// Stand-in for an obfuscated ads-SDK internal: a native app-install ad.
package com.google.android.gms.internal.ads;

public class prN implements lPT1 {
    public String double_() {
        return null;
    }
}
