// Stand-in for the services platform-version checks.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
    private PlatformVersion() {
    }

    /** Android 8.0 (API 26) or later: PackageManager.isInstantApp exists. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Android 4.4 (API 19) or later: AppOpsManager.checkPackage exists. */
    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
