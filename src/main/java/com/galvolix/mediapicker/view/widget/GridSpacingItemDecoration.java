package com.galvolix.mediapicker.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * The {@link android.graphics.Rect} offsets that add spacing to the items of a grid,
 * mirrored for right-to-left languages.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * Creates a GridSpacingItemDecoration instance.
     *
     * @param spanCount   Amount of columns of the GridLayoutManager to be decorated
     * @param spacing     Spacing in px between the grid items
     * @param includeEdge If spacing should be added to the outer sides of the grid
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    private boolean isRtl() {
        // context is taken from the first decorated view; before that, left-to-right is assumed.
        if (context == null) return false;
        final Configuration configuration = context.getResources().getConfiguration();
        final String language = configuration.locale.getLanguage();
        // Both "iw" and "he" are checked because older Java locales report Hebrew as "iw".
        return Objects.equals(language, "ar") ||
            Objects.equals(language, "fa") ||
            Objects.equals(language, "iw") ||
            Objects.equals(language, "he");
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (context == null) context = view.getContext();
        // Column comes from the value returned for the view modulo spanCount.
        int column = parent.getChildAdapterPosition(view) % spanCount; // item column

        // Example with spanCount 3 and spacing 30. Columns 0, 1 and 2 get left/right 30/10, 20/20
        // and 10/30, so every gap and both outer edges are 30.
        if (includeEdge) {
            // Right-to-left swaps the sides so that column 0 sits at the right edge.
            if (isRtl()) {
                outRect.right = spacing - column * spacing / spanCount;
                outRect.left = (column + 1) * spacing / spanCount;
            } else {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
            }
            // Only the first row gets top spacing; every row gets bottom spacing, so rows end up
            // spacing apart.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            if (isRtl()) {
                outRect.right = column * spacing / spanCount;
                outRect.left = spacing - (column + 1) * spacing / spanCount;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
            // Every row but the first is pushed down by spacing.
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
