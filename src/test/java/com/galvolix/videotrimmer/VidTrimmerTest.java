/*
 * Exercises VidTrimmer and its fallback VidTrimmerOld under Robolectric. The tests cover the range
 * shown on open, the nudge buttons, thumb drags on RangeSeekBarView, playback clipped to the
 * range, the result on cut, cancel and error paths, timeline thumbnails, and UiScaler across
 * rotation. Real 6 s and 3 s clips are made once per class by ffmpeg in a class-wide temporary
 * folder. Each test opens the trimmer through a host's startActivityForResult, with duration and
 * frames for the path planted in ShadowMediaMetadataRetriever, and fires onPrepared by hand.
 * Ranges are read back from vtrim_time_ranges as "mm:ss - mm:ss".
 */
package com.galvolix.videotrimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galvolix.videotrimmer.scale.DensityUtils;
import com.galvolix.videotrimmer.scale.UiScaler;
import com.galvolix.videotrimmer.view.RangeSeekBarView;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VidTrimmerTest {

    /**
     * A ClassRule keeps the folder alive across all tests, so the clips made in makeClips stay on
     * disk until the class ends.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Paths of the 6 s and 3 s clips, set once before any test runs.
     */
    private static String clip6;
    private static String clip3;

    @BeforeClass
    public static void makeClips() throws Exception {
        clip6 = ffmpeg(6);
        clip3 = ffmpeg(3);
    }

    /**
     * Renders a 160x120, 10 fps test pattern of the given length into the temporary folder and
     * returns its path. inheritIO sends ffmpeg's output to the test console, and a nonzero exit
     * fails class setup.
     */
    private static String ffmpeg(int seconds) throws Exception {
        final File out = new File(tmp.getRoot(), "clip" + seconds + ".mp4");
        final Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi",
                "-i", "testsrc=d=" + seconds + ":s=160x120:r=10", out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return out.getPath();
    }

    /** Starts VidTrimmer the way GrabFrame does (min 1000, max 5000) and delivers onPrepared. */
    private static VidTrimmer open(String path, int total, int start, int end) {
        return start(path, total, start, end).get();
    }

    /**
     * Returns the controller instead of the activity, so a caller can drive the lifecycle further,
     * as the timeline cleanup test does.
     */
    private static ActivityController<VidTrimmer> start(String path, int total, int start, int end) {
        final Bitmap frame = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // The retriever shadow knows only what is planted here, and the duration is stored as a
        // string of milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(total));
        // Frames are planted at total * 1000 * i / c microseconds for every c from 1 to 20, so any
        // evenly spaced frame count up to 20 finds a match. For example, c = 4 with total 6000
        // gives 0, 1500000, 3000000 and 4500000.
        for (int c = 1; c <= 20; c++)
            for (int i = 0; i < c; i++) ShadowMediaMetadataRetriever.addFrame(path, total * 1000L * i / c, frame);
        final Activity grabFrame = Robolectric.buildActivity(Activity.class).setup().get();
        // The min 1000 and max 5000 ms span limits go into the start intent with the caption and
        // the title; 11000 is the request code checked next.
        grabFrame.startActivityForResult(VidTrimmer.getStartIntent(grabFrame, path, total, 1000, 5000,
                start, end, "Cut it", "clip"), 11000);
        final ShadowActivity.IntentForResult started = shadowOf(grabFrame).getNextStartedActivityForResult();
        assertEquals(11000, started.requestCode);
        // The recorded intent, not a hand-built one, creates the trimmer, so the extras are
        // exactly those getStartIntent wrote.
        final ActivityController<VidTrimmer> c = Robolectric.buildActivity(VidTrimmer.class, started.intent).setup();
        // Preparing is faked. Idling afterwards runs whatever the trimmer posts from onPrepared
        // before the caller reads its state.
        shadowOf(c.get().videoView).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static String range(VidTrimmer t) {
        return ((TextView) t.findViewById(R.id.vtrim_time_ranges)).getText().toString();
    }

    /**
     * Clicks cut, requires the trimmer to finish with RESULT_OK, and returns the result intent for
     * the caller to check its extras.
     */
    private static Intent cut(VidTrimmer t) {
        t.findViewById(R.id.vtrim_btn_cut).performClick();
        assertTrue(t.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        return shadowOf(t).getResultIntent();
    }

    /**
     * Routes one touch at (x, 5) through dispatchTouchEvent so the bar's own touch handling runs;
     * every event uses the same timestamp.
     */
    private static void touch(RangeSeekBarView bar, int action, float x) {
        final long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    @Test
    public void opensCappedRangeAndThumbOrNudgeMovesLabelsAndPlayRange() {
        // The requested 0-6000 is capped to the 5000 ms maximum span, so the range opens as 0 to 5
        // s.
        final VidTrimmer t = open(clip6, 6000, 0, 6000);
        assertEquals("00:00 - 00:05", range(t));
        assertEquals("Cut it", ((TextView) t.findViewById(R.id.vtrim_convert_textView)).getText().toString());
        assertEquals("clip", ((Toolbar) t.findViewById(R.id.toolbar)).getTitle().toString());

        // Max-left pulls the end back one 300 ms step (the step the cut results in rangeRules and
        // the error test bear out): 5000 - 300 = 4700, shown as 00:04.
        t.findViewById(R.id.vtrim_max_left_seeking).performClick();
        assertEquals("00:00 - 00:04", range(t));
        assertEquals("00:04", ((TextView) t.findViewById(R.id.vtrim_time_range_max)).getText().toString());

        // playback starts at the range start and stops at the (new) range end
        t.findViewById(R.id.vtrim_layout_surface_view).performClick();
        assertTrue(t.videoView.isPlaying());
        assertEquals(0, t.videoView.getCurrentPosition());
        // Seeking to 4750, past the 4700 ms end, and idling 20 ms lets the trimmer see the
        // overshoot and stop playback.
        t.videoView.seekTo(4750);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(t.videoView.isPlaying());

        // dragging the end handle to the middle of the track
        final RangeSeekBarView bar = t.rangeSeekBar;
        // Thumb positions are percentages of the track, which is the bar width minus one thumb
        // width on each side. x1 is the end thumb's left edge, and half a thumb is added to press
        // its middle.
        final int hw = bar.getThumbs().get(1).getWidth();
        final float track = bar.getWidth() - 2 * hw;
        final float x1 = hw + track * bar.getThumbs().get(1).getPosition() / 100F;
        touch(bar, MotionEvent.ACTION_DOWN, x1 + hw / 2F);
        // The track midpoint puts the end at 50% of 6000 = 3000 ms, so the cut returns a 3000 ms
        // length; the delta of 1 allows for rounding.
        touch(bar, MotionEvent.ACTION_MOVE, hw + track / 2F + hw / 2F);
        touch(bar, MotionEvent.ACTION_UP, hw + track / 2F + hw / 2F);
        assertEquals("00:00 - 00:03", range(t));
        assertEquals(3000, cut(t).getIntExtra("EXTRA_TRIM_TIME", -1), 1);
    }

    @Test
    public void rangeRules() {
        // {start, end} from the extras -> range shown
        final int[][] cases = {{500, 6000}, {5500, 5800}, {3000, 1000}, {-1, -1}};
        // 500-6000 is capped to 500-5500, shown as 00:00 - 00:05. The reversed 3000-1000 still
        // opens at 3 s and runs to the clip end, and -1, -1 falls back to the capped 0-5 s
        // default.
        final String[] shown = {"00:00 - 00:05", "00:00 - 00:01", "00:03 - 00:06", "00:00 - 00:05"};
        for (int i = 0; i < cases.length; i++)
            assertEquals(shown[i], range(open(clip6, 6000, cases[i][0], cases[i][1])));

        // a handle dragged past the maximum span stops there; the other one never crosses
        VidTrimmer t = open(clip6, 6000, 0, 2000);
        final RangeSeekBarView bar = t.rangeSeekBar;
        final int hw = bar.getThumbs().get(1).getWidth();
        final float x1 = hw + (bar.getWidth() - 2 * hw) * bar.getThumbs().get(1).getPosition() / 100F;
        touch(bar, MotionEvent.ACTION_DOWN, x1 + hw / 2F);
        // The full bar width would put the end at 6000 ms, but from start 0 it stops at 5000.
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth());
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        assertEquals("00:00 - 00:05", range(t));
        // dragging between the handles shifts both, up to the end of the video
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2F);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 2F);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 2F);
        assertEquals("00:01 - 00:06", range(t));
        // Twenty start-forward steps of 300 ms would carry the start from 1000 to 7000, past the
        // end at 6000, so the start must stop level with the end thumb.
        for (int i = 0; i < 20; i++) t.findViewById(R.id.vtrim_min_right_seeking).performClick();
        assertTrue(bar.getThumbs().get(0).getPosition() <= bar.getThumbs().get(1).getPosition());
        assertEquals(bar.getThumbs().get(1).getPosition(), bar.getThumbs().get(0).getPosition(), 0.01F);

        // a range shorter than the minimum is widened on cut: by the end, else by the start
        t = open(clip6, 6000, 3000, 4000);
        t.findViewById(R.id.vtrim_max_left_seeking).performClick();
        Intent result = cut(t);
        assertEquals(3000, result.getIntExtra("EXTRA_TRIM_START_POSITION", -1));
        assertEquals(1000, result.getIntExtra("EXTRA_TRIM_TIME", -1));
        // 5000-5700 cannot grow past 6000 at the end, so the start moves back instead: 5700 - 1000
        // = 4700.
        t = open(clip6, 6000, 5000, 6000);
        t.findViewById(R.id.vtrim_max_left_seeking).performClick();
        result = cut(t);
        assertEquals(4700, result.getIntExtra("EXTRA_TRIM_START_POSITION", -1));
        assertEquals(1000, result.getIntExtra("EXTRA_TRIM_TIME", -1));
    }

    @Test
    public void cutReturnsRangeBackCancelsNoPathToasts() {
        VidTrimmer t = open(clip6, 6000, 1000, 4000);
        final Intent result = cut(t);
        // The result carries the source as a file URI plus start and length in ms: start 1000,
        // length 4000 - 1000 = 3000.
        assertEquals(Uri.fromFile(new File(clip6)), result.getParcelableExtra("EXTRA_TRIM_URI"));
        assertEquals(1000, result.getIntExtra("EXTRA_TRIM_START_POSITION", -1));
        assertEquals(3000, result.getIntExtra("EXTRA_TRIM_TIME", -1));

        t = open(clip6, 6000, 1000, 4000);
        // Back must cancel with RESULT_CANCELED and return no range.
        t.onBackPressed();
        assertTrue(t.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(t).getResultCode());

        // Launching with no extras must finish at once and show the vtrim_invalid_data toast.
        t = Robolectric.buildActivity(VidTrimmer.class).setup().get();
        assertTrue(t.isFinishing());
        assertEquals(t.getString(R.string.vtrim_invalid_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerErrorKeepsRangeFromExtrasOrFinishesWithoutDuration() {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VidTrimmer t = Robolectric.buildActivity(VidTrimmer.class,
                VidTrimmer.getStartIntent(host, clip6, 6000, 1000, 5000, 1000, 3000, null, null)).setup().get();
        // A player error drops videoView to null, yet the 1000-3000 range from the extras stays
        // usable. Max-right moves the end to 3300, so the cut length is 3300 - 1000 = 2300.
        shadowOf(t.videoView).getOnErrorListener().onError(null, 1, 0);
        assertEquals(null, t.videoView);
        assertEquals("00:01 - 00:03", range(t));
        t.findViewById(R.id.vtrim_max_right_seeking).performClick();
        assertEquals(2300, cut(t).getIntExtra("EXTRA_TRIM_TIME", -1));

        t = Robolectric.buildActivity(VidTrimmer.class,
                VidTrimmer.getStartIntent(host, clip6, 0, 1000, 5000, 0, 0, null, null)).setup().get();
        shadowOf(t.videoView).getOnErrorListener().onError(null, 1, 0);
        assertTrue(t.isFinishing());
    }

    @Test
    public void timeLineDrawsFramesAndCleanupCancels() throws Exception {
        final ActivityController<VidTrimmer> c = start(clip6, 6000, 0, 6000);
        final Object line = c.get().timeLineView;
        List<?> frames = null;
        // Sleeping as well as idling gives thumbnail work that runs outside the main looper time
        // to finish. The loop waits up to 100 rounds (about 2 s) for the timeline's private frames
        // field to be set.
        for (int i = 0; i < 100 && frames == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            frames = ReflectionHelpers.getField(line, "frames");
        }
        assertNotNull(frames);
        assertTrue(frames.size() > 1);
        // Pausing, stopping and destroying the activity must set frames back to null.
        c.pause().stop().destroy();
        assertEquals(null, ReflectionHelpers.getField(line, "frames"));
    }

    @Test
    public void scalerKeepsSizesWhenTheScreenTurns() {
        // The height scaled in portrait must match the one scaled after switching to landscape and
        // reinitializing, within half a unit.
        UiScaler.initialize(RuntimeEnvironment.getApplication());
        final double portrait = UiScaler.scaleHeight(100);
        RuntimeEnvironment.setQualifiers("+land");
        UiScaler.initialize(RuntimeEnvironment.getApplication());
        assertEquals(portrait, UiScaler.scaleHeight(100), 0.5);
    }

    @Test
    public void oldDesignResultIsForwardedAndItsCancelFinishes() {
        VidTrimmer t = open(clip3, 3000, 500, 2500);
        // The old-design menu item must be visible for the 3 s clip and hidden for the 6 s one.
        final MenuItem item = ((Toolbar) t.findViewById(R.id.toolbar)).getMenu().findItem(R.id.old_design_action);
        assertTrue(item.isVisible());
        assertFalse(((Toolbar) open(clip6, 6000, 0, 6000).findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.old_design_action).isVisible());

        // Min-right moves the start one 300 ms step, from 500 to 800, and that start goes to the
        // old trimmer as ARG_START_POS under request code 1001.
        t.findViewById(R.id.vtrim_min_right_seeking).performClick();
        shadowOf(t).clickMenuItem(R.id.old_design_action);
        final ShadowActivity.IntentForResult started = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(800, started.intent.getIntExtra("ARG_START_POS", -1));

        final VidTrimmerOld old = Robolectric.buildActivity(VidTrimmerOld.class,
                new Intent(started.intent).putExtra("ARG_VIDEO_MAX_DURATION", 2000)).setup().get();
        shadowOf(old.videoView).getOnPreparedListener().onPrepared(null);
        // drag the old bar's end thumb (at 2500 of 3000) to the end, then nudge it back
        final View bar = old.findViewById(R.id.range_seek_bar);
        // The old bar's track is inset by r = 10 dp on each side; xMax presses the end thumb at
        // 2500 / 3000 = 5/6 of that track.
        final float r = DensityUtils.toPixels(old, 10);
        final float xMax = r + (bar.getWidth() - 2 * r) * 5F / 6F;
        final long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xMax, r, 0));
        // Dragging to the right edge is held to the 2000 ms maximum from start 800, so the end
        // stops at 2800, shown as 00:02, and the play seek bar spans 2000.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth(), r, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), r, 0));
        assertEquals("00:02", ((TextView) old.findViewById(R.id.end_cut)).getText().toString());
        assertEquals(2000, ((SeekBar) old.findViewById(R.id.seek_bar_play)).getMax());
        // Max-left shortens the range to 1900 ms, which the cut returns along with start 800.
        old.findViewById(R.id.vtrim_max_left_seeking).performClick();
        old.findViewById(R.id.btn_cut).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(old).getResultCode());
        final Intent oldResult = shadowOf(old).getResultIntent();
        assertEquals(800, oldResult.getIntExtra("EXTRA_TRIM_START_POSITION", -1));
        assertEquals(1900, oldResult.getIntExtra("EXTRA_TRIM_TIME", -1));

        // Delivering the old trimmer's OK result must make VidTrimmer finish with the same start
        // and length.
        shadowOf(t).receiveResult(started.intent, Activity.RESULT_OK, oldResult);
        assertTrue(t.isFinishing());
        assertEquals(1900, shadowOf(t).getResultIntent().getIntExtra("EXTRA_TRIM_TIME", -1));
        assertEquals(800, shadowOf(t).getResultIntent().getIntExtra("EXTRA_TRIM_START_POSITION", -1));

        t = open(clip3, 3000, 500, 2500);
        shadowOf(t).clickMenuItem(R.id.old_design_action);
        // A cancelled old trimmer must cancel VidTrimmer too.
        shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(t.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(t).getResultCode());
    }
}
