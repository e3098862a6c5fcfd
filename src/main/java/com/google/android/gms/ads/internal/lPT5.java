/*
 * Click listener that first records the click through zzw.recordClick. It then calls class__2 on
 * the holder's listener, but only if one is set when the click happens.
 */
package com.google.android.gms.ads.internal;

import android.view.View;

import com.google.android.gms.internal.ads.rf;

final class lPT5 implements View.OnClickListener {
    private final Com3 class__2;
    private final zzw boolean__2;

    lPT5(Com3 holder, zzw clickTracker) {
        this.class__2 = holder;
        this.boolean__2 = clickTracker;
    }

    @Override
    public final void onClick(View view) {
        boolean__2.recordClick();
        // Read at click time rather than at construction, so a listener set later still receives
        // the call.
        rf listener = this.class__2.class__2;
        if (listener != null) {
            listener.class__2();
        }
    }
}
