/*
 * Mirrors the R.layout id vp_media_controller as a static constant.
 */
package app.res.values;

import com.galvolix.Grabi.R;

/** Layout resources of the video player's controller. */
public final class LayoutIds {
    public static final int vp_media_controller = R.layout.vp_media_controller;
}
