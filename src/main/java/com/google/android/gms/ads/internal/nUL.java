/*
 * Runnable that wraps the stored hg in a new gg, with null for each of the other seven arguments,
 * and passes it to zzh.zzb.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.hg;

final class nUL implements Runnable {
    private final zzh class__2;
    private final hg boolean__2;

    nUL(zzh handler, hg info) {
        this.class__2 = handler;
        this.boolean__2 = info;
    }

    @Override
    public final void run() {
        class__2.zzb(new gg(boolean__2, null, null, null, null, null, null, null));
    }
}
