/*
 * Static helpers that turn a file path into Android intents and media-store updates.
 * createShareIntent and createViewIntent both convert the path with toUri, pick a MIME type from
 * the file extension or from FileCleaner's media type code, and add read-permission and document
 * or task flags. scanMediaFile asks the system to index a file and then refreshes its dates.
 * formatDate and isNetworkAvailable stand alone and share no state with the rest.
 */
package app.media2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.io.file.util.FileCleaner;
import app.logging.AppLog;

public class ShareUtils {
    /**
     * Broadcast action that scanMediaFile sends with a file Uri to ask for that single file to be
     * scanned.
     */
    private static final String mediaScanAction = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";

    /**
     * Formats epoch milliseconds in UTC with English names, so the output does not depend on the
     * device's zone or language; for example, pattern "HH:mm:ss" with 3723000 gives "01:02:03".
     */
    public static String formatDate(String fmt, long time)
    {
        SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /**
     * Returns true when no connectivity service is available, so callers go ahead; otherwise it is
     * true only when an active network exists and is connected.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null)
            return true;

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    public static Uri toUri(final File file, final Context context) {
        if (file != null) {
            // From API 24 a content Uri comes from FileProvider, whose authority is the package
            // name plus ".fileprovider" and must match a provider the app declares; older versions
            // get a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            else
                return Uri.fromFile(file);
        } else {
            return null;
        }
    }

    public static Intent createShareIntent(Context context, String uri)
    {
        // A null or empty path gives no intent, so callers must handle a null result.
        if(TextUtils.isEmpty(uri))
            return null;
        Intent share = new Intent(Intent.ACTION_SEND);
        Uri fileUri = toUri(new File(uri), context);
        AppLog.info("ShareUri:", fileUri.toString());
        // The extension is read from the end of the Uri string, so "clip.mp4" gives "mp4" and then
        // "video/mp4"; an unknown extension leaves the type empty and falls through to the media
        // type switch.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if(TextUtils.isEmpty(mimetype)) {
            // media type: 2 = audio, 3 = video
            switch (FileCleaner.getMediaType(uri)) {
                case 2:
                    mimetype = "audio/*"; break;
                case 3:
                    mimetype = "video/*"; break;
                default:
                    mimetype = "*/*";
            }
        }
        share.setType(mimetype);
        share.putExtra(android.content.Intent.EXTRA_STREAM, toUri(new File(uri), context));
        // setFlags replaces any earlier flags, so it must run before the addFlags calls below that
        // add the document or task flag.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        else
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return share;
    }

    public static Intent createViewIntent(Context context, String uri)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // 设置intent的data和Type属性。
        Uri fileUri = toUri(new File(uri), context);
        // media type: 1 = image, 2 = audio, 3 = video
        switch (FileCleaner.getMediaType(uri)) {
            case 2:
                intent.setDataAndType(fileUri, "audio/*"); break;
            case 3:
                intent.setDataAndType(fileUri, "video/*"); break;
            case 1:
                intent.setDataAndType(fileUri, "image/*"); break;
            default:
                intent.setDataAndType(fileUri, "*/*");
        }

        // If no installed app handles the specific type, the generic type is set instead, so any
        // app that accepts all types can match.
        if(null == intent.resolveActivity(context.getPackageManager())) {
            intent.setDataAndType(fileUri, "*/*");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        else
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static boolean isSupportedPath(final String path )
    {
        return FileCleaner.isSupportedFile(path);
    }

    public static void scanMediaFile(final Context context, String path ) {
        if(TextUtils.isEmpty(path) || null== context )
            return;
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            // The scan runs asynchronously. Its callback sets the row's added and modified dates
            // to the current second and then broadcasts the scan action, or only broadcasts when
            // no Uri or resolver is available.
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if(null == uri) {
                                context.sendBroadcast(new Intent(mediaScanAction).setData(Uri.fromFile(new File(path))));
                            } else {
                                ContentResolver resolver = context.getContentResolver();
                                if(null == resolver) {
                                    context.sendBroadcast(new Intent(mediaScanAction).setData(Uri.fromFile(new File(path))));
                                } else {
                                    // set the added and modified dates to now
                                    long timestamp = System.currentTimeMillis() / 1000L;
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp);
                                    values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp);
                                    resolver.update(uri, values, null, null);
                                    context.sendBroadcast(new Intent(mediaScanAction).setData(Uri.fromFile(new File(path))));
                                }
                            }
                        }
                    });
        }
        // This broadcast goes out on every API level right after the scan is requested, whatever
        // the callback later does.
        context.sendBroadcast(new Intent(mediaScanAction).setData(Uri.fromFile(new File(path))));
    }
}
