// Stand-in for an obfuscated ads-SDK internal: a services client owner that waits for its connection.
package com.google.android.gms.internal.ads;

public class ko0 {
    public final Object boolean__2 = new Object();
    public Object class__2;
    public Object public_;

    public static void access$100(ko0 owner, Object client) {
        owner.class__2 = client;
    }
}
