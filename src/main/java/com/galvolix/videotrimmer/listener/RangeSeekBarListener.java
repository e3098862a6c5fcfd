/*
 * A callback contract whose five methods each receive the RangeSeekBarView plus float thumb
 * values. One method reports a new min and max range, one reports the whole range moving, and
 * three report a single thumb's touch-down, move and touch-up. An implementer has to provide all
 * five, since the interface declares no defaults.
 */
package com.galvolix.videotrimmer.listener;

import com.galvolix.videotrimmer.view.RangeSeekBarView;

public interface RangeSeekBarListener {
    void onRangeChanged(RangeSeekBarView rangeSeekBarView, float miniValue, float maxValue);

    void onThumbTouchDown(RangeSeekBarView rangeSeekBarView, int selectedThumb, float value);

    /**
     * This method passes both thumb values at once, unlike the single-thumb callbacks, which carry
     * only the selected thumb's value.
     */
    void onRangeMoved(RangeSeekBarView rangeSeekBarView, int selectedThumb, float leftThumbValue, float rightThumbValue);

    void onThumbMoved(RangeSeekBarView rangeSeekBarView, int selectedThumb, float value);

    void onThumbTouchUp(RangeSeekBarView rangeSeekBarView, int selectedThumb, float value);
}
