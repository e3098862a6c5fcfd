// Stand-in for the services library's clock interface.
package com.google.android.gms.common.util;

public interface Clock {
    /** Wall-clock time in milliseconds. */
    long currentTimeMillis();

    /** Time since boot in milliseconds. */
    long elapsedRealtime();
}
