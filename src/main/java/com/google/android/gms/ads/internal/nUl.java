/*
 * Runnable that passes the response to the owner's if_.import_ listener when one is set and does
 * nothing otherwise.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ik;

final class nUl implements Runnable {
    private final zzbb boolean__2;
    private final com.google.android.gms.internal.ads.COm8 class__2;

    nUl(zzbb owner, com.google.android.gms.internal.ads.COm8 response) {
        this.boolean__2 = owner;
        this.class__2 = response;
    }

    @Override
    public final void run() {
        // The zzbb owner can be assigned to a zza variable, so zzbb is a subtype of zza; if_ is
        // reached through that type.
        zza owner = this.boolean__2;
        com.google.android.gms.internal.ads.COm8 response = this.class__2;
        try {
            if (owner.if_.import_ != null) {
                owner.if_.import_.case__2(response);
            }
        } catch (RemoteException e) {
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
