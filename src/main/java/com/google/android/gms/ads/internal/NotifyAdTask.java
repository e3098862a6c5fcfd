/*
 * Runnable that wraps the holder's boolean__2 in a new gg, with the other seven arguments null,
 * and passes it to zzb on the holder's public_.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.gg;

final class NotifyAdTask implements Runnable {
    private final Com3 holder;

    NotifyAdTask(Com3 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.public_.zzb(new gg(this.holder.boolean__2, null, null, null, null, null, null, null));
    }
}
