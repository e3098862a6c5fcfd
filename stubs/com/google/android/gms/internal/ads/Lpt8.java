// Stand-in for an obfuscated ads-SDK internal: a native ad of one format.
package com.google.android.gms.internal.ads;

public class Lpt8 implements lPT1 {
    public String double_() {
        return null;
    }
}
