/*
 * Resolves a uri to a file path by delegating the whole lookup to FileCleaner.getPath.
 */
package lib.common.content.util;

import android.content.Context;
import android.net.Uri;

import app.io.file.util.FileCleaner;

/** File path of a uri: a file uri's path, a content uri's _data column. */
public final class UriPaths {

    public static String getPath(Context context, Uri uri) {
        return FileCleaner.getPath(context, uri);
    }
}
