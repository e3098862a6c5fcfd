/*
 * Every generated file goes through the ffmpeg method, which runs the host's ffmpeg as a child
 * process with fixed leading options and the output path last. video is a thin wrapper that asks
 * it for a small test-pattern clip. await polls a condition between passes of Robolectric's main
 * looper.
 */
package com.galvolix.Grabi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Media made with this machine's ffmpeg, and a wait that keeps the main looper running. */
public final class TestMedia {

    private TestMedia() {
    }

    public static File video(File dir, String name, int seconds) throws Exception {
        // Produces a 160x120, 10 fps test pattern lasting the given number of seconds.
        return ffmpeg(new File(dir, name), "-f", "lavfi", "-i", "testsrc=d=" + seconds + ":s=160x120:r=10", "-pix_fmt", "yuv420p");
    }

    public static File ffmpeg(File out, String... args) throws Exception {
        out.getParentFile().mkdirs();
        // -y overwrites an existing output, -loglevel error limits the log to errors, and the
        // output path is always the last argument.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        command.add(out.getAbsolutePath());
        // inheritIO sends ffmpeg's messages to the test console, and a nonzero exit code fails the
        // caller with the output file named.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed for " + out);
        }
        return out;
    }

    /** Runs the main looper until the condition holds; fails after 60 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // Idling before each check lets the main-thread callbacks that set the condition run
            // first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
