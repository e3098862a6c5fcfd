/*
 * Extends SwipeRefreshLayout so an optional callback decides whether content can scroll up. It
 * also refuses to intercept gestures that move more sideways than vertically, which leaves those
 * to the children. An optional foreground drawable from the layout attributes is sized in
 * onSizeChanged to the whole view and drawn after the normal pass.
 */
package com.galvolix.mediapicker.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.media.res.StyleableResources;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * {@link SwipeRefreshLayout} that lets a callback decide whether its child can
 * scroll up, leaves horizontal swipes to its children and draws an optional foreground.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private Drawable foreground;
    /**
     * Start point of the current gesture, set on ACTION_DOWN and compared on every move.
     */
    private float downX;
    private float downY;
    private boolean isSwipingHorizontally;
    /**
     * When null, the superclass check is used.
     */
    private CanChildScrollUpCallback canChildScrollUpCallback;

    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp();
    }

    public MultiSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setCallback lets the drawable invalidate this view, and clearing the will-not-draw flag
        // makes the view's own drawing run.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.MultiSwipeRefreshLayout, 0, 0);
        foreground = a.getDrawable(StyleableResources.MultiSwipeRefreshLayout_foreground);
        if (foreground != null) {
            foreground.setCallback(this);
            setWillNotDraw(false);
        }
        a.recycle();
    }

    @Override
    public boolean canChildScrollUp() {
        // A registered callback takes priority over the default check.
        if (this.canChildScrollUpCallback != null) {
            return this.canChildScrollUpCallback.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing the foreground after super puts it on top of the children.
        super.draw(canvas);
        if (foreground != null) foreground.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isSwipingHorizontally = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - downX);
                float deltaY = Math.abs(ev.getY() - downY);
                // Recomputed on every move. Example: 30px across and 10px down counts as
                // horizontal, so the refresh gesture is not intercepted; equal deltas count as
                // vertical.
                isSwipingHorizontally = deltaX > deltaY;
                if (isSwipingHorizontally) return false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the foreground bounds matched to the full view size.
        if (foreground != null) foreground.setBounds(0, 0, w, h);
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
        this.canChildScrollUpCallback = canChildScrollUpCallback;
    }
}
