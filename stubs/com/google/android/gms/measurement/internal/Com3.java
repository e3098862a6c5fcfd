// Stand-in for the measurement SDK's session helper; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class Com3 {
    Com3(prN context) {
    }
}
