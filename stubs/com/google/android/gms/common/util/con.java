// Stand-in for the services library's default clock.
package com.google.android.gms.common.util;

import android.os.SystemClock;

public final class con implements Com7 {
    private static final con INSTANCE = new con();

    public static Com7 goto_() {
        return INSTANCE;
    }

    @Override
    public long case__2() {
        return System.currentTimeMillis();
    }

    @Override
    public long boolean__2() {
        return SystemClock.elapsedRealtime();
    }
}
