/*
 * Re-exports the player's toolbar height id from the app's R class.
 */
package lib.player.core;

import com.galvolix.Grabi.R;

/** Dimension resources of the video player. */
public final class DimenIds {
    public static final int toolbar_height = R.dimen.toolbar_height;
}
