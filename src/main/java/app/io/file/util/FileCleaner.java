/*
 * Path, MIME and file helpers working on plain strings, content URIs and java.io files. A media
 * type comes from the extension through getMimeType and getMediaType, or from a content URI's path
 * segments through getUriType. getPath turns a file or content URI back into a path by reading the
 * _data column. copyFile, cleanDirectory and the delete methods share the private recursive
 * delete. fileNameOf, getFileType, getPathFromUri, getFilePath and deleteFile only forward to
 * another method.
 */
package app.io.file.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File and path helpers shared by the screens, the picker, the players and the converter.
 * Media type codes: 1 image, 2 audio, 3 video, 0 anything else.
 */
public class FileCleaner {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    /** The last path segment, extension included. */
    public static String getFileName(String path) {
        // Null and empty both give "", so the name helpers below never work on null.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Example: "/sdcard/a/clip.mp4" gives "clip.mp4". A path with no slash is returned whole,
        // and one ending in "/" gives "".
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public static String fileNameOf(String path) {
        return getFileName(path);
    }

    /** The file name without its extension. */
    public static String getFileTitle(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a leading-dot name whole, so ".nomedia" stays ".nomedia", while
        // "clip.tar.gz" gives "clip.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The extension with its leading dot (".mp4"), or "" when the name has none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Unlike getFileTitle, a dot at index 0 counts here, so ".nomedia" gives ".nomedia", and a
        // name ending in a dot gives ".".
        return dot < 0 ? "" : name.substring(dot);
    }

    public static String getMimeType(String path) {
        String extension = getExtension(path);
        // A bare "." leaves nothing to look up. Otherwise the extension is lowercased with
        // Locale.US, so ".MP4" looks up "mp4". MimeTypeMap can still return null for an extension
        // it does not know.
        if (extension.length() <= 1) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase(Locale.US));
    }

    public static int getMediaType(String path) {
        String mime = getMimeType(path);
        if (mime == null) {
            return TYPE_OTHER;
        }
        // Only the top-level type decides: "video/mp4" gives TYPE_VIDEO, and a null or unlisted
        // type gives TYPE_OTHER.
        if (mime.startsWith("image/")) {
            return TYPE_IMAGE;
        }
        if (mime.startsWith("audio/")) {
            return TYPE_AUDIO;
        }
        if (mime.startsWith("video/")) {
            return TYPE_VIDEO;
        }
        return TYPE_OTHER;
    }

    public static int getFileType(String path) {
        return getMediaType(path);
    }

    public static boolean isSupportedFile(String path) {
        return getMediaType(path) != TYPE_OTHER;
    }

    public static boolean isContentUri(String text) {
        return text != null && text.startsWith("content://");
    }

    /** The media type that a content URI's path names, as in {@link #getMediaType}. */
    public static int getUriType(String text) {
        String path = Uri.parse(text).getPath();
        if (path == null) {
            return TYPE_OTHER;
        }
        if (path.contains("/images/")) {
            return TYPE_IMAGE;
        }
        if (path.contains("/audio/")) {
            return TYPE_AUDIO;
        }
        if (path.contains("/video/")) {
            return TYPE_VIDEO;
        }
        return TYPE_OTHER;
    }

    /** The content URI to query for the text: itself when it is one, else the files table that a path is found in by _data. */
    public static Uri parseUri(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (isContentUri(text)) {
            return Uri.parse(text);
        }
        // An absolute path maps to the whole external files table, not to a row. Any other text,
        // such as a relative path, gives null.
        return text.startsWith("/") ? MediaStore.Files.getContentUri("external") : null;
    }

    /** The file path of a file or content URI (the content row's _data), or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI with no scheme is treated as a bare path.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if (!"content".equals(scheme)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Only the DATA column of the first row is read. A missing row, a null cursor or any
            // query failure gives null, and finally closes the cursor on every path.
            cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the pick to items that can be opened as streams. No MIME type
        // is set on the intent here.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** Copies src to dst, making dst's folder first. */
    public static boolean copyFile(Context context, String src, String dst) {
        File target = new File(dst);
        File parent = target.getParentFile();
        // The method fails early only when the parent is missing and mkdirs fails. An existing
        // folder, or a dst with no parent, goes straight to the copy.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // The loop stops at the first read that returns 0 or -1. With a non-empty buffer,
            // FileInputStream returns -1 only at end of file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Any IOException, from opening either stream or from copying, deletes whatever is at
            // dst and returns false.
            target.delete();
            return false;
        }
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static void cleanDirectory(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, so neither has anything
        // to clean.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    /** Deletes the file or folder at the path, recursively; a null or empty path does nothing. */
    public static boolean deleteDirectory(String path) {
        // Folders are emptied first because File.delete removes only empty ones. The result is
        // that of deleting the top entry, so it is false if any child remains.
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    public static boolean deleteFile(String path) {
        return deleteDirectory(path);
    }

    private static boolean delete(File file) {
        // cleanDirectory calls delete on each child, which cleans that child in turn, so a tree is
        // removed bottom-up. A plain file passes straight through to File.delete.
        cleanDirectory(file);
        return file.delete();
    }
}
