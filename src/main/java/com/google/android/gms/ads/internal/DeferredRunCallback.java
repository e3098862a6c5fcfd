/*
 * cr callback that, when case__2 fires, hands the stored Runnable to jh.case__18 unless the gg
 * response's import_ flag is set.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.cr;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.jh;

final class DeferredRunCallback implements cr {
    private final gg adResponse;
    private final Runnable task;

    DeferredRunCallback(gg adResponse, Runnable runnable) {
        this.adResponse = adResponse;
        this.task = runnable;
    }

    @Override
    public final void case__2() {
        // When import_ is true, this callback drops the task and never hands it on.
        if (!this.adResponse.import_) {
            jh.case__18(this.task);
        }
    }
}
