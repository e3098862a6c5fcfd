/*
 * Touch listener that records a click on the zzw for every touch event, then calls class__2 on the
 * holder's rf if one is set.
 */
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.rf;

final class ClickTrackingListener implements View.OnTouchListener {
    private final Com3 holder;
    private final zzw clickRecorder;

    ClickTrackingListener(Com3 holder, zzw clickRecorder) {
        this.holder = holder;
        this.clickRecorder = clickRecorder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.clickRecorder.recordClick();
        rf clickHandler = this.holder.class__2;
        if (clickHandler == null) {
            return false;
        }
        clickHandler.class__2();
        // Both paths return false, so the touch is not consumed and the view keeps its normal
        // handling.
        return false;
    }
}
