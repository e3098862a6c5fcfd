/*
 * Robolectric tests for batch conversion. MultiConvertActivity forwards a batch of ProcessInfo
 * tasks to MultiConvertService with ACTION_CONVERT. The service runs each task's ffmpeg arguments
 * in turn, reports through ConvertListener callbacks, and posts progress and then finished
 * notifications. The activity then opens ConvertResultsActivity. Further tests cover failure and
 * cancel cleanup, no resend on recreate, an adapter row without a status, and the results screen
 * for one or many results. Listeners, the runner and the click gate are shared statically between
 * tests. The probe helper runs ffprobe from the host path.
 */
package com.galvolix.fmpegmediaconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvolix.Grabi.R;
import com.galvolix.Grabi.TestMedia;
import com.galvolix.fmpegmediaconverter.service.MultiConvertService;
import com.galvolix.videoplayer.player.VideoPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media.ViewIds;
import app.media2.DebouncedClickListener;
import app.shell.StringListParcel;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo;
import com.galvolix.fmpegmediaconverter.ui.ProcessAdapter;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo.ProcessStatus;

@RunWith(RobolectricTestRunner.class)
public class MultiConvertActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A caller's task: the ffmpeg arguments in resultInfo, max = expected output duration in ms. */
    static ProcessInfo task(String title, File out, int maxMs, String... args) {
        // The default arguments come first, then the caller's arguments, then the output path
        // last. max is the progress scale; the first test sees a finished 6000 ms task report a
        // progress of 6000.
        StringListParcel.Builder builder = new StringListParcel.Builder().addDefaultArgs();
        for (String arg : args) builder.addRaw(arg);
        ProcessInfo info = new ProcessInfo();
        info.title = title;
        info.filePath = out.getAbsolutePath();
        info.max = maxMs;
        info.resultInfo = builder.addRaw(out.getAbsolutePath()).build();
        return info;
    }

    /**
     * The same bundle serves as activity extras and as the argument to newConvertIntent.
     */
    static Bundle batch(ProcessInfo... tasks) {
        Bundle extras = new Bundle();
        extras.putParcelableArray(MultiConvertService.ARG_MULTI_PROCESS_LIST, tasks);
        return extras;
    }

    /** Records the service's events as a second caller would. */
    static class Recorder implements MultiConvertService.ConvertListener {
        final List<Integer> percents = new ArrayList<>(); // of the first task
        /**
         * The channel of notification 1 at each progress event, or null when none is posted yet.
         */
        final List<String> progressChannels = new ArrayList<>();
        final List<Integer> switchedTo = new ArrayList<>();
        final List<Integer> switchedFrom = new ArrayList<>(); // 0 for none
        /**
         * Despite its name, this list gets one entry per onTaskStarted call, and the cancel test
         * counts those calls.
         */
        final List<ProcessInfo> cancelled = new ArrayList<>();
        /**
         * Set only by onAllFailed. Since the success test sees it with a null exception, tests
         * treat all != null as the end of the batch.
         */
        List<ProcessInfo> all;
        Exception error;

        @Override public void onTaskStarted(ProcessInfo p) { cancelled.add(p); }
        @Override public void onBatchStarted(List<ProcessInfo> tasks) { }
        @Override public void onTaskEnded(ProcessInfo p) { }
        @Override public void onProgress(ProcessInfo p, int total) {
            // Only task id 1, the first in a batch, is recorded.
            if (p.id == 1) percents.add(total);
            Notification n = shadowOf(nm()).getNotification(1);
            progressChannels.add(n == null ? null : n.getChannelId());
        }
        @Override public void onTaskSwitched(ProcessInfo from, ProcessInfo to) {
            switchedTo.add(to.id);
            // The first switch has no previous task and is recorded as 0.
            switchedFrom.add(from == null ? 0 : from.id);
        }
        @Override public void onAllFailed(Exception e, List<ProcessInfo> tasks) { error = e; all = tasks; }
        @Override public void onQueued(List<ProcessInfo> tasks) { }
    }

    /** A tap past the shared debounce gate, which another test may have left closed. */
    static void tap(View view) {
        ((DebouncedClickListener) shadowOf(view).getOnClickListener()).onDebouncedClick(view);
    }

    /** The runner is a singleton kept while its binary exists: let the next test install its own. */
    @After
    public void dropBinary() {
        // Only the files are removed, not the directory. listFiles returns null when the directory
        // does not exist yet, and then nothing is deleted.
        File dir = new File(app.getDataDir(), "app_FmpegMgr/bin");
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    static NotificationManager nm() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static String probe(File file) throws Exception {
        // Prints the codec name of each stream as bare CSV. Errors are merged into the same
        // stream, so a failed probe returns the message instead of a codec name.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name",
                "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
        try (InputStream in = p.getInputStream()) {
            // The output is read fully before waitFor, so a full pipe cannot stall the process.
            String text = new String(in.readAllBytes()).trim();
            p.waitFor();
            return text;
        }
    }

    @Test
    public void convertsTwoFilesAndOpensTheResults() throws Exception {
        File video = TestMedia.video(folder.getRoot(), "v.mp4", 2);
        // A 6-second sine tone generated through lavfi.
        File audio = TestMedia.ffmpeg(new File(folder.getRoot(), "a.wav"), "-f", "lavfi", "-i", "sine=d=6");
        File dir = new File(Environment.getExternalStorageDirectory(), "conv");
        File webm = new File(dir, "v.webm");
        File mp3 = new File(dir, "a.mp3");
        Intent start = new Intent(app, MultiConvertActivity.class).putExtras(batch(
                task("audio", mp3, 6000, "-re", "-i", audio.getAbsolutePath(), "-c:a", "libmp3lame", "-b:a", "64k"),
                task("video", webm, 2000, "-i", video.getAbsolutePath(), "-c:v", "libvpx", "-b:v", "200k")));
        ActivityController<MultiConvertActivity> screen = Robolectric.buildActivity(MultiConvertActivity.class, start).setup();
        // The activity only starts the service; the test builds the service itself from that
        // intent and runs it.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(MultiConvertService.ACTION_CONVERT, command.getAction());

        Recorder recorder = new Recorder();
        // The recorder is registered before the service starts, so no event is missed.
        MultiConvertService.addListener(recorder);
        Robolectric.buildService(MultiConvertService.class, command).create().startCommand(0, 1);
        TestMedia.await(() -> recorder.all != null);

        assertNull(recorder.error);
        // The first switch is from no task, and the second is from task 1.
        assertEquals(Arrays.asList(0, 1), recorder.switchedFrom);
        assertEquals(ProcessStatus.SUCCESS, recorder.all.get(0).status);
        assertEquals(6000, recorder.all.get(0).progress);
        assertEquals(ProcessStatus.SUCCESS, recorder.all.get(1).status);
        assertEquals("vp8", probe(webm));
        assertEquals("mp3", probe(mp3));
        assertTrue(recorder.percents.toString(), recorder.percents.size() >= 2);
        // Progress of the first task must never go down.
        for (int i = 1; i < recorder.percents.size(); i++) {
            assertTrue(recorder.percents.toString(), recorder.percents.get(i) >= recorder.percents.get(i - 1));
        }
        // The last value must be higher than the first, so progress actually moved.
        assertTrue(recorder.percents.toString(), recorder.percents.get(recorder.percents.size() - 1) > recorder.percents.get(0));
        // The progress channel must have been used for notification 1 at least once while the
        // batch ran.
        assertTrue(recorder.progressChannels.toString(),
                recorder.progressChannels.contains("com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID"));
        // No parent class and no icon were handed in: the finished notification still comes, with the launcher icon.
        Notification done = shadowOf(nm()).getNotification(1);
        assertEquals("com.galvolix.fmpegmediaconverter.FINISH_CHANNEL_ID", done.getChannelId());
        assertEquals(R.mipmap.ic_launcher, done.icon);
        assertNotNull(done.contentIntent);

        // After the batch, the screen opens the results and finishes itself.
        Intent results = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ConvertResultsActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
        ConvertResultsActivity resultScreen = Robolectric.buildActivity(ConvertResultsActivity.class, results).setup().get();
        TestMedia.await(() -> true);
        // The report counts successful files.
        assertEquals("2 files converted.", ((TextView) resultScreen.findViewById(R.id.report)).getText().toString());
        RecyclerView list = resultScreen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.process_actions).getVisibility());
            assertTrue(row.findViewById(R.id.btn_share).isShown());
        }
        // The row title is the output file name, not the task's title "video".
        assertEquals("v.webm", ((TextView) list.getChildAt(1).findViewById(R.id.process_title)).getText().toString());
        // The open button of a video result starts VideoPlayer.
        tap(list.getChildAt(1).findViewById(R.id.btn_open));
        assertEquals(VideoPlayer.class.getName(), shadowOf(resultScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedAndCancelledTasksEndSoAndLeaveNoOutput() throws Exception {
        File dir = folder.newFolder("out");
        File bad = new File(dir, "bad.mp3");
        assertTrue(bad.createNewFile()); // a stale output that the failure must delete
        File slow1 = new File(dir, "s1.mp4"), slow2 = new File(dir, "s2.mp4"), slow3 = new File(dir, "s3.mp4");
        // -re with a 30-second test source keeps each slow task running long enough to be
        // cancelled mid-way.
        String[] slow = {"-re", "-f", "lavfi", "-i", "testsrc=d=30:s=160x120:r=10"};
        Recorder recorder = new Recorder();
        MultiConvertService.addListener(recorder);
        ServiceController<MultiConvertService> service = Robolectric.buildService(MultiConvertService.class,
                MultiConvertService.newConvertIntent(app, batch(
                        task("bad", bad, 2000, "-f", "lavfi", "-i", "sine=d=2", "-c:a", "no_such_encoder"),
                        task("s1", slow1, 30000, slow), task("s2", slow2, 30000, slow), task("s3", slow3, 30000, slow))))
                .create().startCommand(0, 1);

        // Waits until task 2 is current and has begun writing its output, so the cancel hits a
        // running task.
        TestMedia.await(() -> recorder.switchedTo.contains(2) && slow1.exists());
        // Cancels task 2 by its id on a second start command.
        service.withIntent(MultiConvertService.newCancelProcessIntent(app, 2)).startCommand(0, 2);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the service moves on after 200 ms
        TestMedia.await(() -> recorder.switchedTo.contains(3) && slow2.exists());
        // Cancel all is sent while task 3 runs.
        service.withIntent(MultiConvertService.newCancelAllIntent(app)).startCommand(0, 3);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestMedia.await(() -> recorder.all != null);

        assertEquals(Arrays.asList(ProcessStatus.FAIL, ProcessStatus.CANCEL, ProcessStatus.CANCEL, ProcessStatus.CANCEL),
                Arrays.asList(recorder.all.get(0).status, recorder.all.get(1).status, recorder.all.get(2).status, recorder.all.get(3).status));
        // Only three onTaskStarted calls are seen for the four tasks.
        assertEquals(3, recorder.cancelled.size());
        // Every output is gone, both the stale file from before and the partial files from
        // cancelled tasks.
        assertFalse(bad.exists());
        assertFalse(slow1.exists());
        assertFalse(slow2.exists());
        assertFalse(slow3.exists());
        // The service reports itself inactive once the batch is over.
        assertFalse(MultiConvertService.isServiceActive());
    }

    @Test
    public void recreatedScreenDoesNotSendItsBatchAgain() {
        File out = new File(folder.getRoot(), "x.mp3");
        // The task is never run; only the service start is checked.
        Intent start = new Intent(app, MultiConvertActivity.class).putExtras(batch(task("x", out, 1000, "-i", "x.wav")));
        ActivityController<MultiConvertActivity> screen = Robolectric.buildActivity(MultiConvertActivity.class, start).setup();
        assertNotNull(shadowOf(app).getNextStartedService());
        screen.recreate();
        // After recreate, no second start is sent, so the batch goes to the service only once.
        assertNull(shadowOf(app).getNextStartedService());
        screen.pause().stop().destroy();
    }

    @Test
    public void itemWithoutAStatusShowsItsTitle() {
        // A ProcessInfo with no status still has to render its title.
        ProcessInfo bare = new ProcessInfo();
        bare.title = "bare";
        View row = new ProcessAdapter(app, new ArrayList<>(Arrays.asList(bare))).getView(0, null, new FrameLayout(app));
        assertEquals("bare", ((TextView) row.findViewById(ViewIds.process_title)).getText().toString());
    }

    @Test
    public void resultScreenForOneResult() {
        // Built with no ffmpeg arguments and never run; its status is set by hand.
        ProcessInfo ok = task("ok", new File(folder.getRoot(), "ok.mp4"), 1000);
        ok.status = ProcessStatus.SUCCESS;
        ConvertResultsActivity screen = Robolectric.buildActivity(ConvertResultsActivity.class,
                ConvertResultsActivity.createIntent(app, new ProcessInfo[]{ok}, null)).setup().get();
        // A single result uses the single-process layout, with success options for a success.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.single_process_content).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.single_success_options).getVisibility());
        assertEquals(screen.getString(R.string.fmc_single_process_result_process_completed),
                ((TextView) screen.findViewById(R.id.single_process_title)).getText().toString());

        // Copies are made so each can take its own status without changing ok.
        ProcessInfo cancelled = ProcessInfo.copy(ok);
        cancelled.status = ProcessStatus.CANCEL;
        ProcessInfo failed = ProcessInfo.copy(ok);
        // NO_LEFT_SPACE_ERROR is counted as failed in the report.
        failed.status = ProcessStatus.NO_LEFT_SPACE_ERROR;
        screen = Robolectric.buildActivity(ConvertResultsActivity.class,
                ConvertResultsActivity.createIntent(app, new ProcessInfo[]{cancelled}, null)).setup().get();
        // A single cancelled result shows the close button, and tapping it finishes the screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.single_btn_close).getVisibility());
        assertEquals(screen.getString(R.string.fmc_single_process_result_process_canceled),
                ((TextView) screen.findViewById(R.id.single_process_title)).getText().toString());
        tap(screen.findViewById(R.id.single_btn_close));
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(ConvertResultsActivity.class,
                ConvertResultsActivity.createIntent(app, new ProcessInfo[]{ok, cancelled, failed}, null)).setup().get();
        // Each status is counted on its own: one success, one cancel and one failure.
        assertEquals("1 file converted. 1 cancelled. 1 failed.",
                ((TextView) screen.findViewById(R.id.report)).getText().toString());
    }
}
