/*
 * Touch listener that passes each MotionEvent to case__6 on the loader's native_ when native_ is
 * set.
 */
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {
    private final zzbp loader;

    TouchForwarder(zzbp loader) {
        this.loader = loader;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.loader.native_ != null) {
            this.loader.native_.case__6(motionEvent);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
