/*
 * A seek bar that returns the thumb drawable last passed to setThumb from getThumb, and whose
 * setEnabled only switches touch handling on or off.
 */
package com.galvolix.envideoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SaveThumbSeekBar extends AppCompatSeekBar {
    private Drawable thumbDrawable;
    private boolean touchEnabled = true;

    public SaveThumbSeekBar(Context context) {
        super(context);
    }

    public SaveThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaveThumbSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Drawable getThumb() {
        return thumbDrawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, touches are refused without reaching the base seek bar.
        return touchEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The base setEnabled is never called, so isEnabled and the drawn state stay unchanged.
        touchEnabled = enabled;
    }

    @Override
    public void setThumb(Drawable d) {
        // The drawable is kept before the base class applies it, so getThumb returns the same
        // object.
        thumbDrawable = d;
        super.setThumb(d);
    }
}
