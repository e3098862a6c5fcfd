// Stand-in for an obfuscated ads-SDK internal: the ad refresh scheduler.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.qr0;

public class zzbl {
    public qr0 class__2;
    private boolean scheduled;

    public static void access$100(zzbl owner, boolean scheduled) {
        owner.scheduled = scheduled;
    }

    public void zzg(qr0 request) {
        class__2 = request;
    }

    public void pause() {
    }

    public void resume() {
    }
}
