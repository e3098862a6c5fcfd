/*
 * Static helpers that check, request and read the results of runtime permissions, skipping checks
 * and requests below API 23, where runtime permissions do not exist.
 */
package com.galvolix.musicplayerdialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

/** Runtime permission checks and requests for the music player dialog. */
public final class PermissionUtils {

    /** True when there are results and every one is a grant. */
    public static boolean verifyGranted(int[] grantResults) {
        // A null or empty result array counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // Before API 23 permissions are granted at install, so everything counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty permission list counts as all held.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks through the fragment, so the result reaches its onRequestPermissionsResult. */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Below API 23 nothing is requested and no result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }
}
