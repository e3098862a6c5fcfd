/*
 * Republishes two of the app's R layout ids as constants in this package.
 */
package com.galvolix.audiovideoconfig;

import com.galvolix.Grabi.R;

/** Layouts of the audio/video config screens, from the app's R. */
public final class LayoutIds {
    public static final int avc_media_config = R.layout.avc_media_config;
    public static final int avc_spinner_item = R.layout.avc_spinner_item;
}
