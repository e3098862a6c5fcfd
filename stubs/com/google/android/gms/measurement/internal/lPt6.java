// Stand-in for the measurement SDK's log value wrapper (shown as its string); only the members this project calls.
package com.google.android.gms.measurement.internal;

final class lPt6 {
    final String case__2;

    lPt6(String value) {
        this.case__2 = value;
    }
}
