// Stand-in for an obfuscated ads-SDK internal: the table of ads flags.
package com.google.android.gms.internal.ads;

public final class lpT6 {
    public static final Com7<Boolean> A = new Com7<>(false);
    public static final Com7<String> T0 = new Com7<>("");
    public static final Com7<Long> U0 = new Com7<>(0L);
}
