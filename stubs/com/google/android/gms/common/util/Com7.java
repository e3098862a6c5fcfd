// Stand-in for the services library's clock interface.
package com.google.android.gms.common.util;

public interface Com7 {
    /** Wall-clock time in milliseconds. */
    long case__2();

    /** Time since boot in milliseconds. */
    long boolean__2();
}
