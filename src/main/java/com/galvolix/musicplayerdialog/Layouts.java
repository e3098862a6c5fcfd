/*
 * Exposes the application's player dialog layout id under this package.
 */
package com.galvolix.musicplayerdialog;

import com.galvolix.Grabi.R;

/** Layout resources of the music player dialog. */
public final class Layouts {
    public static final int mp_player_dialog = R.layout.mp_player_dialog;
}
