/*
 * Re-exports the player's layout id from the app's R class.
 */
package lib.player.core;

import com.galvolix.Grabi.R;

/** Layout resources of the video player. */
public final class LayoutIds {
    public static final int vp_video_player = R.layout.vp_video_player;
}
