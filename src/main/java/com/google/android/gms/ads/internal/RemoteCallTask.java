/*
 * Runnable that looks up the entry for a template id in the handler's if_.void_ and calls case__2
 * on it with the response's while_ value cast to com1.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.com1;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.ik;

final class RemoteCallTask implements Runnable {
    private final zzbb handler;
    private final String templateId;
    private final gg adResponse;

    RemoteCallTask(zzbb handler, String str, gg adResponse) {
        this.handler = handler;
        this.templateId = str;
        this.adResponse = adResponse;
    }

    @Override
    public final void run() {
        try {
            // The cast is checked at run time, so a while_ of another type throws
            // ClassCastException, which the catch below does not handle.
            this.handler.if_.void_.get(this.templateId).case__2((com1) this.adResponse.while_);
        } catch (RemoteException e) {
            // A RemoteException is passed to ik.goto__2 and not rethrown.
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
