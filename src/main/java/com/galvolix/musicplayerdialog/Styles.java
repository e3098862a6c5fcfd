/*
 * Exposes the application's MpTheme style id under this package.
 */
package com.galvolix.musicplayerdialog;

import com.galvolix.Grabi.R;

/** Style resources of the music player dialog. */
public final class Styles {
    public static final int MpTheme = R.style.MpTheme;
}
