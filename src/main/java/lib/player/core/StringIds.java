/*
 * Re-exports the video player's string resource ids from the application's generated R class, so
 * player code can refer to them through lib.player.core. Each constant equals its R.string value.
 */
package lib.player.core;

import com.galvolix.Grabi.R;

/** String resources of the video player. */
public final class StringIds {
    public static final int vp_default_player_title = R.string.vp_default_player_title;
    public static final int vp_error_playing_video_message = R.string.vp_error_playing_video_message;
    public static final int vp_open_with = R.string.vp_open_with;
    public static final int vp_press_back_again = R.string.vp_press_back_again;
    public static final int vp_title = R.string.vp_title;
    public static final int vp_unable_playing_video = R.string.vp_unable_playing_video;
}
