/*
 * Runs the FfmpegManager singleton, whose binary path must point to an executable file, against
 * clips made by the host's ffmpeg through TestMedia. The tests check the fields that probeMedia
 * fills into CommandOptions. They also check that runFfmpeg puts the binary path and -y before the
 * caller's arguments, reports that command line as the first output line, and returns a nonzero
 * code on failure. Another test checks that interrupting the calling thread ends the child process
 * and leaves the interrupt flag set. A last test checks that two formatDate helpers treat a
 * millisecond count as a duration.
 */
package app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.media.ui.MediaUtils;
import app.media2.ShareUtils;

import com.galvolix.Grabi.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FfmpegManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installsFromTheAssetAndProbesVideoAndAudio() throws Exception {
        // The clip is a 3-second, 320x240, 25 fps test pattern with a stereo sine track, encoded
        // as mpeg4 video and 128k mp2 audio, so every probed field has a known expected value.
        File clip = TestMedia.ffmpeg(new File(folder.getRoot(), "av.mkv"), "-f", "lavfi", "-i", "testsrc=d=3:s=320x240:r=25",
                "-f", "lavfi", "-i", "sine=d=3", "-ac", "2", "-c:v", "mpeg4", "-b:v", "300k", "-c:a", "mp2", "-b:a", "128k");
        Context context = RuntimeEnvironment.getApplication();
        FfmpegManager manager = FfmpegManager.getInstance(context);
        assertTrue(new File(manager.getBinaryPath()).canExecute());

        CommandOptions options = manager.probeMedia(new CommandOptions(clip.getAbsolutePath()));
        // Container timing can round, so the probed duration gets 50 ms of slack either way.
        assertTrue(Math.abs(options.durationMs - 3000) <= 50);
        assertEquals("mpeg4", options.videoCodec);
        assertEquals("320x240", options.resolution);
        assertEquals("25 fps", options.frameRate);
        assertEquals("mp2", options.audioCodec);
        assertEquals("stereo", options.channels);
        assertEquals("128 kb/s", options.audioBitrate);
    }

    @Test
    public void runAddsTheBinaryAndOverwriteFlagAndReportsTheExitCode() {
        FfmpegManager manager = FfmpegManager.getInstance(RuntimeEnvironment.getApplication());
        final List<String> lines = new ArrayList<>();
        ProcessCallbacks callbacks = new ProcessCallbacks() {
            @Override
            public void onOutputLine(String line) {
                lines.add(line);
            }
        };
        StringListParcel.Builder builder = new StringListParcel.Builder();
        builder.addOption("-i", new File(folder.getRoot(), "missing.mp4").getPath());
        // The input file does not exist, so ffmpeg has to fail with a nonzero exit code.
        assertNotEquals(0, manager.runFfmpeg(builder.build(), callbacks));
        assertTrue(lines.get(0).startsWith(manager.getBinaryPath() + " -y -i "));
    }

    @Test
    public void interruptedRunStopsFfmpegAndKeepsTheInterrupt() throws Exception {
        final FfmpegManager manager = FfmpegManager.getInstance(RuntimeEnvironment.getApplication());
        // Single-element arrays let the lambda and the anonymous callback hand values back to the
        // test thread.
        final Process[] started = new Process[1];
        final boolean[] interrupted = new boolean[1];
        final ProcessCallbacks callbacks = new ProcessCallbacks() {
            @Override
            public void onProcessStarted(Process process) {
                started[0] = process;
            }
        };
        final StringListParcel.Builder builder = new StringListParcel.Builder();
        // -re reads the 60-second null source at its native rate, so the run lasts long enough to
        // be interrupted part-way through.
        builder.addFlag("-re");
        builder.addOption("-f", "lavfi");
        builder.addOption("-i", "nullsrc=d=60");
        builder.addOption("-f", "null");
        builder.addRaw("-");
        Thread runner = new Thread(() -> {
            manager.runFfmpeg(builder.build(), callbacks);
            interrupted[0] = Thread.currentThread().isInterrupted();
        });
        runner.start();
        // The test waits until onProcessStarted has handed over the child process before it
        // interrupts the runner thread.
        TestMedia.await(() -> started[0] != null);
        runner.interrupt();
        runner.join(10000);
        try {
            // The child must exit within 5 seconds of the interrupt, and the finally block kills
            // it in any case so that a failed check leaves no ffmpeg running.
            assertTrue(started[0].waitFor(5, TimeUnit.SECONDS));
            assertTrue(interrupted[0]);
        } finally {
            started[0].destroyForcibly();
        }
    }

    @Test
    public void seekTimesKeepTheirMillisecondsInAnyZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // London kept summer time all through 1970, so a zone shift would show as an hour.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
            assertEquals("00:00:02.050", MediaUtils.formatDate("HH:mm:ss.SSS", 2050));
            // 65005 ms is 1 min 5 s 5 ms, so the output must carry the minutes and zero-pad the
            // milliseconds to 005.
            assertEquals("00:01:05.005", ShareUtils.formatDate("HH:mm:ss.SSS", 65005));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
