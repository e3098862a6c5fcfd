// Stand-in for an obfuscated ads-SDK internal: the holder of an ad signals object.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public class y60 {
    private final x60 signals;

    public y60(x60 signals) {
        this.signals = signals;
    }

    public x60 case__5() {
        return signals;
    }

    public void case__6(MotionEvent event) {
        signals.zza(event);
    }
}
