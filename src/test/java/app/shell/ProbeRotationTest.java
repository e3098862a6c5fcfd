/*
 * Makes a one-second MP4 with the host's ffmpeg and stream-copies it into a second file tagged
 * rotate=90 on its first video stream. It then checks that probeMedia reports the rotation as the
 * string "90" and the duration as exactly 1000 ms. Because -c copy leaves the frames untouched,
 * only the rotation metadata differs between the two files.
 */
package app.shell;

import static org.junit.Assert.assertEquals;

import com.galvolix.Grabi.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ProbeRotationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void probeReadsTheRotationOfCurrentFfmpeg() throws Exception {
        File plain = TestMedia.video(folder.getRoot(), "plain.mp4", 1);
        File rotated = TestMedia.ffmpeg(new File(folder.getRoot(), "rotated.mp4"),
                "-i", plain.getAbsolutePath(), "-c", "copy", "-metadata:s:v:0", "rotate=90");
        CommandOptions info = FfmpegManager.getInstance(RuntimeEnvironment.getApplication())
                .probeMedia(new CommandOptions(rotated.getAbsolutePath()));
        assertEquals("90", info.rotation);
        assertEquals(1000, info.durationMs);
        // The runner is a singleton kept while its binary exists: let the next test install its own.
        new File(FfmpegManager.getInstance(RuntimeEnvironment.getApplication()).getBinaryPath()).delete();
    }
}
