/*
 * Mirrors the MultiSwipeRefreshLayout styleable. The array holds the attribute ids, and
 * MultiSwipeRefreshLayout_foreground is the index of the foreground attribute within that array.
 */
package app.media.res;

import com.galvolix.Grabi.R;

public final class StyleableResources {
    public static final int[] MultiSwipeRefreshLayout = R.styleable.MultiSwipeRefreshLayout;
    public static final int MultiSwipeRefreshLayout_foreground = R.styleable.MultiSwipeRefreshLayout_foreground;
}
