/*
 * Installs and runs an ffmpeg executable. The singleton's constructor runs findOrInstallBinary. It
 * reuses the path stored under NATIVE_PATH when that file's SHA-1 matches the digest for the
 * detected CPU ABI, and otherwise lets installBinary retry extractNativeBinary, which unpacks an
 * asset archive and keeps the entry named after the ABI. runFfmpeg puts the stored binary and -y
 * at the head of a command list, and runProcess starts it, hands every stderr line to
 * ProcessCallbacks and reports the exit code. probeMedia runs an input-only command and lets
 * ClipInfoParser fill CommandOptions. Install steps return null once the thread is interrupted.
 */
package app.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.logging.AppLog;
import app.io.file.util.FileCleaner;

import com.galvolix.fmpegmediaconverter.ffmpeg.archextractor.NativeLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FfmpegManager {
    private static FfmpegManager instance;
    /**
     * Set once by the constructor from findOrInstallBinary, and null when the install was
     * cancelled or found nothing. getInstance reads it to decide whether to rebuild, while
     * runFfmpeg reads the stored preference instead.
     */
    private String binaryPath;
    /**
     * A preferences file named after the package. Its NATIVE_PATH entry holds the installed binary
     * path and is the value runFfmpeg puts at the head of every command.
     */
    private SharedPreferences prefs;
    /**
     * Besides serving as prefixes in getCpuAbi, these are the only targets extractNativeBinary
     * accepts and the entry names it looks for in the unpacked archive.
     */
    private static final List<String> supportedAbis = Arrays.asList("armeabi-v7a", "arm64");

    private FfmpegManager(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The whole lookup, and a possible install, runs on the calling thread. Constructing
        // through getInstance can therefore take as long as five extraction attempts with their
        // pauses.
        this.resolveBinaryPath(context);
    }

    /**
     * Reads the interrupt flag without clearing it, so repeated checks stay true once set.
     */
    private boolean isCancelled() {
        return Thread.currentThread().isInterrupted();
    }

    private int runProcess(List<String> commands, ProcessCallbacks callbacks) {
        if (commands == null || commands.size() == 0) {
            throw new IllegalArgumentException("cmds list is empty");
        } else {
            // arr is the argv handed to ProcessBuilder. sb joins the same elements with single
            // spaces, with a trailing one, for the echo to the callback and for the reader's name.
            String[] arr = new String[commands.size()];
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < commands.size(); ++i) {
                // Formatting with "%s" turns a null element into the text "null" rather than
                // failing.
                arr[i] = String.format(Locale.US, "%s", commands.get(i));
                sb.append(arr[i]).append(' ');
            }

            String cmdLog = sb.toString();
            // The uppercased copy is used only to name the reader thread. The echo to the callback
            // keeps the original case.
            cmdLog = cmdLog.toUpperCase(Locale.ENGLISH);
            ProcessBuilder processBuilder = new ProcessBuilder(arr);
            int result;
            Process process;
            if (callbacks != null) {
                // The full command line is echoed to the callback as the first output line, before
                // the process starts.
                callbacks.onOutputLine(sb.toString());
            }

            try {
                process = processBuilder.start();
            } catch (IOException e) {
                // The IOException from start() propagates unchecked, so runProcess does not
                // declare it.
                throw sneakyThrow(e);
            }
            // onProcessStarted receives the Process before any of its output is read, so the
            // caller holds it for the whole run.
            if (callbacks != null) {
                callbacks.onProcessStarted(process);
            }

            // Only stderr is read, since that is where ffmpeg writes its log and stream info. The
            // command text, uppercased with a trailing '*', is passed as the reader's name.
            ShellOutputReader shellObserver = new ShellOutputReader(cmdLog + '*', process.getErrorStream(),
                    callbacks);
            // The reader is started before waitFor so stderr is drained while ffmpeg runs. An
            // unread pipe that fills up would block ffmpeg, and then waitFor would never return.
            shellObserver.start();

            try {
                AppLog.info("Shell::", "Wait for Process");
                // result is ffmpeg's own exit status, 0 when the command succeeded.
                result = process.waitFor();
                AppLog.info("Shell::", "Process finished");
            } catch (InterruptedException e) {
                try {
                    // A failure to interrupt the reader is ignored. Destroying the process next
                    // ends its stderr stream as well.
                    shellObserver.interrupt();
                } catch (Throwable ignored) {

                }
                // The caller was cancelled: stop ffmpeg and keep the interrupt for the caller.
                process.destroy();
                Thread.currentThread().interrupt();

                // A cancelled run reports 1 to onExitCode and to the caller, so it cannot be told
                // apart from an ffmpeg failure by the code alone.
                result = 1;
                AppLog.info("Shell::", "Processed Interrupted: " + e.getMessage());
            }

            try {
                long time = System.currentTimeMillis();
                AppLog.info("Shell::", "Wait for shellObserver: " + time);
                // Waits for the reader to drain stderr, so every line reaches the callback before
                // onExitCode.
                shellObserver.join();
                AppLog.info("Shell::", "shellObserver is Dead: " + System.currentTimeMillis() + ":" + (time + 200L));
            } catch (InterruptedException e) {
                AppLog.info("Shell::", "Failed Wait for shellObserver");
                // After a cancelled waitFor the interrupt flag is already set, so join throws at
                // once and control lands here. onExitCode may then run while the reader is still
                // delivering lines.
                Thread.currentThread().interrupt();
            }

            AppLog.info("Shell::", "Result code: " + result);
            if (callbacks != null) {
                callbacks.onExitCode(result);
            }

            return result;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception leaves
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    private static String getCpuAbi() {
        String val = NativeLoader.getCPUABI();
        // A null from the loader becomes "", which prefixes neither name, so control reaches the
        // Build.CPU_ABI fallback.
        if (val == null) {
            val = "";
        }

        // This default means the method never returns null and only ever returns one of the two
        // supportedAbis names.
        String ret = "armeabi-v7a";

        // List order matters: "armeabi-v7a" is tested before "arm64". The first ABI that prefixes
        // the trimmed loader value wins.
        Iterator<String> iterator = supportedAbis.iterator();

        String abi;
        while (iterator.hasNext()) {
            abi = iterator.next();
            if (val.trim().startsWith(abi)) {
                // The pre-Lollipop downgrade applies only when the value is exactly "arm64".
                // "arm64-v8a" from the loader matches the prefix and returns "arm64" at any API
                // level.
                if ("arm64".equals(val) && !isLollipop()) {
                    ret = "armeabi-v7a";
                } else {
                    ret = abi;
                }

                return ret;
            }
        }

        // This fallback runs only when the loader value matched no supported prefix. Anything
        // other than arm64-v8a or an armeabi variant, such as x86, keeps "armeabi-v7a".
        abi = Build.CPU_ABI;
        if (abi != null) {
            if (abi.toLowerCase().equals("arm64-v8a")) {
                if (!isLollipop()) {
                    ret = "armeabi-v7a";
                } else {
                    ret = "arm64";
                }
            } else if (abi.toLowerCase().contains("armeabi")) {
                ret = "armeabi-v7a";
            }
        }

        return ret;
    }

    /**
     * Both digests are lowercase hex, the form computeSha1 produces, and callers compare them with
     * equalsIgnoreCase in any case.
     */
    private static String getExpectedSha1(String abi) {
        if (abi == null) {
            abi = "";
        }

        // Only "arm64" (after lowercasing and trimming) gets the second digest. Every other value,
        // including null or empty, keeps this default.
        String expSha1 = "3586927042b7156a303d4858a60ec12927b2c77f";
        // Lowercasing and trimming first means " ARM64 " selects the second digest too.
        abi = abi.toLowerCase();
        abi = abi.trim();
        // match stays -1 unless the equals check passes, and -1 hits the inner default, which
        // returns the first digest.
        byte match = -1;
        // A hash match is confirmed with equals before selecting the arm64 digest. Both case and
        // inner case fall through to the return on purpose.
        switch (abi.hashCode()) {
            case 93084186:
                if (abi.equals("arm64")) {
                    match = 0;
                }
            default:
                switch (match) {
                    case 0:
                        expSha1 = "0134052db7c09998d98446e0f0ff5a4ae337d971";
                    default:
                        return expSha1;
                }
        }
    }

    private void resolveBinaryPath(Context context) {
        this.binaryPath = this.findOrInstallBinary(context);
    }

    private int runCommandList(List<String> commands, ProcessCallbacks callbacks) {
        return this.runProcess(commands, callbacks);
    }

    /**
     * The instance is rebuilt, and extraction is possibly rerun, on every call until it holds a
     * path that exists on disk.
     */
    public static FfmpegManager getInstance(Context context) {
        if (instance == null || TextUtils.isEmpty(instance.getBinaryPath())
                || !(new File(instance.getBinaryPath())).exists()) {
            // A null path, from a cancelled or failed install, counts as empty here, so the next
            // call tries the lookup and install again.
            instance = new FfmpegManager(context);
        }

        return instance;
    }

    /**
     * Forwards each line that reaches onLine to the callbacks given to runProcess. A null listener
     * drops the lines.
     */
    private class ShellOutputReader extends StreamReaderThread implements StreamReaderThread.LineListener {
        private ProcessCallbacks listener;

        ShellOutputReader(String cmd, InputStream inputStream, ProcessCallbacks listener) {
            super(cmd, inputStream);
            this.listener = listener;
        }

        public void onLine(String line) {
            if (this.listener != null) {
                this.listener.onOutputLine(line);
            }

        }
    }

    /**
     * Callback for probeMedia that parses ffmpeg's stderr line by line into the CommandOptions it
     * was given. Each matching line overwrites the fields, so with several streams of one kind the
     * last one printed wins.
     */
    private class ClipInfoParser extends ProcessCallbacks {
        private CommandOptions options;

        public ClipInfoParser(CommandOptions options) {
            this.options = options;
        }

        public void onOutputLine(String line) {
            AppLog.info("Shell::ClipInfo::", line);
            // The first line here is the command line echoed by runProcess, and it goes through
            // the same checks. A match without a colon and value, such as "rotate" in a file name,
            // leaves rotation alone because split then gives fewer than two parts.
            if (line == null) {
                line = "";
            }

            // ffmpeg prints markers such as "Duration:" and "Stream #0:0: Video:", so lowercasing
            // lets the lowercase tests below match them.
            line = line.toLowerCase();
            line = line.trim();
            // Keeps the lowercased, trimmed original, because line is reassigned by the parsers
            // below and the rotate search needs the raw text.
            String lowerLine = line;
            // Example: "duration: 00:01:30.50, start: 0.000" sets durationText to "00:01:30.50"
            // and durationMs to 90500.
            if (line.contains("duration:")) {
                line = this.parseDuration(line);
                this.options.durationText = line;
                // Example: "duration: n/a, start: 0.000" gives durationText "" and durationMs -1,
                // because the empty text has fewer than three parts.
                this.options.durationMs = (long) this.parseTimeToMs(line);
                AppLog.info("Shell::VideoInfo::duration: ", line + ", " + this.options.durationMs);
            } else if (line.contains(": video:")) {
                line = this.parseVideoInfo(line);
                AppLog.info("Shell::VideoInfo: ", line);
                if (line != null) {
                    // parseVideoInfo always yields four comma-separated fields. Absent values come
                    // through as the text "null", so the split never returns fewer than four
                    // parts.
                    String[] split = line.split(",");
                    this.options.videoCodec = split[0];
                    this.options.resolution = split[1];
                    this.options.videoBitrate = split[2];
                    this.options.frameRate = split[3];
                }
            } else if (line.contains(": audio:")) {
                line = this.parseAudioInfo(line);
                AppLog.info("Shell::AudioInfo: ", line);
                if (line != null) {
                    String[] split = line.split(",");
                    this.options.audioCodec = split[0];
                    this.options.sampleRate = split[1];
                    this.options.channels = split[2];
                    this.options.audioBitrate = split[3];
                }
            }

            // Flag 8 is Pattern.MULTILINE. Example: "rotate          : 90" (older ffmpeg) or
            // "displaymatrix: rotation of 90.00 degrees" (ffmpeg 5 and later) is reduced to "90"
            // and stored in rotation.
            Matcher matcher = Pattern.compile("(?:rotate|displaymatrix: rotation of)[ ]*:?[ ]*[\\d+-]*", 8).matcher(lowerLine);
            if (matcher.find()) {
                String rotate = matcher.group(0).replace("displaymatrix: rotation of", "rotate:");
                rotate = rotate.replaceAll(" ", "");
                rotate = rotate.trim();
                String[] split = rotate.split(":");
                if (split.length >= 2) {
                    this.options.rotation = split[1].trim();
                    AppLog.info("Shell::VideoInfo::rotate: ", this.options.rotation);
                }
            }

        }

        /**
         * Returns null when there is no "duration:" marker, and an empty string when no digits
         * follow it.
         */
        private String parseDuration(String code) {
            code = code.toLowerCase();
            code = code.trim();
            String duration = null;
            if (!TextUtils.isEmpty(code)) {
                if (code.contains("duration:")) {
                    // The lookbehind leaves "duration:" out of the match. The match stops at the
                    // first character that is not a space, digit, colon or dot, such as the comma
                    // after the time.
                    Matcher matcher = Pattern.compile("(?<=duration:)[ ]*[\\d:.]*", 8).matcher(code);
                    if (matcher.find()) {
                        duration = matcher.group(0);
                        duration = duration.replace("duration:", "");
                        duration = duration.trim();
                    }
                }
            }

            return duration;
        }

        /**
         * Expects hours:minutes:seconds, with fractional seconds allowed. Fewer than three parts,
         * null, or an unparsable number gives -1. Example: "01:02:03.5" gives 3723500.
         */
        private double parseTimeToMs(String time) {
            if (time == null) {
                time = "";
            }

            double ms = -1.0D;
            // Only the first three parts are used, so "1:2:3:4" reads as 1 hour, 2 minutes and 3
            // seconds, giving 3723000.
            String[] parts = time.split(":");
            if (parts.length < 3) {
                return ms;
            } else {
                try {
                    ms = Double.parseDouble(parts[0]) * 60.0D * 60.0D;
                    ms += Double.parseDouble(parts[1]) * 60.0D;
                    ms += Double.parseDouble(parts[2]);
                    ms *= 1000.0D;
                    return ms;
                } catch (NumberFormatException e) {
                    return -1.0D;
                }
            }
        }

        private String parseVideoInfo(String videoLine) {
            if (!TextUtils.isEmpty(videoLine) && videoLine.contains("video:") && videoLine.length() >= 6) {
                // Example: "stream #0:0: video: h264 (high), yuv420p, 1920x1080, 4500 kb/s, 29.97
                // fps" gives "h264,1920x1080,4500 kb/s,29.97 fps". The codec is the first word
                // before the first comma.
                videoLine = videoLine.substring(videoLine.indexOf("video:") + 6);
                videoLine = videoLine.trim();
                String[] parts = videoLine.split(",");
                String codec = parts[0];
                codec = codec.trim();
                parts = codec.split(" ");
                codec = parts[0];
                codec = codec.trim();
                String resolution = null;
                String bitrate = null;
                String fps = null;
                // Requires at least two digits on each side, with no leading zero. "1920x1080" and
                // "720x480" match; "0x0" does not.
                Matcher matcher = Pattern.compile("(\\b[^0]\\d+x[^0]\\d+\\b)", 8).matcher(videoLine);
                if (matcher.find()) {
                    resolution = matcher.group(0);
                    resolution = resolution.trim();
                }

                // This takes the first "kb/s" in the line. Because [\d.]* may match nothing, a
                // bare "kb/s" also matches and gives "kb/s" with no number.
                matcher = Pattern.compile("[ ]*[\\d.]*[ ]*(kb\\/s)", 8).matcher(videoLine);
                if (matcher.find()) {
                    bitrate = matcher.group(0);
                    bitrate = bitrate.toLowerCase();
                    bitrate = bitrate.trim();
                }

                matcher = Pattern.compile("([ ]*[\\d.]*[ ]*)(fps)", 8).matcher(videoLine);
                if (matcher.find()) {
                    fps = matcher.group(0);
                    fps = fps.toLowerCase();
                    fps = fps.trim();
                }

                return codec + "," + resolution + "," + bitrate + "," + fps;
            } else {
                return null;
            }
        }

        private String parseAudioInfo(String audioLine) {
            if (!TextUtils.isEmpty(audioLine) && audioLine.contains("audio:") && audioLine.length() >= 6) {
                audioLine = audioLine.trim();
                audioLine = audioLine.substring(audioLine.indexOf("audio:") + 6);
                audioLine = audioLine.trim();
                String[] parts = audioLine.split(",");
                String codec = parts[0];
                codec = codec.trim();
                parts = codec.split(" ");
                codec = parts[0];
                codec = codec.trim();
                String hz = null;
                // Channels default to "mono" unless "stereo" appears. Example: "aac (lc), 44100
                // hz, stereo, fltp, 128 kb/s" gives "aac,44100 hz,stereo,128 kb/s".
                String channels = "mono";
                String kbits = null;
                Matcher matcher = Pattern.compile("([ ]*[\\d.]*[ ]*)(hz)", 8).matcher(audioLine);
                if (matcher.find()) {
                    hz = matcher.group(0);
                    hz = hz.trim();
                }

                // Any other layout, "5.1(side)" for instance, keeps "mono".
                if (audioLine.toLowerCase().contains("stereo")) {
                    channels = "stereo";
                }

                matcher = Pattern.compile("([ ]*[\\d.]*[ ]*)(kb\\/s)", 8).matcher(audioLine);
                if (matcher.find()) {
                    kbits = matcher.group(0);
                    kbits = kbits.toLowerCase();
                    kbits = kbits.trim();
                }

                return codec + "," + hz + "," + channels + "," + kbits;
            } else {
                return null;
            }
        }

        /**
         * The exit code is ignored. ffmpeg given an input and no output exits with an error even
         * after printing the stream information this parser reads.
         */
        public void onExitCode(int code) {
        }

        public void onProcessStarted(Process process) {
            super.onProcessStarted(process);
        }
    }

    private File extractNativeBinary(Context context, String targetCpuAbi, String outputName) {
        if (isCancelled()) {
            return null;
        } else {
            // Any ABI outside supportedAbis is treated as "armeabi-v7a", so the entry name below
            // always matches one of those two.
            if (targetCpuAbi == null || !supportedAbis.contains(targetCpuAbi.trim().toLowerCase())) {
                targetCpuAbi = "armeabi-v7a";
            }

            boolean success = false;
            boolean interrupted = true;
            File dir = null;
            File destination = null;
            File temp = null;
            AppLog.info("Extract:ExtractArchive:", "Start...");

            int exCode;
            try {
                // getDir creates the folder under the app's private data if it is missing. Mode 0
                // is MODE_PRIVATE.
                dir = context.getDir("FmpegMgr", 0);
                temp = new File(dir, "bin");
                // bin is wiped before every extraction, so entries from an earlier attempt cannot
                // be picked up.
                FileCleaner.deleteDirectory(temp.getPath());

                try {
                    if (this.isCancelled()) {
                        return null;
                    }

                    temp.mkdirs();
                    // Unpacks the asset lcodecs.so into bin. The loader's return code picks the
                    // branch of the switch below.
                    exCode = NativeLoader.extractFromAssets(context.getAssets(), "lcodecs.so", temp.getAbsolutePath());
                } catch (Throwable e) {
                    // A throw wipes bin here, and the 2 set next makes the switch wipe it again.
                    FileCleaner.deleteDirectory(temp.getPath());
                    AppLog.info("Extract:ExtractArchive:", "Failed: " + e.getMessage());
                    exCode = 2;
                }

                if (this.isCancelled()) {
                    return null;
                }

                interrupted = this.isCancelled();
                AppLog.info("Extractt:IsInterrupted", "" + interrupted);
                AppLog.info("Extract:ExtractArchive:", "Done with code: " + exCode);
                // Codes 0 and 1 go on to look for the entry. A Throwable during extraction is
                // mapped to 2. Every path except a successful entry returns null.
                switch (exCode) {
                    case 0:
                    case 1:
                        // destination is bin/outputName, which is bin/ffmpeg when installBinary
                        // calls this method.
                        destination = new File(temp, outputName);
                        String destPath = destination.getAbsolutePath();
                        File[] files = temp.listFiles();
                        int fileCount = files.length;

                        // Example: with target "arm64" and entries "arm64" and "armeabi-v7a", the
                        // first is renamed to bin/ffmpeg and made executable, the second is
                        // deleted, and bin/ffmpeg is returned.
                        for (int i = 0; i < fileCount; ++i) {
                            File f = files[i];
                            // Only the entry named exactly after the ABI becomes the binary. If
                            // the rename fails, the entry is used where it lies.
                            if (targetCpuAbi.equalsIgnoreCase(f.getName())) {
                                AppLog.info("Extract:Target", targetCpuAbi + ", " + f.getName());
                                if (!f.renameTo(new File(destPath))) {
                                    destPath = f.getAbsolutePath();
                                }

                                // Counts as success only if the file is already executable or can
                                // be made executable for all users.
                                if (!(new File(destPath)).canExecute() && !(new File(destPath)).setExecutable(true, false)) {
                                    success = false;
                                } else {
                                    success = true;
                                }

                                AppLog.info("Extract:Target:Rename", "" + success);
                            } else {
                                AppLog.info("Extract:", targetCpuAbi + ", " + f.getName());
                                FileCleaner.deleteDirectory(f.getPath());
                            }
                        }

                        // A cancel during the loop discards the result even when the binary is
                        // ready, and bin is left as it is.
                        interrupted = this.isCancelled();
                        if (interrupted) {
                            return null;
                        }

                        if (success) {
                            AppLog.info("ExtractNative::", "finished...");
                            return new File(destPath);
                        }

                        // Reached when there was no ABI entry, or it could not be made executable.
                        // bin is wiped, and null is returned.
                        FileCleaner.deleteDirectory(temp.getPath());
                        AppLog.info("ExtractNative::", "failed...");
                        break;
                    case 2:
                    case 8:
                        FileCleaner.deleteDirectory(temp.getPath());
                        break;
                    // Return codes other than 0, 1, 2 and 8 leave bin in place and return null.
                    default:
                        break;
                }
            } catch (Throwable e) {
                // Any failure here, getDir included, becomes null instead of propagating to
                // installBinary.
                return null;
            }

            return null;
        }
    }

    private String installBinary(Context context, String outputName) {
        // tryCount counts attempts from 0. The loop runs at most maxRetries, five, times, with a
        // 200 ms pause after every attempt that did not return.
        int tryCount = 0;
        byte maxRetries = 5;
        boolean retriesExceeded;
        do {
            if (this.isCancelled()) {
                return null;
            }

            retriesExceeded = false;

            try {
                AppLog.info("Extract:CpuTarget::", getCpuAbi());
                String targetCpuAbi = getCpuAbi();
                File binary = this.extractNativeBinary(context, targetCpuAbi, outputName);
                if (this.isCancelled()) {
                    return null;
                }

                if (binary != null) {
                    if (this.isCancelled()) {
                        return null;
                    }

                    // Sets mode 777 through a shell call and waits for it before hashing the file.
                    Runtime.getRuntime().exec("chmod 777 " + binary.getAbsolutePath()).waitFor();
                    if (this.isCancelled()) {
                        return null;
                    }

                    // computeSha1 returns null for an unreadable file.
                    // expected.equalsIgnoreCase(null) is false, so such a binary is accepted only
                    // on the last attempt.
                    String current = computeSha1(binary.getAbsolutePath());
                    // On the fifth and last attempt (tryCount 4), the extracted binary is accepted
                    // even when its digest does not match.
                    if (tryCount + 1 >= maxRetries) {
                        retriesExceeded = true;
                    }
                    String expected = getExpectedSha1(targetCpuAbi);
                    if (this.isCancelled()) {
                        return null;
                    }

                    AppLog.info("CompareNative::", expected + ", " + current);
                    // A mismatch falls through to the pause and the next pass, which wipes bin and
                    // extracts again.
                    if (expected.equalsIgnoreCase(current) || retriesExceeded) {
                        return binary.getAbsolutePath();
                    }
                }
            } catch (Throwable e) {
                AppLog.error("FmpegMgr", "installBinary failed: " + e.getLocalizedMessage());
                // An interrupt while waiting for chmod is kept for the isCancelled check below.
                if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            }

            if (this.isCancelled()) {
                return null;
            }

            // An interrupt that lands during this sleep clears the thread's interrupt flag, so it
            // is set again for the following isCancelled check.
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            if (this.isCancelled()) {
                return null;
            }
        } while (++tryCount < maxRetries);

        // Reached only after five attempts that produced no binary at all. A binary that merely
        // mismatched is returned on the fifth attempt instead.
        return null;
    }

    /**
     * Returns the digest as 40 lowercase hex characters, or null if the path is empty, missing, or
     * unreadable.
     */
    private static String computeSha1(String filePath) {
        if (!TextUtils.isEmpty(filePath) && (new File(filePath)).exists()) {
            try {
                // The digest covers the whole file, read in 1024-byte chunks, so a truncated or
                // changed binary gives a different result.
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                InputStream fis = new BufferedInputStream(new FileInputStream(filePath));
                byte[] buf = new byte[1024];

                int n;
                while ((n = fis.read(buf)) != -1) {
                    digest.update(buf, 0, n);
                }
                fis.close();

                Formatter formatter = new Formatter();
                byte[] hash = digest.digest();
                int hashLength = hash.length;

                for (int i = 0; i < hashLength; ++i) {
                    byte b = hash[i];
                    // %02x applied to a byte formats it as unsigned two-digit hex, so the 20
                    // digest bytes give 40 characters.
                    formatter.format("%02x", b);
                }

                return formatter.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private String findOrInstallBinary(Context context) {
        // A file at ffmpeg under the bin folder from getDir is deleted on every lookup. The
        // current install lives under FmpegMgr/bin instead.
        File oldBinary = new File(context.getDir("bin", Context.MODE_PRIVATE), "ffmpeg");
        if (oldBinary.exists()) {
            FileCleaner.deleteDirectory(oldBinary.getPath());
        }

        SharedPreferences.Editor editor = this.prefs.edit();
        // A stored path pointing at the older bin/ffmpeg location is dropped, so a binary there is
        // never reused.
        String binaryPath = this.prefs.getString("NATIVE_PATH", "");
        if (!TextUtils.isEmpty(binaryPath) && oldBinary.getPath().equals((new File(binaryPath)).getPath())) {
            editor.remove("NATIVE_PATH").commit();
            binaryPath = "";
        }

        if (this.isCancelled()) {
            return null;
        } else {
            // An empty or missing path hashes to null, which never equals the expected digest, so
            // it always leads to a fresh install.
            String current = computeSha1(binaryPath);
            // The digest is chosen for the ABI detected now. A stored binary whose digest belongs
            // to the other ABI does not match and is reinstalled.
            String expected = getExpectedSha1(getCpuAbi());
            if (this.isCancelled()) {
                return null;
            } else {
                AppLog.info("CompareNative1::", expected + ", " + current);
                if (expected.equalsIgnoreCase(current)) {
                    return binaryPath;
                } else {
                    AppLog.info("Extract::", "delete old file: " + binaryPath);
                    // Deletes the stale binary before installing. An empty path makes this do
                    // nothing.
                    FileCleaner.deleteDirectory(binaryPath);
                    binaryPath = this.installBinary(context, "ffmpeg");
                    // installBinary may return null. Storing null through the editor removes the
                    // key, so runFfmpeg then reads "".
                    editor.putString("NATIVE_PATH", binaryPath);
                    // commit writes synchronously, so a runFfmpeg call after construction reads
                    // the new path. A null result removes the entry.
                    editor.commit();
                    return binaryPath;
                }
            }
        }
    }

    /**
     * API 21 is the level below which arm64 is downgraded to "armeabi-v7a".
     */
    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public int runFfmpeg(StringListParcel cmds, ProcessCallbacks callback) {
        if (cmds == null) {
            throw new IllegalArgumentException("command is null");
        } else {
            List<String> commandChain = cmds.getValues();
            if (commandChain != null && !commandChain.isEmpty()) {
                // The binary comes from the stored preference, not from binaryPath. A missing
                // entry gives "", which is then put at the head of the command as it is.
                String binary = this.prefs.getString("NATIVE_PATH", "");
                // Example: ["./ffmpeg", "-i", "a.mp4", "b.mp3"] becomes [binary, "-y", "-i",
                // "a.mp4", "b.mp3"]. The list from getValues is modified in place.
                if (commandChain.get(0).equals("./ffmpeg")) {
                    commandChain.remove(0);
                }

                // The binary is prepended only when the list does not already start with it.
                // Together with the "-y" check, calling runFfmpeg twice with the same list changes
                // nothing the second time.
                if (!binary.equals(commandChain.get(0))) {
                    commandChain.add(0, binary);
                }

                // "-y" makes ffmpeg overwrite outputs without prompting. It is inserted right
                // after the binary unless it already appears anywhere in the list.
                if (!commandChain.contains("-y")) {
                    commandChain.add(1, "-y");
                }

                // Returns ffmpeg's exit code, or 1 when the calling thread was interrupted while
                // waiting.
                return this.runCommandList(commandChain, callback);
            } else {
                throw new IllegalArgumentException("commandChain is null");
            }
        }
    }

    public CommandOptions probeMedia(CommandOptions options) {
        StringListParcel.Builder builder = new StringListParcel.Builder();
        // The command holds only the -i option with the absolute input path, and runFfmpeg adds
        // the binary and -y in front of it.
        builder.addOption("-i", (new File(options.path)).getAbsolutePath());
        ClipInfoParser parser = new ClipInfoParser(options);
        // Blocks the calling thread until ffmpeg exits and ignores its exit code. The parser fills
        // options in place, so the same object is returned.
        this.runFfmpeg(builder.build(), parser);
        return options;
    }

    public String getBinaryPath() {
        return this.binaryPath;
    }
}
