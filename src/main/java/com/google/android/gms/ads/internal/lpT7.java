/*
 * Runnable that delivers the cOm6 result to the owner's if_.else_ listener, then calls break_ with
 * the value of its double_(). Both steps are skipped when else_ is null.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cOm6;
import com.google.android.gms.internal.ads.ik;

final class lpT7 implements Runnable {
    private final zzbb class__2;
    private final cOm6 boolean__2;

    lpT7(zzbb owner, cOm6 result) {
        this.class__2 = owner;
        this.boolean__2 = result;
    }

    @Override
    public final void run() {
        try {
            if (class__2.if_.else_ != null) {
                class__2.if_.else_.case__2(boolean__2);
                class__2.break_(boolean__2.double_());
            }
        } catch (RemoteException e) {
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
