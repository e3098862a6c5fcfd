/*
 * Republishes the single video view layout id from the app's R.
 */
package com.galvolix.envideoview;

import com.galvolix.Grabi.R;

/** The video view's layout resources, from the app's R. */
public final class Layouts {
    public static final int envv_enhvideoview = R.layout.envv_enhvideoview;
}
