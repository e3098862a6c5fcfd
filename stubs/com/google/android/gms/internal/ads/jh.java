// Stand-in for an obfuscated ads-SDK internal: the ads SDK's UI-thread helpers.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class jh {
    public static final Handler throws_ = new Handler(Looper.getMainLooper());

    public static void case__18(Runnable task) {
        throws_.post(task);
    }

    public static boolean continue_(Context context) {
        return false;
    }
}
