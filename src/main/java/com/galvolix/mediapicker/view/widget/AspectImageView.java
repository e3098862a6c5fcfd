/*
 * ImageView that measures itself square, whatever its drawable.
 */
package com.galvolix.mediapicker.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Grid cell image that is as high as it is wide, whatever its content.
 */
public class AspectImageView extends ImageView {

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height resolve exactly as the width
        // does, whatever the drawable's shape.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
