/*
 * br callback that defers work until case__2 fires, then passes the response's boolean__2 value to
 * case__7 on the vm0 supplied at construction.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.vm0;

final class DeferredAdRender implements br {
    private final vm0 tracker;
    private final gg adResponse;

    DeferredAdRender(vm0 tracker, gg adResponse) {
        this.tracker = tracker;
        this.adResponse = adResponse;
    }

    @Override
    public final void case__2() {
        this.tracker.case__7(this.adResponse.boolean__2);
    }
}
