/*
 * Robolectric tests for the GrabFrame screen. Without data it hands off to the media picker and
 * finishes. With a video path it probes the file, sets the title and player range, and shows a
 * first-run guide that leads to the trimmer. A failed read shows an error and closes the screen.
 * The trimmer's result drives frame extraction into the grid. The helpers work in order: open
 * builds the screen from a path, prepare fakes the player's prepared callback for a 6000 ms clip,
 * and trimResult answers the trimmer request the screen left pending. The guide's "don't show
 * again" choice made in one screen is still in force when a second screen opens in the same test.
 */
package com.galvolix.Grabi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.Grabi.R;
import com.galvolix.Grabi.TestMedia;
import com.galvolix.Grabi.widget.VideoFramesGrabber;
import com.galvolix.envideoview.EnVideoView;
import com.galvolix.envideoview.ViewIds;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.videotrimmer.VidTrimmer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class GrabFrameTest {

    /**
     * Each test gets a fresh directory for its clips, and it is deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The data is the bare absolute path parsed as a Uri, with no file scheme. setup runs create,
     * start and resume, so the probe begins before this returns.
     */
    private ActivityController<GrabFrame> open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabFrame.class)
                .setData(Uri.parse(file.getAbsolutePath()))
                .putExtra("ARG_RETURN_DATA", true);
        return Robolectric.buildActivity(GrabFrame.class, intent).setup();
    }

    private static EnVideoView player(Activity activity) {
        return activity.findViewById(R.id.layout_surface_view);
    }

    private static void prepare(Activity activity, File clip) throws Exception {
        // MediaInfo(6000, 0) registers a 6000 ms duration with no preparation delay for this path,
        // so prepare succeeds even on an empty file. The shadow VideoView never prepares by
        // itself, so its own prepared listener is called with this player to start the screen's
        // prepared handling.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getAbsolutePath());
        player.prepare();
        VideoView video = activity.findViewById(ViewIds.envv_video_loader);
        shadowOf(video).getOnPreparedListener().onPrepared(player);
    }

    private static GridView grid(Activity activity) {
        return activity.findViewById(R.id.frames_grid_view);
    }

    /**
     * Fails with a null pointer if nothing is waiting for a result. Start and length are in
     * milliseconds, and the reply is matched to the pending request by its intent.
     */
    private static void trimResult(ActivityController<GrabFrame> controller, int start, int length) {
        Intent data = new Intent().putExtra("EXTRA_TRIM_START_POSITION", start).putExtra("EXTRA_TRIM_TIME", length);
        ShadowActivity shadow = shadowOf(controller.get());
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, data);
    }

    @Test
    public void withoutExtrasOpensThePickerAndFinishes() {
        // No intent data is given here, which is the case that must go to the picker.
        GrabFrame activity = Robolectric.buildActivity(GrabFrame.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPickActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void probeNamesTheVideoAndSpansItsDuration() throws Exception {
        File clip = TestMedia.video(folder.getRoot(), "clip.mp4", 6);
        GrabFrame activity = open(clip).get();
        // The probe runs asynchronously, so the test polls until the player knows the duration.
        TestMedia.await(() -> player(activity).getTotalDuration() > 0);
        assertEquals("clip.mp4", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(6000, player(activity).getTotalDuration());
        // On this screen the end lands at 5000, one second before the 6000 ms duration, while a
        // bare EnVideoView ends at the full 6000 (see the next test).
        assertEquals(5000, player(activity).getEndPosition());
        // The player receives the file: form of the Uri, even though the intent carried only a
        // bare path.
        assertEquals(Uri.fromFile(clip).toString(), shadowOf((VideoView) activity.findViewById(ViewIds.envv_video_loader)).getVideoURIString());
    }

    @Test
    public void untrimmedPlayerSpansTheClipOncePrepared() throws Exception {
        // The file is empty; its duration comes only from the media info that prepare registers.
        File clip = folder.newFile("plain.mp4");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnVideoView view = new EnVideoView(activity);
        activity.setContentView(view);
        view.setVideoPath(clip.getAbsolutePath());
        prepare(activity, clip);
        assertEquals(6000, view.getTotalDuration());
        assertEquals(6000, view.getEndPosition());
    }

    @Test
    public void unreadableFileShowsTheErrorAndCloses() throws Exception {
        File bad = folder.newFile("broken.mp4");
        // Plain text in place of video content makes the probe fail.
        try (FileWriter writer = new FileWriter(bad)) {
            writer.write("not a video");
        }
        GrabFrame activity = open(bad).get();
        // The error dialog appears asynchronously after the failed probe.
        TestMedia.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.read_file_failed), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // Dismissing the error dialog is what finishes the screen.
        TestMedia.await(activity::isFinishing);
    }

    @Test
    public void guideOpensTheTrimmerOnceAndItsChoiceIsKept() throws Exception {
        File clip = TestMedia.video(folder.getRoot(), "clip.mp4", 6);
        ActivityController<GrabFrame> first = open(clip);
        TestMedia.await(() -> player(first.get()).getTotalDuration() > 0);
        // The prepared callback, which comes after the probe, is what brings up the guide dialog.
        prepare(first.get(), clip);
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(first.get().getString(R.string.grab_frame_guid_alert_title), ((TextView) guide.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Tapping the row toggles the checkbox inside it, and that checked state is what gets
        // remembered.
        guide.findViewById(R.id.dont_show_again).performClick();
        assertTrue(((CheckBox) guide.findViewById(R.id.chk_dont_show_again)).isChecked());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The trimmer launch is posted from the button click, so the main looper must run before
        // the request can be seen.
        ShadowLooper.idleMainLooper();
        Intent trimmer = shadowOf(first.get()).getNextStartedActivityForResult().intent;
        assertEquals(VidTrimmer.class.getName(), trimmer.getComponent().getClassName());
        // The probed 6000 ms duration is passed to the trimmer as an extra.
        assertEquals(6000, trimmer.getIntExtra("ARG_VIDEO_TOTAL_DURATION", 0));

        // Clears the dialog record, so the next check sees only what the second screen shows.
        ShadowDialog.reset();
        ActivityController<GrabFrame> second = open(clip);
        TestMedia.await(() -> player(second.get()).getTotalDuration() > 0);
        prepare(second.get(), clip);
        // The remembered choice skips the guide, and the trimmer request is made straight away.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNotNull(shadowOf(second.get()).getNextStartedActivityForResult());

        // true means the menu item was handled. A guide opened from the menu hides the "don't show
        // again" row.
        assertTrue(second.get().onOptionsItemSelected(new RoboMenuItem(R.id.show_guide)));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, again.findViewById(R.id.dont_show_again).getVisibility());
    }

    @Test
    public void trimResultGrabsTheChosenNumberOfFramesInOrder() throws Exception {
        File clip = TestMedia.video(folder.getRoot(), "clip.mp4", 6);
        ActivityController<GrabFrame> controller = open(clip);
        GrabFrame activity = controller.get();
        TestMedia.await(() -> player(activity).getTotalDuration() > 0);
        ((AppCompatSpinner) activity.findViewById(R.id.frame_count_spinner)).setSelection(1);
        player(activity).performTrimClick();

        // A 500 ms trim is not applied: the start stays at 0 and no frames are grabbed.
        trimResult(controller, 2000, 500);
        assertEquals(0, player(activity).getStartPosition());
        assertEquals(0, grid(activity).getAdapter().getCount());

        player(activity).performTrimClick();
        // A start of 2000 and a length of 3000 give an end of 2000 + 3000 = 5000.
        trimResult(controller, 2000, 3000);
        assertEquals(2000, player(activity).getStartPosition());
        assertEquals(5000, player(activity).getEndPosition());
        TestMedia.await(() -> grid(activity).getAdapter().getCount() == 10);
        String[] frames = ((VideoFramesGrabber) activity.findViewById(R.id.frames_grabber)).getFrames();
        // Frame files are numbered from 1 with three digits, so 10 frames run from frame001 to
        // frame010.
        assertEquals("frame001.jpg", new File(frames[0]).getName());
        assertEquals("frame010.jpg", new File(frames[9]).getName());
    }

    @Test
    public void rangePastTheEndShowsNoFrames() throws Exception {
        // A 2-second clip, so the range set below starts far past the end of the video.
        File clip = TestMedia.video(folder.getRoot(), "clip.mp4", 2);
        GrabFrame activity = open(clip).get();
        TestMedia.await(() -> player(activity).getTotalDuration() > 0);
        VideoFramesGrabber grabber = activity.findViewById(R.id.frames_grabber);
        grabber.setVideoPath(clip.getAbsolutePath());
        // 30000 to 31000 ms lies entirely beyond the 2000 ms clip.
        grabber.setTrimRange(30000, 31000);
        TestMedia.await(() -> activity.findViewById(R.id.no_frames).getVisibility() == View.VISIBLE);
        assertEquals(0, grid(activity).getAdapter().getCount());
        // An empty range shows the no-frames view but leaves the screen open, unlike an unreadable
        // file.
        assertFalse(activity.isFinishing());
    }
}
