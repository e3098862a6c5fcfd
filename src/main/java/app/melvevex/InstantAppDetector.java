/*
 * Reports whether the app runs as an instant app, caching the answer per application context.
 */
package app.melvevex;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {
    private static Context cachedContext;
    private static Boolean cachedResult;

    /**
     * synchronized because the two static caches are read and written together and must stay
     * consistent.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The answer is recomputed when nothing is cached or when a different application context
        // arrives. Repeat calls with the same application context return the cached Boolean.
        if (cachedContext == null || cachedResult == null || cachedContext != applicationContext) {
            cachedResult = null;
            if (PlatformVersion.isAtLeastO()) {
                cachedResult = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                // Fallback: look for the instant apps runtime class by name
                try {
                    // This uses the caller's class loader, not the application context's, and a
                    // failed load counts as not instant.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = Boolean.valueOf(true);
                } catch (ClassNotFoundException e) {
                    cachedResult = Boolean.valueOf(false);
                }
            }
            cachedContext = applicationContext;
            return cachedResult.booleanValue();
        }
        return cachedResult.booleanValue();
    }
}
