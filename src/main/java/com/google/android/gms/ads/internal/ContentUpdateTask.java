/*
 * Runnable that calls class__3 on the zzx with that same object's if_.zzbsu value, which is read
 * when run executes rather than at construction.
 */
package com.google.android.gms.ads.internal;

final class ContentUpdateTask implements Runnable {
    private final zzx target;

    ContentUpdateTask(zzx target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.class__3(this.target.if_.zzbsu);
    }
}
