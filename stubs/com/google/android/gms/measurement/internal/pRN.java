// Stand-in for the measurement SDK's empty config value source; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class pRN {
    static final COm2 case__2 = (appId, key) -> null;
}
