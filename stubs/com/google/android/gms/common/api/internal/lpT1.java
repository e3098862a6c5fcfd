// Stand-in for the services configuration check that tells whether measurement was switched off
// in the app's services configuration; this app carries no such setting.
package com.google.android.gms.common.api.internal;

public final class lpT1 {
    private lpT1() {
    }

    public static boolean boolean__2() {
        return false;
    }
}
