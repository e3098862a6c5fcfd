/*
 * Draws a track, a highlighted selection, two circular thumbs and optional value labels, and turns
 * touches into thumb moves. Positions are held as fractions of the range and converted to T on
 * every read, so setRangeValues rescales the reported values without moving the thumbs. A
 * touch-down picks the nearer thumb and each move clamps it against the other. The listener gets
 * start, change and stop events, with changes either on every move or once at release.
 */
package com.galvolix.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvolix.videotrimmer.scale.DensityUtils;

/**
 * Two-thumb bar selecting a sub-range of [absolute min, absolute max] for a number type. Selected
 * values are kept normalized (0..1) and never cross.
 */
public class RangeSeekBar<T extends Number> extends View {

    public enum Thumb { MIN, MAX }

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onStartTrackingTouch(RangeSeekBar<T> bar, Thumb thumb, T minValue, T maxValue);

        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, Thumb thumb, T minValue, T maxValue);

        void onStopTrackingTouch(RangeSeekBar<T> bar, Thumb thumb, T minValue, T maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float textSize;
    private T absoluteMin;
    private T absoluteMax;
    /**
     * Invariant 0 <= normalizedMin <= normalizedMax <= 1, kept by every setter and by trackTouch.
     */
    private double normalizedMin = 0D;
    private double normalizedMax = 1D;
    private Thumb pressedThumb;
    private boolean notifyWhileDragging;
    private boolean showLabelsAbove;
    private OnRangeSeekBarChangeListener<T> listener;

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts as an Integer range 0..100 through unchecked casts, so reads come back as Integer
        // until setRangeValues sets values of another type; toValue picks the type from
        // absoluteMin.
        absoluteMin = (T) Integer.valueOf(0);
        absoluteMax = (T) Integer.valueOf(100);
        thumbRadius = DensityUtils.toPixels(context, 10);
        textSize = DensityUtils.toPixels(context, 12);
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMin = minValue;
        absoluteMax = maxValue;
        invalidate();
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // Example: range 0..100 with normalizedMax 0.6; setting 80 gives 0.8, which is cut to 0.6,
        // so the thumbs meet instead of crossing.
        normalizedMin = Math.max(0D, Math.min(normalizedMax, toNormalized(value)));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.min(1D, Math.max(normalizedMin, toNormalized(value)));
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setShowLabelsAbove(boolean show) {
        showLabelsAbove = show;
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private double toNormalized(T value) {
        final double min = absoluteMin.doubleValue();
        final double span = absoluteMax.doubleValue() - min;
        // An empty range maps every value to 0 instead of dividing by zero.
        return span == 0D ? 0D : (value.doubleValue() - min) / span;
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        // Example: an Integer range 0..200 and fraction 0.25 give 50.0, rounded to 50; the boxed
        // type is chosen from absoluteMin.
        final double v = absoluteMin.doubleValue() + normalized * (absoluteMax.doubleValue() - absoluteMin.doubleValue());
        if (absoluteMin instanceof Integer) return (T) Integer.valueOf((int) Math.round(v));
        if (absoluteMin instanceof Long) return (T) Long.valueOf(Math.round(v));
        if (absoluteMin instanceof Float) return (T) Float.valueOf((float) v);
        return (T) Double.valueOf(v);
    }

    private float labelHeight() {
        return showLabelsAbove ? textSize + 4 : 0;
    }

    private float toX(double normalized) {
        // Inset by one radius on each side so whole thumbs stay visible; with width 220 and radius
        // 10, fraction 0.25 lands at 10 + 0.25 * 200 = 60.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalizedX(float x) {
        final float width = getWidth() - 2 * thumbRadius;
        // Inverse of toX, clamped to 0..1 so a finger past either end pins the thumb there; a view
        // too narrow for the thumbs yields 0.
        return width <= 0 ? 0D : Math.max(0D, Math.min(1D, (x - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height always reserves the label band, shown or not.
        final int height = (int) (2 * thumbRadius + textSize + 4);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track center sits below the label band when labels are shown.
        final float cy = labelHeight() + thumbRadius;
        paint.setColor(0xFF888888);
        canvas.drawRect(thumbRadius, cy - 2, getWidth() - thumbRadius, cy + 2, paint);
        paint.setColor(isEnabled() ? 0xFF33B5E5 : 0xFF555555);
        canvas.drawRect(toX(normalizedMin), cy - 2, toX(normalizedMax), cy + 2, paint);
        canvas.drawCircle(toX(normalizedMin), cy, thumbRadius, paint);
        canvas.drawCircle(toX(normalizedMax), cy, thumbRadius, paint);
        if (showLabelsAbove) {
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // A baseline at textSize keeps the labels within the band above the thumbs.
            canvas.drawText(String.valueOf(getSelectedMinValue()), toX(normalizedMin), textSize, paint);
            canvas.drawText(String.valueOf(getSelectedMaxValue()), toX(normalizedMax), textSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        final float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float dMin = Math.abs(x - toX(normalizedMin));
                final float dMax = Math.abs(x - toX(normalizedMax));
                // Touches farther than two radii from both thumbs are not consumed.
                if (Math.min(dMin, dMax) > 2 * thumbRadius) return false;
                // The nearer thumb wins; when they overlap, a touch left of them takes MIN and one
                // on or right of them takes MAX, so the finger can pull them apart either way.
                pressedThumb = dMin < dMax || (dMin == dMax && x < toX(normalizedMin)) ? Thumb.MIN : Thumb.MAX;
                if (listener != null)
                    listener.onStartTrackingTouch(this, pressedThumb, getSelectedMinValue(), getSelectedMaxValue());
                // The thumb jumps to the finger at once.
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) return false;
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb == null) return false;
                trackTouch(x);
                final Thumb released = pressedThumb;
                pressedThumb = null;
                if (listener != null) {
                    // With live notification off, this is the single change event, sent after the
                    // release position is applied.
                    if (!notifyWhileDragging)
                        listener.onRangeSeekBarValuesChanged(this, released, getSelectedMinValue(), getSelectedMaxValue());
                    listener.onStopTrackingTouch(this, released, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return false;
        }
    }

    private void trackTouch(float x) {
        final double n = toNormalizedX(x);
        // Each thumb is clamped at the other, so a drag past it leaves the two touching.
        if (pressedThumb == Thumb.MIN) normalizedMin = Math.min(n, normalizedMax);
        else normalizedMax = Math.max(n, normalizedMin);
        invalidate();
        // Live change events fire here, including for the down and release positions.
        if (notifyWhileDragging && listener != null)
            listener.onRangeSeekBarValuesChanged(this, pressedThumb, getSelectedMinValue(), getSelectedMaxValue());
    }
}
