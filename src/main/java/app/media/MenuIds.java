/*
 * Mirrors two R.menu ids under the same names, so converter code reaches them through app.media.
 */
package app.media;

import com.galvolix.Grabi.R;

/** Converter menus, from the app's R (pinned at the values VideoTrimmerMenus holds). */
public final class MenuIds {
    public static final int fmc_multi_convert_menu = R.menu.fmc_multi_convert_menu;
    public static final int fmc_multi_results_menu = R.menu.fmc_multi_results_menu;
}
