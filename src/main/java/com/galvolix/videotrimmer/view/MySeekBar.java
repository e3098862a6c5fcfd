/*
 * Seek bar that keeps its own reference to the thumb drawable last given to setThumb and returns
 * that reference from getThumb, while the base class still gets the drawable.
 */
package com.galvolix.videotrimmer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MySeekBar extends AppCompatSeekBar {

    /**
     * The field has no initializer, so a value set from within the super constructor is kept after
     * the constructor returns.
     */
    private Drawable thumb;

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Drawable getThumb() {
        return thumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }

}
