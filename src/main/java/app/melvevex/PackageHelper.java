/*
 * Wraps PackageManager, AppOpsManager and permission lookups around one Context, mostly passing
 * calls straight through. The context is fixed at construction; PackageHelperProvider passes the
 * application context when one exists. isCallerInstantApp and verifyPackageForUid add their own
 * logic. The first branches on whether the Binder caller is this process. The second checks that a
 * package belongs to a uid, using app ops on KitKat and later and the uid's package list before
 * that.
 */
package app.melvevex;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    private final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }


    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }


    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }


    public final String[] getPackagesForUid2(int uid) {
        return this.context.getPackageManager().getPackagesForUid(uid);
    }


    // The passed flags are ignored; 64 is PackageManager.GET_SIGNATURES
    public final PackageInfo getSignaturePackageInfo(String packageName, int requestedFlags, int ignored) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, 64);
    }


    public boolean isCallerInstantApp() {
        // Outside an incoming Binder call this is the process's own uid, so local calls take the
        // cached self-check.
        int callingUid = Binder.getCallingUid();
        if (callingUid == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp2(this.context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(callingUid);
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        // Also reached when PlatformVersion.isAtLeastO() is false or the uid has no name, so unknown callers
        // count as not instant.
        return false;
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up ApplicationInfo with no flags; an unknown package throws NameNotFoundException
        // to the caller.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public int checkCallingPermission(String permission) {
        // Grants if either the Binder caller or this process holds the permission, returning
        // PERMISSION_GRANTED or PERMISSION_DENIED.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        // Checks the named package rather than the caller.
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    @TargetApi(19)
    public final boolean verifyPackageForUid(int uid, String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.context.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            String[] packagesForUid = getPackagesForUid2(uid);
            // A null package name or a uid with no packages yields false. Otherwise the packages
            // are scanned in order: for a uid shared by packages a and b, the name b matches on
            // the second entry.
            if (!(packageName == null || packagesForUid == null)) {
                for (String candidate : packagesForUid) {
                    if (packageName.equals(candidate)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
