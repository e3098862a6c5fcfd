// Stand-in for the measurement SDK's per-app config value source; only the members this project calls.
package com.google.android.gms.measurement.internal;

interface COm2 {
    String case__3(String appId, String key);
}
