/*
 * Robolectric tests for MusicPlayerDialog, which plays a real three-second sine MP3 made by
 * VideoPlayerTest.ffmpeg and reads track details from the stub MediaProvider. ShadowMediaPlayer
 * only plays a source it has been told about, so playable() must run before show() for playback to
 * work; when it is skipped, the dialog's error path runs. The tests read the dialog's MediaPlayer
 * by reflection and count provider queries to see whether a load happened. Storage permission is
 * requested through an activity started for a result, and the tests answer it with the platform's
 * permission result extras.
 */
package com.galvolix.musicplayerdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvolix.Grabi.R;
import com.galvolix.videoplayer.player.VideoPlayerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerDialogTest {

    /** The MediaStore as far as the dialog reads it: one row per audio file. */
    public static class MediaProvider extends ContentProvider {
        static int queries;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (!uri.getPath().endsWith("/audio/media")) {
                return null;
            }
            queries++;
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first column echoes the first selection argument; the projection must list four
            // columns, or the row will not fit.
            cursor.addRow(new Object[] {args[0], "Sine song", "Test artist", 7L});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Activity activity;
    private File audio;

    @Before
    public void setUp() throws Exception {
        // Static, so it is reset before each test.
        MediaProvider.queries = 0;
        // "media" is the MediaStore authority, so the dialog's MediaStore queries reach this stub.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        audio = VideoPlayerTest.ffmpeg("sine.mp3", "-f", "lavfi", "-i", "sine=d=3");
    }

    private MusicPlayerDialog show() {
        MusicPlayerDialog dialog = MusicPlayerDialog.show(activity, audio.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static MediaPlayer player(MusicPlayerDialog dialog) {
        return ReflectionHelpers.getField(dialog, "mediaPlayer");
    }

    private static String text(MusicPlayerDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * Duration of 3000 ms and no preparation delay, so the player is ready as soon as the looper
     * idles.
     */
    private void playable() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(audio)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void playsPausesSeeksWithTrackInfo() {
        playable();
        // Granting before show() lets the dialog query the provider at once, so the title comes
        // from the stub row.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MusicPlayerDialog dialog = show();

        assertEquals("Sine song", text(dialog, R.id.title));
        assertEquals("Test artist", text(dialog, R.id.artist));
        MediaPlayer player = player(dialog);
        assertTrue(player.isPlaying());
        assertEquals(AudioManager.STREAM_MUSIC, shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().streamType);
        // After 1200 ms of looper time the position reads 1200 ms, which is shown as "00:01".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("00:01", text(dialog, R.id.time_progress));

        dialog.getView().findViewById(R.id.play).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.mp_ic_play, shadowOf(((android.widget.ImageView)
                dialog.getView().findViewById(R.id.play_icon)).getDrawable()).getCreatedFromResId());

        SeekBar bar = dialog.getView().findViewById(R.id.seek_bar);
        bar.setProgress(2500);
        // setProgress alone does not reach the dialog here, so the listener is called directly
        // with fromUser true to make it seek to 2500 ms, shown as "00:02".
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2500, player.getCurrentPosition());
        assertEquals("00:02", text(dialog, R.id.time_progress));

        dialog.getView().findViewById(R.id.play).performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void unplayableFileOffersOpenWith() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("audio/*");
        ComponentName other = new ComponentName("other.player", "other.player.Play");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, filter);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoPlayerTest.freshFileProvider();
        // playable() is not called, so the player cannot play the file and the error dialog
        // appears.
        show();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.mp_error_playing_music_message),
                shadowOf(error).getMessage().toString());
        // On error the player fragment must already be gone.
        assertNull(activity.getFragmentManager().findFragmentByTag("MusicPlayer"));
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.mp_open_with), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", view.getType());
    }

    @Test
    public void permissionResultReachesTheDialog() {
        playable();
        MusicPlayerDialog dialog = show();
        // Without permission the title falls back to the file name without its extension, and the
        // provider is never queried.
        assertEquals("sine", text(dialog, R.id.title));
        assertEquals(0, MediaProvider.queries);

        // Granted: the dialog loads the track's row from the MediaStore.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result(PackageManager.PERMISSION_GRANTED));
        assertEquals("Sine song", text(dialog, R.id.title));
        assertTrue(player(dialog).isPlaying());

        // Refused: a new dialog closes without loading.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaProvider.queries = 0;
        dialog = show();
        // The fragment stays while it waits for the permission result.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("MusicPlayer"));
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result(PackageManager.PERMISSION_DENIED));
        shadowOf(Looper.getMainLooper()).idle();
        // A denied result must leave the provider unqueried and remove the fragment.
        assertEquals(0, MediaProvider.queries);
        assertNull(activity.getFragmentManager().findFragmentByTag("MusicPlayer"));
    }

    private static Intent result(int grant) {
        // Packs the permission names and grant codes into the extras that a permission request's
        // result intent carries.
        return new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {grant});
    }
}
