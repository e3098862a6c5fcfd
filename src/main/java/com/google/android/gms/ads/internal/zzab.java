/*
 * Holds a zzx in a package-visible field that lpt3 reads to report ad clicks.
 */
package com.google.android.gms.ads.internal;

public final class zzab {
    final zzx case__2;

    public zzab(zzx store) {
        this.case__2 = store;
    }
}
