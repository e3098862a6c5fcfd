/*
 * Inserts rows into Robolectric's MediaStore through the ContentResolver and checks
 * MediaCursorLoader's video and audio queries by calling loadInBackground directly. The three
 * video rows that have a duration differ in title, size, duration and modified time, so each of
 * the eight sort orders yields a distinct sequence. A fourth row has zero duration and must never
 * appear. Other cases cover searching by title, a search containing a percent sign, and withdrawn
 * storage permission, where the loader gives no cursor.
 */
package media.picker.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.Loader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaCursorLoaderTest {
    private Application app;

    /** Adds a MediaStore row through the ContentResolver, as the system scanner would. */
    public static Uri insert(Uri table, String title, String name, long size, long duration, long modified) {
        // The title stored here is what the loaders return in column 0.
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.TITLE, title);
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.SIZE, size);
        v.put(MediaStore.MediaColumns.DURATION, duration);
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
    }

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted so the loaders run their queries, and the audio
        // test later denies one of them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void videos() {
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // For alpha, beta and gamma respectively: size 100/300/200, duration 3000/2000/1000,
        // modified 30/20/10.
        insert(video, "beta", "b.mp4", 300, 2000, 20);
        insert(video, "alpha", "a.mp4", 100, 3000, 30);
        insert(video, "gamma", "c.mp4", 200, 1000, 10);
        // This row is newest, smallest and has a duration of 0, yet it appears in no expected
        // list, so zero-duration rows are left out.
        insert(video, "zero", "z.mp4", 50, 0, 40);
    }

    private static List<String> titles(Loader<Cursor> loader) {
        // Runs the query on the calling thread, and a null cursor is passed back as null so
        // callers can assert it.
        Cursor c = ((MediaCursorLoader) loader).loadInBackground();
        if (c == null) return null;
        List<String> out = new ArrayList<>();
        while (c.moveToNext()) out.add(c.getString(0));
        c.close();
        return out;
    }

    @Test public void videoLoaderKeepsRowsWithDurationInEachOfTheEightOrders() {
        videos();
        // Traced against the rows, the expected lists match title order for 0 (ascending) and 1
        // (descending). They match modified time for 2 (ascending) and 3 (descending), duration
        // for 4 (descending) and 5 (ascending), and size for 6 (descending) and 7 (ascending).
        String[] expected = {
                "alpha,beta,gamma", "gamma,beta,alpha", "gamma,beta,alpha", "alpha,beta,gamma",
                "alpha,beta,gamma", "gamma,beta,alpha", "beta,gamma,alpha", "alpha,gamma,beta"};
        for (int order = 0; order < 8; order++) {
            assertEquals("order " + order, expected[order],
                    String.join(",", titles(MediaCursorLoader.createVideoLoader(app, null, order))));
        }
    }

    @Test public void searchFiltersByTitleAndPercentGivesNoCursor() {
        videos();
        // "lph" matches only alpha and "mm" only gamma, so a single row comes back whichever order
        // is passed.
        assertEquals("[alpha]", String.valueOf(titles(MediaCursorLoader.createVideoLoader(app, "lph", 0))));
        assertEquals("[gamma]", String.valueOf(titles(MediaCursorLoader.createVideoLoader(app, "mm", 3))));
        // The result is null rather than an empty list, so a search containing a percent sign
        // gives no cursor at all.
        assertNull(titles(MediaCursorLoader.createVideoLoader(app, "50%", 0)));
    }

    @Test public void audioLoaderListsAudioAndNothingWithoutPermission() {
        insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song", "s.mp3", 10, 5000, 5);
        Cursor c = ((MediaCursorLoader) MediaCursorLoader.createAudioLoader(app, null, 0)).loadInBackground();
        c.moveToFirst();
        assertEquals(1, c.getCount());
        assertEquals("song", c.getString(0));
        // Column 1 is checked only for the .mp3 ending of the inserted name.
        assertEquals(true, c.getString(1).endsWith(".mp3"));
        c.close();
        // Denying the write permission alone is enough for createAudioLoader to give no cursor.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(titles(MediaCursorLoader.createAudioLoader(app, null, 0)));
    }
}
