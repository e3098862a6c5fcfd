/*
 * Mirrors two picker colour ids from R.color under the same names.
 */
package app.mediapicker.core;

import com.galvolix.Grabi.R;

public final class ColorResources {
    public static final int mpick_colorAccent = R.color.mpick_colorAccent;
    public static final int mpick_ic_play_color_filter = R.color.mpick_ic_play_color_filter;
}
