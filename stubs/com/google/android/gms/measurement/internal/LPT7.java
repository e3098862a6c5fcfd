// Stand-in for the measurement SDK's stored app record; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class LPT7 {
    /** The app instance id. */
    String case__2() {
        return null;
    }
}
