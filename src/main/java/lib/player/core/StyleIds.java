/*
 * Re-exports one AppCompat dialog theme id from the app's R class.
 */
package lib.player.core;

import com.galvolix.Grabi.R;

/** Style resources of the video player. */
public final class StyleIds {
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = R.style.Theme_AppCompat_Light_Dialog_MinWidth;
}
