// Stand-in for an obfuscated ads-SDK internal: the ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ik {
    public static void class__2(String msg) {
        Log.i("Ads", msg);
    }

    public static void class__3(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void goto_(String msg) {
        Log.w("Ads", msg);
    }

    public static void goto__2(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
