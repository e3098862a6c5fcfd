// Stand-in for the services configuration check that tells whether measurement was switched off
// in the app's services configuration; this app carries no such setting.
package com.google.android.gms.common.api.internal;

public final class GoogleServices {
    private GoogleServices() {
    }

    public static boolean isMeasurementExplicitlyDisabled() {
        // Always false; the library reads resources.
        return false;
    }
}
