/*
 * Classifies a file by its name alone; the file's contents and existence are not consulted.
 */
package lib.player.core.media;

import java.io.File;

import app.io.file.util.FileCleaner;

/** Media type of a file, from the MIME type of its extension (see {@link MediaTypes}). */
public final class FileTypes {

    public static int getType(File file) {
        return FileCleaner.getMediaType(file.getName());
    }
}
