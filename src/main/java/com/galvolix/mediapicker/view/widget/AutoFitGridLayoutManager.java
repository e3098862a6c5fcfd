package com.galvolix.mediapicker.view.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link androidx.recyclerview.widget.GridLayoutManager} that automatically fits the
 * column count to the available size of the {@link RecyclerView} and {@link #columnWidth}.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    // Set when the span count has to be recalculated on the next layout pass
    private boolean needsSpanCountUpdate;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recomputed only while the flag is set and columnWidth is positive. The quotient is at
        // least 1: 1032 / 300 gives 3, 200 / 300 gives 1.
        if (needsSpanCountUpdate && columnWidth > 0) {
            int calcWidth;
            if (getOrientation() == RecyclerView.VERTICAL) {
                calcWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                calcWidth = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            setSpanCount(Math.max(1, calcWidth / columnWidth));
            needsSpanCountUpdate = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    protected AutoFitGridLayoutManager(int columnWidth) {
        super(null, 1);
        // The column count is fitted to this width on the first layout pass.
        this.columnWidth = columnWidth;
        needsSpanCountUpdate = true;
    }
}
