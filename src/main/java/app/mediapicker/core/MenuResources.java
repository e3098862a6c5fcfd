/*
 * Mirrors the R.menu id media_sort_menu as a static constant.
 */
package app.mediapicker.core;

import com.galvolix.Grabi.R;

public final class MenuResources {
    public static final int media_sort_menu = R.menu.media_sort_menu;
}
