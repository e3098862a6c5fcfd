/*
 * Runnable that looks up the entry in the owner's if_.void_ for the template ad's custom template
 * id and passes the ad to that entry's case__2.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cOM2;
import com.google.android.gms.internal.ads.ik;

final class lPt8 implements Runnable {
    private final zzbb class__2;
    private final cOM2 boolean__2;

    lPt8(zzbb owner, cOM2 templateAd) {
        this.class__2 = owner;
        this.boolean__2 = templateAd;
    }

    @Override
    public final void run() {
        try {
            String customTemplateId = boolean__2.getCustomTemplateId();
            class__2.if_.void_.get(customTemplateId).case__2(boolean__2);
        } catch (RemoteException e) {
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
