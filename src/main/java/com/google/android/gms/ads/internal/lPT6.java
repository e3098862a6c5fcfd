/*
 * Runnable that, when run, submits a task to the ml.case__2 executor. That task calls
 * target.case__2 with the wrapped Runnable, so the call happens inside the executor rather than
 * inline in run.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.ml;

final class lPT6 implements Runnable {
    private final zzay boolean__2;
    private final Runnable class__2;

    lPT6(zzay target, Runnable task) {
        this.boolean__2 = target;
        this.class__2 = task;
    }

    @Override
    public final void run() {
        zzay target = this.boolean__2;
        Runnable task = this.class__2;
        ml.case__2.execute(() -> target.case__2(task));
    }
}
