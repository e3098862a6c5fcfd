/*
 * Drives VideoPlayer under Robolectric with real media files made by an ffmpeg binary. The tests
 * cover playback start, the controller overlay and its seek bar, toolbar hide and show on tap, the
 * double-back exit, and the error dialogs for a missing file or an intent without data. Each test
 * launches the player as an outside caller would: a host activity calls VideoPlayer.startVideo,
 * and the intent it recorded is replayed into a fresh VideoPlayer. Media events are faked through
 * the ShadowVideoView listeners. Timed UI such as auto-hide is driven by idling the main looper
 * for a set duration.
 */
package com.galvolix.videoplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import app.media.ViewIds;

import com.galvolix.Grabi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * The application context, used for package-manager setup and for string lookups where no
     * VideoPlayer instance exists yet.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes real media with ffmpeg in the external storage folder. */
    public static File ffmpeg(String name, String... source) throws Exception {
        // mkdirs makes sure the external storage root exists before ffmpeg writes into it; its
        // return value is ignored.
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File out = new File(dir, name);
        // -y overwrites an existing output file and -loglevel error keeps ffmpeg quiet. The
        // caller's source arguments go between these and the output path, which must come last.
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(source));
        cmd.add(out.getPath());
        // Stderr is merged into stdout, and the whole stream is drained before waitFor, so ffmpeg
        // cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        // A nonzero exit code fails the calling test at once.
        assertEquals(0, p.waitFor());
        return out;
    }

    /** FileProvider keeps each authority's roots in a static cache; every test has its own storage folder. */
    public static void freshFileProvider() {
        // Clearing the cache makes FileProvider rebuild its roots from the current storage folder
        // the next time it builds a URI.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Robolectric records the intent that startVideo starts instead of launching it. That recorded
     * intent then builds and fully sets up the real player, so the extras are exactly those
     * startVideo wrote. The title may be null.
     */
    private VideoPlayer start(String path, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayer.startVideo(host, path, title);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that time,
     * which is how timed hiding and progress refreshes are made to fire.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsVideoWithTitleControlsAndTimeLabels() throws Exception {
        // A 3 s, 32x32, 5 fps test pattern. A real file is needed because a path that does not
        // exist leads to the error dialog instead (see missingFileOffersOpenWithAndFinishes).
        File video = ffmpeg("clip.mp4", "-f", "lavfi", "-i", "testsrc=d=3:s=32x32:r=5");
        VideoPlayer activity = start(video.getPath(), "My clip");
        assertEquals("My clip", activity.getToolbar().getTitle().toString());

        EnhancedVideoView videoView = activity.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(videoView);
        // The shadow records the URI the player set; comparing only its path ignores the scheme.
        assertEquals(video.getPath(), android.net.Uri.parse(shadow.getVideoURIString()).getPath());
        // The shadow reports no duration by itself, so 3000 ms is set before onPrepared is fired
        // by hand, and playback must be running after that callback.
        shadow.setDuration(3000);
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(videoView.isPlaying());

        PlayerControlView controller = (PlayerControlView)
                ((ViewGroup) activity.findViewById(R.id.controller_view)).getChildAt(0);
        // Play/pause toggles the player and shows the controller for 3 s.
        activity.findViewById(R.id.pause).performClick();
        assertFalse(videoView.isPlaying());
        assertTrue(controller.isShowing());
        // 3100 ms passes the controller's 3 s timeout with a margin.
        idle(3100);
        assertFalse(controller.isShowing());
        activity.findViewById(R.id.pause).performClick();
        assertTrue(videoView.isPlaying());

        // The seek bar runs in per-mille of the duration.
        SeekBar bar = activity.findViewById(R.id.mediacontroller_progress);
        // Progress 500 of 1000 is half the duration: 3000 * 500 / 1000 = 1500 ms, shown as 00:01
        // because the label drops the fraction.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
        assertEquals(1500, videoView.getCurrentPosition());
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.time_current)).getText().toString());
        // Idling 600 ms lets the periodic refresh run. It fills the total label from the 3000 ms
        // duration and writes the position back to the bar as 1500 / 3000 * 1000 = 500.
        idle(600);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        assertEquals(500, bar.getProgress());

        // A completion event must finish the activity; null stands for the player argument, which
        // the shadow does not supply.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapTogglesControlsAndBackTwiceExits() throws Exception {
        File video = ffmpeg("tap.mp4", "-f", "lavfi", "-i", "testsrc=d=1:s=32x32:r=5");
        // A null title must fall back to the vp_default_player_title string.
        VideoPlayer activity = start(video.getPath(), null);
        assertEquals(activity.getString(R.string.vp_default_player_title), activity.getToolbar().getTitle().toString());
        ShadowVideoView shadow = shadowOf((EnhancedVideoView) activity.findViewById(R.id.videoView));
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        // 800 ms of idling lets the startup settle, so the toolbar rests at translation 0, fully
        // shown.
        idle(800);
        View toolbar = activity.getToolbar();
        assertEquals(0f, toolbar.getTranslationY(), 0f);

        // The first tap slides the toolbar up to a negative translation and the second brings it
        // back to 0. tap idles 1500 ms, so each animation has finished before the check.
        tap(activity);
        assertTrue(toolbar.getTranslationY() < 0);
        tap(activity);
        assertEquals(0f, toolbar.getTranslationY(), 0f);

        idle(5000);
        // The first back press is consumed: onKeyUp returns true, a toast asks for a second press,
        // and the activity stays open. The second press finishes it.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(activity.getString(R.string.vp_press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a back-key up event carrying FLAG_TRACKING, with both down time and event time set to
     * now.
     */
    private static KeyEvent back() {
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING);
    }

    /**
     * Sends a down and then an up at (10,10), 50 ms apart, straight to the activity's
     * onTouchEvent. It then idles 1.5 s so the resulting show or hide animation completes.
     */
    private static void tap(Activity activity) {
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(1500);
    }

    @Test
    public void missingFileOffersOpenWithAndFinishes() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addDataType declares a checked exception for a malformed MIME type; it is rethrown as
        // AssertionError so the test fails instead of declaring it.
        try {
            filter.addDataType("video/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        ComponentName other = new ComponentName("other.player", "other.player.Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        // The cache is cleared before the player builds a content URI for the missing file,
        // because this test's storage folder differs from the one cached earlier.
        freshFileProvider();
        File missing = new File(Environment.getExternalStorageDirectory(), "gone.mp4");
        VideoPlayer activity = start(missing.getPath(), "gone");

        // A path with no file behind it must show an alert with the vp_error_playing_video_message
        // text instead of playing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.vp_error_playing_video_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button hands the file to other apps; idling runs the posted work that
        // starts the chooser.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.vp_open_with), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", view.getType());
        assertEquals("com.galvolix.Grabi.fileprovider", view.getData().getAuthority());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controllerBuiltWithoutFastForwardShowsThePlayButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The false argument builds the controller without fast-forward. The play button must
        // still exist under ViewIds.iv_play once an anchor view and a player are attached.
        PlayerControlView controls = new PlayerControlView(activity, false);
        controls.attachToView(new View(activity));
        controls.setMediaPlayer(new android.widget.VideoView(activity));
        assertNotNull(controls.findViewById(ViewIds.iv_play));
    }

    @Test
    public void noDataShowsUnableToPlay() {
        // An intent without data must show the vp_unable_playing_video dialog. The player must
        // finish after the dialog is dismissed; idling lets the dismiss handling run.
        ActivityController<VideoPlayer> controller =
                Robolectric.buildActivity(VideoPlayer.class, new Intent(app, VideoPlayer.class)).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.vp_unable_playing_video),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
