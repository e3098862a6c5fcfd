/*
 * Republishes three of the app's R string ids, a cannot-play text and an unable-to-play title and
 * message, as constants here.
 */
package com.galvolix.envideoview;

import com.galvolix.Grabi.R;

/** The video view's string resources, from the app's R. */
public final class Strings {
    public static final int envv_cannot_play_video = R.string.envv_cannot_play_video;
    public static final int envv_unable_play_video_title = R.string.envv_unable_play_video_title;
    public static final int envv_unable_play_video_message = R.string.envv_unable_play_video_message;
}
