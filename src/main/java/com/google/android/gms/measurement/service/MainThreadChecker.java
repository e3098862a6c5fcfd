/*
 * Reports whether the calling thread's looper is the main looper; a thread with no looper gives
 * false.
 */
package com.google.android.gms.measurement.service;

import android.content.Context;
import android.os.Looper;

public final class MainThreadChecker {
    public MainThreadChecker(Context context) {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
