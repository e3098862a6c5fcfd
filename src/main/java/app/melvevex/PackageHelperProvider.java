/*
 * Hands out one lazily created PackageHelper shared across the process through a static provider
 * instance.
 */
package app.melvevex;

import android.content.Context;

public class PackageHelperProvider {

    private static PackageHelperProvider instance = new PackageHelperProvider();
    private PackageHelper packageHelper = null;

    /**
     * synchronized so that only one helper is built. The context from the first call fixes the
     * helper's context, and later contexts are ignored. The given context is used when
     * getApplicationContext returns null.
     */
    private final synchronized PackageHelper getOrCreateHelper(Context context) {
        if (this.packageHelper == null) {
            Context application = context.getApplicationContext();
            if (application == null) {
                application = context;
            }
            this.packageHelper = new PackageHelper(application);
        }
        return this.packageHelper;
    }

    public static PackageHelper getHelper(Context context) {
        return instance.getOrCreateHelper(context);
    }
}
