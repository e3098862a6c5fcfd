/*
 * Holds two SeekHandle objects, index 0 left and 1 right, and draws them over a shaded time line.
 * Touches near a handle move that thumb within the span limit, and touches between them drag the
 * whole range, keeping its width. Every move tells the registered listeners. setThumbValue and
 * updateThumbs are silent, so code can place thumbs and then fix the span limit.
 */
package com.galvolix.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvolix.videotrimmer.listener.RangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-thumb range bar over the time line. Thumb values are percentages (0..100) of the video;
 * the span between the thumbs never exceeds the one recorded by updateThumbs and they never cross.
 * Value v sits at x = handleWidth + v% of the track; the left handle is drawn left of it, the right
 * handle right of it, so the track lines up with the time line inset by one handle width.
 */
public class RangeSeekBarView extends View {

    private final List<SeekHandle> thumbs;
    private final List<RangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint shadow = new Paint();
    private final Paint line = new Paint();
    /**
     * Largest allowed distance between the thumbs, in percent; it stays 100 until updateThumbs
     * records one.
     */
    private float maxSpan = 100F;
    /**
     * Index of the thumb being dragged, or -1 when no gesture is active.
     */
    private int currentThumb = -1;
    private boolean rangeDrag;
    private float lastX;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbs = SeekHandle.createHandles(context);
        // The right thumb starts at 100, so the whole video is selected.
        thumbs.get(1).setPosition(100F);
        shadow.setColor(0xB1000000);
        line.setColor(0xFFFFFFFF);
        line.setStrokeWidth(4F);
    }

    public List<SeekHandle> getThumbs() {
        return thumbs;
    }

    public void addOnRangeSeekBarListener(RangeSeekBarListener listener) {
        listeners.add(listener);
    }

    /** Places a thumb without notifying the listeners. */
    public void setThumbValue(int index, float value) {
        // Only clamped to 0..100; neither the other thumb nor maxSpan limits this placement.
        thumbs.get(index).setPosition(Math.max(0F, Math.min(100F, value)));
        invalidate();
    }

    /** Takes the current distance between the thumbs as the largest allowed span. */
    public void updateThumbs() {
        // Example: thumbs at 20 and 50 make 30 the limit, so later drags keep the selection at
        // most 30 wide.
        maxSpan = thumbs.get(1).getPosition() - thumbs.get(0).getPosition();
        invalidate();
    }

    /** Moves a thumb as a drag would and notifies onThumbMoved; index -1 does nothing. */
    public void seekThumb(int index, float value) {
        if (index < 0 || index > 1) return;
        moveThumb(index, value);
        // The position reported is the clamped one, which may differ from value.
        final float moved = thumbs.get(index).getPosition();
        for (RangeSeekBarListener l : listeners) {
            l.onThumbMoved(this, index, moved);
            l.onRangeChanged(this, thumbs.get(0).getPosition(), thumbs.get(1).getPosition());
        }
    }

    private void moveThumb(int index, float value) {
        final float left = thumbs.get(0).getPosition();
        final float right = thumbs.get(1).getPosition();
        float v = Math.max(0F, Math.min(100F, value));
        // Example: left 20, right 50, maxSpan 30; dragging the left thumb to 10 gives max(20,
        // min(50, 10)) = 20, since it may not stretch the span past 30.
        if (index == 0) v = Math.max(right - maxSpan, Math.min(right, v));
        else v = Math.min(left + maxSpan, Math.max(left, v));
        thumbs.get(index).setPosition(v);
        invalidate();
    }

    private int handleWidth() {
        return SeekHandle.getHandleWidth(thumbs);
    }

    private float trackWidth() {
        // At least 1, so the percent conversion in onTouchEvent never divides by zero when the
        // view is narrower than two handles.
        return Math.max(1, getWidth() - 2 * handleWidth());
    }

    private float toX(float value) {
        return handleWidth() + trackWidth() * value / 100F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(SeekHandle.getHandleHeight(thumbs), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float x0 = toX(thumbs.get(0).getPosition());
        final float x1 = toX(thumbs.get(1).getPosition());
        // Offsets are set only here, so getOffset is current only after a draw.
        thumbs.get(0).setOffset(x0 - handleWidth());
        thumbs.get(1).setOffset(x1);
        // Shades the parts of the inset track outside the selection; the white lines mark the
        // selection's top and bottom edges.
        canvas.drawRect(handleWidth(), 0, x0, getHeight(), shadow);
        canvas.drawRect(x1, 0, getWidth() - handleWidth(), getHeight(), shadow);
        canvas.drawLine(x0, 0, x1, 0, line);
        canvas.drawLine(x0, getHeight(), x1, getHeight(), line);
        for (SeekHandle thumb : thumbs) {
            canvas.drawBitmap(thumb.getBitmap(), thumb.getOffset(), 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                final float x0 = toX(thumbs.get(0).getPosition());
                final float x1 = toX(thumbs.get(1).getPosition());
                // Handle zones are checked before the gap, and the left one first, so when the
                // thumbs meet, a touch at their shared edge takes the left thumb.
                if (x >= x0 - handleWidth() && x <= x0) currentThumb = 0;
                else if (x >= x1 && x <= x1 + handleWidth()) currentThumb = 1;
                else if (x > x0 && x < x1) currentThumb = 0;
                else return false;
                // A touch in the gap drags the range; currentThumb 0 then only marks the gesture
                // as active.
                rangeDrag = x > x0 && x < x1;
                lastX = x;
                for (RangeSeekBarListener l : listeners)
                    l.onThumbTouchDown(this, currentThumb, thumbs.get(currentThumb).getPosition());
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentThumb < 0) return false;
                // Pixels become percent: with a track of 400 px, a 20 px move is 5.
                final float delta = (x - lastX) * 100F / trackWidth();
                lastX = x;
                final float left = thumbs.get(0).getPosition();
                final float right = thumbs.get(1).getPosition();
                if (rangeDrag) {
                    // The shift is cut so neither end leaves 0..100: left 10, right 60 and delta
                    // -15 give shift -10 and range 0..50, the same width.
                    final float shift = Math.max(-left, Math.min(100F - right, delta));
                    thumbs.get(0).setPosition(left + shift);
                    thumbs.get(1).setPosition(right + shift);
                    invalidate();
                    for (RangeSeekBarListener l : listeners) {
                        l.onRangeMoved(this, currentThumb, left + shift, right + shift);
                        l.onRangeChanged(this, left + shift, right + shift);
                    }
                } else {
                    // A single-thumb move keeps the span and crossing rules through moveThumb.
                    moveThumb(currentThumb, thumbs.get(currentThumb).getPosition() + delta);
                    for (RangeSeekBarListener l : listeners) {
                        l.onThumbMoved(this, currentThumb, thumbs.get(currentThumb).getPosition());
                        l.onRangeChanged(this, thumbs.get(0).getPosition(), thumbs.get(1).getPosition());
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (currentThumb < 0) return false;
                final int index = currentThumb;
                // Reset before notifying, so later moves without a new down are not consumed.
                currentThumb = -1;
                for (RangeSeekBarListener l : listeners)
                    l.onThumbTouchUp(this, index, thumbs.get(index).getPosition());
                return true;
            }
            default:
                return false;
        }
    }
}
