/*
 * Runnable that, while holding the manager's abstract_ lock, passes the response to case__2 when
 * h0() is true. Otherwise it passes the response to case__3 with 1.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.qr0;

final class lpT1 implements Runnable {
    private final zzah class__2;
    private final qr0 boolean__2;

    lpT1(zzah manager, qr0 response) {
        this.class__2 = manager;
        this.boolean__2 = response;
    }

    @Override
    public final void run() {
        // Holding abstract_ keeps the h0() check and the chosen call together against other code
        // that locks the same object.
        synchronized (class__2.abstract_) {
            if (class__2.h0()) {
                class__2.case__2(boolean__2);
            } else {
                class__2.case__3(boolean__2, 1);
            }
        }
    }
}
