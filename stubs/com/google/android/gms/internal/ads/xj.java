// Stand-in for an obfuscated ads-SDK internal: the ads SDK's platform checks.
package com.google.android.gms.internal.ads;

public final class xj {
    public static boolean boolean__5() {
        return false;
    }
}
