// Stand-in for an obfuscated ads-SDK internal: the ads SDK's flag store.
package com.google.android.gms.internal.ads;

public final class js0 {
    private static final js0 INSTANCE = new js0();

    public static js0 public_() {
        return INSTANCE;
    }

    public static void case__2() {
    }

    public <T> T case__2(Com7<T> key) {
        return key.boolean__2;
    }
}
