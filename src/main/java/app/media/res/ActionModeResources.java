/*
 * Mirrors the R.menu id action_mode_menu as a static constant.
 */
package app.media.res;

import com.galvolix.Grabi.R;

public final class ActionModeResources {
    public static final int action_mode_menu = R.menu.action_mode_menu;
}
