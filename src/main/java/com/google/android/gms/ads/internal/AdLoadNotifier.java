/*
 * Runnable that wraps the stored hg response in a new gg, with the other seven constructor
 * arguments null, and passes it to zzb on the handler, which it reads through the zzc type.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.hg;

final class AdLoadNotifier implements Runnable {
    private final zzbb handler;
    private final hg response;

    AdLoadNotifier(zzbb handler, hg response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        zzc target = this.handler;
        hg response = this.response;
        target.zzb(new gg(response, null, null, null, null, null, null, null));
    }
}
