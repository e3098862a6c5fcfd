// Stand-in for the measurement SDK's receiver-enabled check; only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.content.Context;

final class lPT5 {
    static boolean case__2(Context context) {
        return false;
    }
}
