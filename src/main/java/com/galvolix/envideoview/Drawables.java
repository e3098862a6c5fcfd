/*
 * Republishes the trim play and pause drawable ids of the app's R here.
 */
package com.galvolix.envideoview;

import com.galvolix.Grabi.R;

/** The video view's drawable resources, from the app's R. */
public final class Drawables {
    public static final int envv_trim_play_button = R.drawable.envv_trim_play_button;
    public static final int envv_trim_pause_button = R.drawable.envv_trim_pause_button;
}
