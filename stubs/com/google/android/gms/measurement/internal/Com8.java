// Stand-in for the measurement SDK's string/permission utilities; only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;

public final class Com8 extends Lpt4 {
    Com8(prN context) {
        super(context);
    }

    @Override
    protected final boolean extends_() {
        return true;
    }

    static boolean case__8(Context context, boolean deviceProtected) {
        return false;
    }

    static boolean case__12(String appId, String oldAppId, String adminId, String oldAdminId) {
        return !public__3(appId, oldAppId) || !public__3(adminId, oldAdminId);
    }

    public static boolean public__3(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    final boolean class__5(String appId) {
        return false;
    }

    final boolean goto__3(String permission) {
        return getContext().checkCallingOrSelfPermission(permission) == 0;
    }

    final boolean class__6(String appId, String adminId) {
        return false;
    }

    final boolean native__2(String appId) {
        return false;
    }

    public final void case__24(Bundle bundle, long engagementTime) {
    }
}
