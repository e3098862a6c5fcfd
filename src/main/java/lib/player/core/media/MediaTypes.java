/*
 * Compares a media type code with FileCleaner.TYPE_VIDEO. Every other code, unknown ones included,
 * gives false.
 */
package lib.player.core.media;

import app.io.file.util.FileCleaner;

/** Checks on the media type codes that {@link FileTypes#getType} returns. */
public final class MediaTypes {

    public static boolean isVideo(int type) {
        return type == FileCleaner.TYPE_VIDEO;
    }
}
