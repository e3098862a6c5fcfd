// Stand-in for an obfuscated ads-SDK internal: the background runner for signal creation.
package com.google.android.gms.internal.ads;

public final class hh {
    public static void case__2(Runnable task) {
        task.run();
    }
}
