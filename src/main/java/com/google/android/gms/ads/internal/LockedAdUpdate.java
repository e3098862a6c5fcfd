/*
 * Runnable that calls case__3 on the zzah with the stored qr0 request and int code while holding
 * the manager's abstract_ monitor.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.qr0;

final class LockedAdUpdate implements Runnable {
    private final zzah manager;
    private final qr0 adRequest;
    private final int code;

    LockedAdUpdate(zzah manager, qr0 adRequest, int code) {
        this.manager = manager;
        this.adRequest = adRequest;
        this.code = code;
    }

    @Override
    public final void run() {
        // Locking abstract_ makes this update mutually exclusive with any other code that
        // synchronizes on the same object.
        synchronized (this.manager.abstract_) {
            this.manager.case__3(this.adRequest, this.code);
        }
    }
}
