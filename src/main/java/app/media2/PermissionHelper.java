package app.media2;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

/**
 * Permission helper.
 * <p>
 * This class will help to checking permissions.
 */
public final class PermissionHelper {

	/**
	 * Permission to SDK level map.
	 */
	private static final ArrayMap<String, Integer> permissionCodes = new ArrayMap<>(8);

	static {
		permissionCodes.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
		permissionCodes.put("android.permission.BODY_SENSORS", 20);
		permissionCodes.put("android.permission.READ_CALL_LOG", 16);
		permissionCodes.put("android.permission.READ_EXTERNAL_STORAGE", 16);
		permissionCodes.put("android.permission.USE_SIP", 9);
		permissionCodes.put("android.permission.WRITE_CALL_LOG", 16);
		permissionCodes.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
		permissionCodes.put("android.permission.WRITE_SETTINGS", 23);
	}

	/**
	 * Checks if the application has been granted write storage permission.
	 * @param context The context instance.
	 * @return true if it is granted, false otherwise.
	 */
	public static boolean hasWriteStoragePermission(Context context) {
		// From API 30 the permission is never granted and writing needs none.
		if (Build.VERSION.SDK_INT >= 30) {
			return true;
		}
		return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static boolean checkXiaomiPermission(Context context, String permission) {
		String op = AppOpsManagerCompat.permissionToOp(permission);
		// If the permission has no matching app op, it counts as granted.
		if (op == null) {
			return true;
		}
		int mmiuiOp = AppOpsManagerCompat.noteOpNoThrow(context, op, android.os.Process.myUid(), context.getPackageName());
		// Both conditions must hold: the op mode must be MODE_ALLOWED, and the permission check
		// must return PERMISSION_GRANTED.
		return mmiuiOp == AppOpsManager.MODE_ALLOWED
			&& ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	private static boolean isPermissionGranted(Context context, String permission) {
		boolean result;
		// This branch applies to API 23 and later when the manufacturer string matches ignoring
		// case. Exceptions here are not caught, unlike in the other branch.
		if (Build.VERSION.SDK_INT >= 23 && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
			result = checkXiaomiPermission(context, permission);
		}
		else {
			// Starts as false, so a RuntimeException from the check reports the permission as not
			// granted.
			result = false;
			try {
				result = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
			}
			catch (RuntimeException x) {}
		}
		return result;
	}
}
