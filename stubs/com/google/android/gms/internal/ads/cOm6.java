// Stand-in for an obfuscated ads-SDK internal: the unified native ad handed to its listener.
package com.google.android.gms.internal.ads;

public class cOm6 {
    public String double_() {
        return null;
    }
}
