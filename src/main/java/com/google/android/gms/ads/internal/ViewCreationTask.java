/*
 * br callback that, when case__2 fires, builds a new vm0 from the controller's if_.zzsp and the
 * view of the response's boolean__2, then passes boolean__2 to case__7 on that vm0.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.vm0;

final class ViewCreationTask implements br {
    private final zzal controller;
    private final gg adResponse;

    ViewCreationTask(zzal controller, gg adResponse) {
        this.controller = controller;
        this.adResponse = adResponse;
    }

    @Override
    public final void case__2() {
        zza adManager = this.controller;
        gg adResponse = this.adResponse;
        // Each call creates a new vm0, unlike DeferredAdRender, which reuses the one it was given
        // at construction.
        new vm0(adManager.if_.zzsp, adResponse.boolean__2.getView()).case__7(adResponse.boolean__2);
    }
}
