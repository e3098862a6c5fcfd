/*
 * Builds CursorLoaders over the external MediaStore audio or video tables. A type code picks the
 * table and columns, only rows with a positive duration are kept, titles can be filtered by a
 * search string, and a numeric sort code sets the order. The two public factories feed
 * createLoader, which puts together the selection, arguments and order before constructing the
 * loader. Loading is gated: it does not start without storage permission, and a search string
 * containing '%' yields a null cursor.
 */
package media.picker.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaCursorLoader extends CursorLoader {

    /**
     * Kept only so loadInBackground can inspect the raw search string; the SQL filter uses a
     * wrapped copy of it.
     */
    private String query;

    private MediaCursorLoader(Context context, Uri uri, String[] projection,
                              String selection, String[] selectionArgs, String order , String query) {
        super(context, uri, projection, selection, selectionArgs, order);
        this.query = query;
    }

    public static Loader<Cursor> createVideoLoader(Context context , String query , int sortOrder) {
        return createLoader(context, 0, query ,sortOrder);
    }

    public static Loader<Cursor> createAudioLoader(Context context , String query , int sortOrder) {
        return createLoader(context, 1, query , sortOrder);
    }

    /**
     * Codes 1 to 7 pick modified date, title, duration or size, with odd codes ascending and even
     * codes descending. Code 0 and any other value fall back to newest-modified first. Example: 4
     * gives duration descending, and 9 gives date modified descending.
     */
    private static String getSortOrder(int sortOrder) {
        String order = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        switch(sortOrder) {
            case 1: order = MediaStore.MediaColumns.DATE_MODIFIED + " ASC"; break;
            case 2: order = MediaStore.MediaColumns.TITLE + " DESC"; break;
            case 3: order = MediaStore.MediaColumns.TITLE + " ASC"; break;
            case 4: order = MediaStore.MediaColumns.DURATION + " DESC"; break;
            case 5: order = MediaStore.MediaColumns.DURATION + " ASC"; break;
            case 6: order = MediaStore.MediaColumns.SIZE + " DESC"; break;
            case 7: order = MediaStore.MediaColumns.SIZE + " ASC"; break;
        }
        return order;
    }

    private static Loader<Cursor> createLoader(Context context, int dataType , String query , int order ) {

        String selection = null;
        String[] selectionArgs = null;
        List<String> params = null;

        // Rows without a positive duration are excluded whatever the search.
        selection = "("+MediaStore.MediaColumns.DURATION+" > 0)";
        if(!TextUtils.isEmpty(query)) {
            params = new ArrayList<>();
            // The search text is bound as an argument, not spliced into the SQL. Example: query
            // beach gives (duration > 0) AND (TITLE LIKE ?) with the argument %beach%.
            selection += " AND (TITLE LIKE ?)";
            params.add("%"+query+"%");
        }

        // selectionArgs stays null when there is no search, matching a selection with no
        // placeholders.
        if(params != null) {
            selectionArgs = params.toArray(new String[params.size()]);
        }

        String sortOrder = getSortOrder(order);

        Uri uri = null;
        String[] projection = null;

        // 1 = audio, 0 = video
        switch (dataType) {
            case 1: {
                projection = AudioSource.projection;
                uri = AudioSource.uri;
                break;
            }
            case 0: {
                projection = VideoSource.projection;
                uri = VideoSource.uri;
                break;
            }
            // Any type code other than 0 or 1 fails here; the public factories pass only those
            // two.
            default:
                throw new IllegalArgumentException(dataType+" is unknown data type");
        }
        return new MediaCursorLoader(context, uri, projection, selection , selectionArgs , sortOrder , query);
    }

    public static final class AudioSource {
        static final Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        /**
         * The order of these names sets the column order of the returned audio cursor.
         */
        static final String[] projection  = new String[] {
                MediaStore.Audio.Media.TITLE,
                MediaStore.MediaColumns.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media._ID,
        };
    }

    public static final class VideoSource {
        static final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        /**
         * The order of these names sets the column order of the returned video cursor, which
         * carries display and bucket names in place of artist and album.
         */
        static final String[] projection  = new String[] {
                MediaStore.Video.Media.TITLE,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.DATA,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.Video.Media._ID,
        };
    }


    /** Loads the cursor; yields null without storage permission or when the query contains '%'. */
    @Override
    public Cursor loadInBackground()
    {
        // Repeats the check from onStartLoading, so a load started another way still returns null
        // without permission.
        if (!PermissionsRequestActivity.hasStoragePermissions(getContext())) {
            return null;
        }

        // A null query skips this check.
        if(query != null && query.contains("%")) {
            return null;
        }
        // The superclass runs the ContentResolver query with the uri, projection, selection,
        // arguments and order stored at construction.
        return super.loadInBackground();
    }

    /** Starts loading only when storage permission is granted. */
    @Override
    protected void onStartLoading() {
        if (!PermissionsRequestActivity.hasStoragePermissions(getContext())) {
            return;
        }
        super.onStartLoading();
    }
}
