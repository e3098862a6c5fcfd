/*
 * Callable that returns the result of calling zza with the manager's if_.zzsp on the object that
 * if_.class__2.case__5() returns.
 */
package com.google.android.gms.ads.internal;

import java.util.concurrent.Callable;

final class SignalCallable implements Callable {
    private final zzc adManager;

    SignalCallable(zzc adManager) {
        this.adManager = adManager;
    }

    @Override
    public final Object call() {
        return this.adManager.if_.class__2.case__5().zza(this.adManager.if_.zzsp);
    }
}
