/*
 * Turns free-form audio and video option text (bitrate, frame rate, resolution, sample rate,
 * channels, bit depth, rotation, codec) into values drawn from fixed per-format tables, falling
 * back to a default entry when the input does not match. Two nested static classes hold the
 * allowed values: VideoSupportTable is keyed by container and video codec, and CodecSupportTable
 * by audio format name. The top-level format and normalize methods lowercase and trim their input
 * and keep the first space-separated token. They then fetch a list from a table and return either
 * the matching entry or the entry at that table's default index. A separate helper estimates a
 * target video bitrate from size and frame-rate ratios. All tables are static and filled when the
 * class loads, and no method here writes to them afterwards.
 */
package com.galvolix.audiovideoconfig;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaOptionFormatter {
    /**
     * Text forms of the frame-rate bounds used by formatFrameRate, "1.0" and "30.0", formatted
     * with Locale.US so the decimal separator is always a dot.
     */
    static final String minFpsText = String.format(Locale.US, "%.1f", 1.0f); // 1 fps Minimum
    static final String maxFpsText = String.format(Locale.US, "%.1f", 30.0f); // 30 - Maximum

    /**
     * Keeps only the first space-separated token, so "2500 kbps" yields "2500 kb/s", with the
     * token text kept as typed ("128.5" stays "128.5"). Values outside 5 to 50000 become "1000
     * kb/s", and so do null, empty and non-numeric input, because null becomes "" and parsing ""
     * throws NumberFormatException.
     */
    public static String formatKbps(String bitrate) {
        if (bitrate == null) {
            bitrate = "";
        }
        String normalized = bitrate.toLowerCase().trim();
        String numberStr = normalized.split(" ")[0];

        try {
            Float rate = Float.parseFloat(numberStr);
            // between 5kbps to 50mbps
            if (rate < 5 || rate > 50000) {
                numberStr = String.valueOf(1000);
            }
        } catch (NumberFormatException nfe) {
            numberStr = String.valueOf(1000); // set default
        }
        return String.format(Locale.US, "%s kb/s", numberStr);
    }

    /**
     * Checks a bitrate mode against the modes listed for an audio format and returns the match
     * upper-cased, e.g. ("mp3", "vbr") gives "VBR". Formats with no list (wav, flac or unknown
     * names) get the lowercased, trimmed mode back. A listed format with an unknown mode falls
     * back to "CBR", so ("aac", "vbr") gives "CBR".
     */
    public static String normalizeBitrateMode(String container, String bitrateMode) {
        if (bitrateMode == null) {
            bitrateMode = "";
        }
        if (container == null) {
            container = "";
        }
        String _container = container.toLowerCase().trim();
        String _bitrateMode = bitrateMode.toLowerCase().trim();

        List<String> modes = CodecSupportTable.bitrateModesFor(_container);
        if (modes == null || modes.isEmpty()) {
            return _bitrateMode;
        }

        for (String mode : modes) {
            if (_bitrateMode.equalsIgnoreCase(mode)) {
                return mode.toUpperCase();
            }
        }
        return "cbr".toUpperCase();
    }

    /**
     * Estimates a target video bitrate in the same unit as currentBitrate; a non-positive current
     * value returns 0.
     */
    public static int estimateBitrate(float currentBitrate, float sourceFps, float targetFps,
                                      String sourceSize, String targetSize) {
        if (currentBitrate <= 0) {
            return 0;
        }

        Point sourcePoint = parseSize(sourceSize);
        Point targetPoint = parseSize(targetSize);

        if (sourcePoint == null || targetPoint == null
        || targetFps <= 0 || sourceFps <= 0
        || (sourcePoint.equals(targetPoint) && targetFps == sourceFps)) {
            // An unparseable size, a non-positive frame rate, or an identical size and rate skips
            // the scaling and only adds 10%, e.g. 1000 becomes 1100.
            return Math.round(currentBitrate * 1.1f);
        }

        // scale by the pixel count ratio (power 0.75) and the frame rate ratio, plus an extra 10%
        double scaleFactor = Math.pow(((float) targetPoint.x * targetPoint.y) / ((float) sourcePoint.x * sourcePoint.y), 0.75);

        // The frame-rate ratio scales the result linearly, so going from 30 to 15 fps halves it.
        // Worked example at equal fps: 1000 from 1920x1080 to 1280x720 has a pixel ratio of 4/9,
        // (4/9)^0.75 ≈ 0.544, and 1000 × 0.544 × 1.1 ≈ 598.8, which rounds to 599. The 0.75 power
        // makes the bitrate change less than the pixel count does.
        double framesFactor = (double) targetFps / (double) sourceFps;

        double factor = 1.1f; // 10% bigger than expected

        return (int) Math.round(currentBitrate * scaleFactor * framesFactor * factor);
    }

    /**
     * Static lookup tables for video output: the allowed codecs per container, the resolution
     * options per codec, and the audio codecs per video codec. Codec keys use the dotted form that
     * normalizeCodec produces ("h.264", "h.263"), so each lookup normalizes the codec first.
     */
    public static final class VideoSupportTable {
        /**
         * Container names that isVideoContainer accepts; getVideoContainers hands out copies of
         * this list.
         */
        private static List<String> videoContainers = new ArrayList<>(Arrays.asList("mp4", "webm", "3gp"));

        /**
         * The first entry of each list is the container's default codec via defaultCodecFor, e.g.
         * mp4 gives mpeg4.
         */
        private static Map<String, List<String>> codecsByContainer = new HashMap<String, List<String>>() {
            {
                put("mp4", new ArrayList<>(Arrays.asList("mpeg4", "h.264")));
                put("webm", new ArrayList<>(Arrays.asList("vp8")));
                put("3gp", new ArrayList<>(Arrays.asList("h.263")));
            }
        };
        /**
         * For mpeg4, h.264 and vp8 the entries are short-side pixel counts that resolutionsFor
         * expands into 16:9 strings. The h.263 entries are finished strings and are returned
         * unchanged.
         */
        private static Map<String, List<String>> resolutionsByCodec = new HashMap<String, List<String>>() {
            {
                List<String> standardResolutions = Arrays.asList("1080", "720", "648", "576", "504",
                        "480", "360", "288", "270", "180", "144");
                List<String> h263Resolutions = Arrays.asList("128x96 (SQCIF)", "176x144 (QCIF)",
                        "352x288 (CIF)", "704x576 (4CIF)", "1408x1152 (16CIF)");

                put("mpeg4", new ArrayList<>(standardResolutions));
                put("h.264", new ArrayList<>(standardResolutions));
                put("h.263", new ArrayList<>(h263Resolutions));
                put("vp8", new ArrayList<>(standardResolutions));
            }
        };
        /**
         * The order of the mp4 pair matters: for 3gp containers audioCodecsFor drops the last
         * entry, which here is "mp3".
         */
        private static Map<String, List<String>> audioCodecsByVideoCodec = new HashMap<String, List<String>>() {
            {
                List<String> mp4 = new ArrayList<>(Arrays.asList("aac", "mp3"));
                put("mpeg4", new ArrayList<>(mp4));
                put("h.264", new ArrayList<>(mp4));
                put("h.263", new ArrayList<>(Collections.singletonList("amr")));
                put("vp8", new ArrayList<>(Collections.singletonList("ogg")));
            }
        };

        /**
         * Maps a table codec name to an encoder name. vp8 and vp9 share "libvpx", unknown names
         * pass through lowercased and trimmed, and null returns null.
         */
        static String encoderName(String codecValue) {
            if (codecValue == null) {
                return null;
            }
            String normalized = codecValue.toLowerCase().trim();

            switch (normalized) {
                case "h.264":
                    return "h264";
                case "h.263":
                    return "h263";
                case "mpeg4":
                    return "mpeg4";
                case "vp8":
                case "vp9":
                    return "libvpx";
                default:
                    return normalized;
            }
        }

        /**
         * Fallback resolution when a size cannot be matched. h.263, in either spelling
         * normalizeCodec accepts, always gets "176x144 (QCIF)". Other codecs get a 480-line size
         * chosen by orientation, and LANDSCAPE or null gives "854X480 (480p)".
         */
        static String defaultResolution(String vCodec, MediaOptionFormatter.VideoSupportTable.Orientation orientation) {
            String codec = vCodec == null ? "" : vCodec;
            codec = codec.trim();
            codec = normalizeCodec(codec);
            if (codec.equalsIgnoreCase("h.263")) {
                return "176x144 (QCIF)";
            }

            if (orientation == MediaOptionFormatter.VideoSupportTable.Orientation.SQUARE) {
                return "480x480";
            } else if (orientation == MediaOptionFormatter.VideoSupportTable.Orientation.PORTRAIT) {
                return "480X854 (480p)";
            }

            return "854X480 (480p)"; // this is 480p
        }

        /**
         * Folds encoder-style or dotted spellings into the table keys, e.g. "H264" becomes "h.264"
         * and "libvpx" becomes "vp8". Anything else comes back lowercased and trimmed, so it
         * matches a table key only if it is already in that form.
         */
        static String normalizeCodec(String value) {
            if (value == null) {
                return null;
            }
            String normalized = value.toLowerCase().trim();
            switch (normalized) {
                case "h264":
                case "h.264":
                    return "h.264";

                case "h.263":
                case "h263":
                    return "h.263";

                case "mpeg4":
                    return "mpeg4";

                case "libvpx-vp9":
                case "libvpx":
                    return "vp8";
            }

            return normalized;
        }

        static List<String> getVideoContainers() {
            return new ArrayList<>(videoContainers);
        }

        /**
         * Builds display strings of the form "WxH (Np)" for a codec; a null or unknown codec gives
         * an empty list. Orientation only chooses which side holds the base value, and SQUARE or
         * null is treated like LANDSCAPE.
         */
        static List<String> resolutionsFor(String videoCodec, MediaOptionFormatter.VideoSupportTable.Orientation orientation) {
            if (videoCodec == null) {
                return new ArrayList<>();
            }
            videoCodec = normalizeCodec(videoCodec);
            List<String> resolutions = resolutionsByCodec.get(videoCodec.toLowerCase());
            if (resolutions == null || resolutions.isEmpty()) {
                return new ArrayList<>();
            }

            // h263 resolutions are always set to the specific value..
            if ("h.263".equalsIgnoreCase(videoCodec)) {
                // Returns the table's own list rather than a copy, unlike the list built below, so
                // callers must not modify it.
                return resolutions;
            }

            ArrayList<String> optionResolutions = new ArrayList<>();
            for (String value : resolutions) {
                Point point = new Point();
                // Parsing cannot fail here because every non-h.263 entry in resolutionsByCodec is
                // a plain integer.
                int baseValue = Integer.parseInt(value);
                // The long side is the base times 16/9, truncated: 720 gives 1280 and 1080 gives
                // 1920, but 480 gives 853.33, which truncates to 853.
                int pairedValue = (int) (baseValue * (16f / 9f));
                if (orientation == MediaOptionFormatter.VideoSupportTable.Orientation.PORTRAIT) {
                    point.x = baseValue;
                    point.y = pairedValue;
                } else {
                    point.x = pairedValue;
                    point.y = baseValue;
                }

                // h.264 requires dims to be even always..
                if ("h.264".equalsIgnoreCase(videoCodec)) {
                    // Odd sides are rounded down by one. In the table only the 480 entry is
                    // affected, so h.264 lists "852x480 (480p)" while mpeg4 and vp8 list "853x480
                    // (480p)".
                    if (point.y % 2 != 0) {
                        point.y = (point.y / 2) * 2;
                    }
                    if (point.x % 2 != 0) {
                        point.x = (point.x / 2) * 2;
                    }
                }

                // ie, 853x480 (480p)
                optionResolutions.add(String.format(Locale.US, "%dx%d (%sp)", point.x, point.y, value));
            }

            return optionResolutions;
        }

        /**
         * Returns a fresh list of the audio codecs allowed with a video codec. A null or unknown
         * video codec gives an empty list, and the container only matters for the 3gp rule below.
         */
        static List<String> audioCodecsFor(String container, String videoCodec) {
            if (videoCodec == null) {
                return new ArrayList<>();
            }
            if (container == null) {
                container = "";
            }
            videoCodec = normalizeCodec(videoCodec);
            String key = container.toLowerCase().trim();
            List<String> audioCodecs = audioCodecsByVideoCodec.get(videoCodec.toLowerCase());

            if (audioCodecs == null) {
                audioCodecs = new ArrayList<>();
            } else {
                audioCodecs = new ArrayList<>(audioCodecs);
            }
            // audio codec mp3 is NOT supported 3gp...
            if ("3gp".equalsIgnoreCase(key)
                    && ("mpeg4".equalsIgnoreCase(videoCodec) || "h.264".equalsIgnoreCase(videoCodec))) {
                // Drops the last entry of the copied aac/mp3 list, so mpeg4 or h.264 in a 3gp
                // container offers only "aac". Working on the copy made above leaves the table
                // itself intact.
                audioCodecs = audioCodecs.subList(0, audioCodecs.size() - 1);
            }
            return audioCodecs;
        }

        /**
         * Returns the first codec listed for the container, e.g. "WebM " gives "vp8". Null, empty
         * or unknown containers give "".
         */
        static String defaultCodecFor(String container) {
            if (TextUtils.isEmpty(container)) {
                return "";
            }
            List<String> codecs = codecsFor(container.toLowerCase().trim());
            if (codecs == null || codecs.isEmpty()) {
                return "";
            }
            return codecs.get(0); // set first..
        }

        /**
         * Returns a copy, so changes made by the caller never reach the table.
         */
        static List<String> codecsFor(String container) {
            if (container == null) {
                return new ArrayList<>();
            }
            List<String> codecs = codecsByContainer.get(container.toLowerCase().trim());
            if (codecs == null || codecs.isEmpty()) {
                return new ArrayList<>();
            }

            return new ArrayList<>(codecs);
        }

        /**
         * Ignores case and surrounding spaces; null gives false.
         */
        static boolean isVideoContainer(String container) {
            return container != null && videoContainers.contains(container.toLowerCase().trim());
        }

        public enum Orientation {
            LANDSCAPE, PORTRAIT, SQUARE
        }
    }

    /**
     * Static per-audio-format tables keyed by lowercase names such as "aac", "mp3", "amr" or
     * "wav": encoder names, sample rates, channel layouts, bitrate modes, bitrates, mp3 quality
     * levels and bit depths. The getters return a copy, or an empty list for unknown keys. Each
     * default*Index method looks up one fixed entry and returns its position, or -1.
     */
    public static final class CodecSupportTable {
        /**
         * Maps an audio format to an encoder name. "wav" maps to "", and encoderFor returns that
         * empty string rather than the key.
         */
        private static HashMap<String, String> encoderNames = new HashMap<String, String>(){
            {
                put("aac", "aac");
                put("m4a", "aac");
                put("mp3", "libmp3lame");
                put("amr", "amr_nb");
                put("3gp", "amr_nb");
                put("ogg", "libvorbis");
                put("flac", "flac");
                put("wav", ""); // no encoding here
            }
        };

        /**
         * The names isSupportedAudioCodec accepts; each of them also has a sample-rate and a
         * channel entry below.
         */
        private static List<String> audioCodecs = new ArrayList<>(Arrays.asList(
                "aac", "m4a","mp3","amr","3gp","ogg","flac", "wav"
        ));

        static List<String> getAudioCodecs() {
            return new ArrayList<>(audioCodecs);
        }

        /**
         * Entries use the "N Hz" form, which formatSampleRate splits at the space and parses as an
         * int. aac and m4a share one list instance, as do 3gp and amr; sampleRatesFor hands out
         * copies, so the shared instances are never exposed.
         */
        private static HashMap<String, List<String>> sampleRatesByContainer = new HashMap<String, List<String>>() {
            {
                List<String> sampleRates = new ArrayList<>(Arrays.asList("8000 Hz", "11025 Hz", "16000 Hz",
                        "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz", "96000 Hz"));

                List<String> _3gpSampleRate = new ArrayList<>(Collections.singletonList("8000 Hz" ));
                List<String> mp3SampleRates = new ArrayList<>(Arrays.asList( "8000 Hz", "11025 Hz",
                        "12000 Hz", "16000 Hz", "22050 Hz", "24000 Hz", "32000 Hz",
                        "44100 Hz", "48000 Hz"));

                List<String> oggSampleRates = new ArrayList<>(Arrays.asList("8000 Hz", "11025 Hz", "16000 Hz",
                        "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz"));
                List<String> wavSampleRates = new ArrayList<>(Arrays.asList("8000 Hz", "11025 Hz", "16000 Hz",
                        "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz", "96000 Hz"));
                List<String> flacSampleRates = new ArrayList<>(Arrays.asList("8000 Hz", "11025 Hz", "12000 Hz", "16000 Hz",
                        "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz"));

                put("aac", sampleRates);
                put("m4a", sampleRates);
                put("mp3", mp3SampleRates);
                put("3gp", _3gpSampleRate);
                put("amr", _3gpSampleRate); // same as 3gp
                put("ogg", oggSampleRates);

                put("wav", wavSampleRates);
                put("flac", flacSampleRates);
            }
        };

        /**
         * Order matters: defaultChannelIndex prefers "stereo" and falls back to "mono".
         */
        private static HashMap<String, List<String>> channelsByContainer = new HashMap<String, List<String>>() {
            {
                List<String> stereoAndMono = new ArrayList<>(Arrays.asList("mono", "stereo"));
                List<String> monoOnly = new ArrayList<>(Collections.singletonList("mono"));

                put("aac", new ArrayList<>(stereoAndMono));
                put("m4a", new ArrayList<>(stereoAndMono));
                put("mp3", new ArrayList<>(stereoAndMono));
                put("3gp", new ArrayList<>(monoOnly));
                put("amr", new ArrayList<>(monoOnly));
                put("wav", new ArrayList<>(stereoAndMono));
                put("flac", new ArrayList<>(stereoAndMono));
                put("ogg", new ArrayList<>(stereoAndMono));
            }
        };

        /**
         * wav and flac have no entry, so bitrateModesFor returns an empty list for them and
         * normalizeBitrateMode passes their input through.
         */
        private static HashMap<String, List<String>> bitrateModesByContainer = new HashMap<String, List<String>>() {
            {
                List<String> cbrVbr   = new ArrayList<>(Arrays.asList("cbr", "vbr"));
                List<String> cbrOnly = new ArrayList<>(Collections.singletonList("cbr"));

                put("aac", new ArrayList<>(cbrOnly));
                put("m4a", new ArrayList<>(cbrOnly));
                put("mp3", new ArrayList<>(cbrVbr));
                put("amr", new ArrayList<>(cbrOnly));
                put("3gp", new ArrayList<>(cbrOnly));
                put("ogg", new ArrayList<>(cbrOnly));
             }
        };

        /**
         * Entries use "N kbps", and formatAudioBitrate parses the part before the space as a
         * float, so amr's decimal rates such as "12.2 kbps" match the input "12.2". wav and flac
         * have no bitrate list.
         */
        private static HashMap<String, List<String>> bitratesByContainer = new HashMap<String, List<String>>() {

            {
                List<String> ateacherRates = new ArrayList<>(Arrays.asList(
                        "24 kbps", "32 kbps", "48 kbps", "56 kbps", "64 kbps",
                        "112 kbps", "128 kbps", "160 kbps", "192 kbps", "224 kbps",
                                        "256 kbps", "320 kbps"));

                List<String> amrRates = new ArrayList<>(Arrays.asList(
                        "4.75 kbps", "5.15 kbps", "5.9 kbps", "6.7 kbps", "7.4 kbps",
                                        "7.95 kbps", "10.2 kbps", "12.2 kbps"));

                List<String> mp3Bitrates = new ArrayList<>(Arrays.asList(
                        "16 kbps", "24 kbps", "32 kbps", "40 kbps", "48 kbps", "64 kbps",
                        "80 kbps", "96 kbps", "112 kbps", "128 kbps", "160 kbps",
                        "192 kbps", "224 kbps", "256 kbps", "320 kbps"));

                List<String> opusBitrates = new ArrayList<>(Arrays.asList(
                        "24 kbps", "32 kbps", "48 kbps", "56 kbps", "64 kbps",
                        "96 kbps", "112 kbps", "128 kbps", "144 kbps", "160 kbps",
                        "192 kbps", "224 kbps", "256 kbps",
                        "288 kbps", "320 kbps"));

                put("aac", new ArrayList<>(ateacherRates));
                put("m4a", new ArrayList<>(ateacherRates));
                put("mp3", new ArrayList<>(mp3Bitrates));
                put("amr", new ArrayList<>(amrRates));
                put("3gp", new ArrayList<>(amrRates));
                put("ogg", new ArrayList<>(opusBitrates));
            }
        };
        /**
         * Only mp3 has VBR quality levels. The leading integer is what formatAudioBitrate compares
         * against the parsed input.
         */
        private static HashMap<String, List<String>> mp3QualityLevels = new HashMap<String, List<String>>() {
            {
                List<String> mp3QualityLevels = new ArrayList<>(Arrays.asList(
                        "0 ( < 260 kbps)", "1 ( < 250 kbps)", "2 ( < 210 kbps)", "3 ( < 195 kbps)",
                        "4 ( < 185 kbps)", "5 ( < 150 kbps)", "6 ( < 130 kbps)","7 ( < 120 kbps)",
                        "8 ( < 105 kbps)", "9 ( < 85 kbps)"));

                put("mp3", new ArrayList<>(mp3QualityLevels));
            }
        };


        /**
         * Gives the default position within bitratesFor or qualityLevelsFor, or -1 for null input
         * or a missing entry. In CBR mode it picks "12.2 kbps" for amr and 3gp (index 7), "128
         * kbps" for mp3 (index 9), and "160 kbps" for the others (index 7 for aac, 9 for ogg, -1
         * for wav or flac).
         */
        static int defaultBitrateIndex(String container, String bitrateMode) {
            if (container == null || bitrateMode == null) {
                return -1;
            }
            String _container = container.toLowerCase().trim();
            bitrateMode = bitrateMode.toLowerCase().trim();
            if ("cbr".equalsIgnoreCase(bitrateMode)) {
                List<String> containerBitrates = bitratesFor(_container);
                int item;
                if ("amr".equalsIgnoreCase(_container) || "3gp".equalsIgnoreCase(_container)) {
                    item = containerBitrates.indexOf("12.2 kbps");
                } else {
                    item = containerBitrates.indexOf("mp3".equalsIgnoreCase(_container) ? "128 kbps" : "160 kbps");
                }
                return item;
            }

            // Any mode other than "cbr" takes this branch. Only mp3 lists this level, at index 5,
            // so every other format returns -1.
            String qualityLevel = "5 ( < 150 kbps)";
            return qualityLevelsFor(_container).indexOf(qualityLevel);
        }

        /**
         * Copies the stored list, so the caller may edit the result; unknown names give an empty
         * list. bitrateModesFor and qualityLevelsFor below follow the same pattern.
         */
        static List<String> bitratesFor(String container) {
            if (container == null) {
                return new ArrayList<>();
            }
            String _container = container.toLowerCase().trim();
            List<String> bits = bitratesByContainer.get(_container);
            if (bits == null) {
                bits = new ArrayList<>();
            } else {
                bits = new ArrayList<>(bits);
            }
            return bits;
        }

        static List<String> bitrateModesFor(String container) {
            if (container == null) {
                return new ArrayList<>();
            }
            String _container = container.toLowerCase().trim();
            List<String> modes = bitrateModesByContainer.get(_container);
            if (modes == null) {
                modes = new ArrayList<>();
            } else {
                modes = new ArrayList<>(modes);
            }
            return modes;
        }

        static List<String> qualityLevelsFor(String container) {
            if (container == null) {
                return new ArrayList<>();
            }
            String _container = container.toLowerCase().trim();
            List<String> bits = mp3QualityLevels.get(_container);
            if (bits == null) {
                bits = new ArrayList<>();
            } else {
                bits = new ArrayList<>(bits);
            }
            return bits;
        }

        /**
         * Lowercases and trims the name, then maps it through encoderNames. " OPUS" comes back as
         * "opus", "m4a" gives "aac", and "wav" gives "".
         */
        public static String encoderFor(String codec) {
            if (codec == null) {
                codec = "";
            }
            codec = codec.toLowerCase().trim();
            // For "wav" the value is "", which is not null, so the empty string is what gets
            // returned.
            if (encoderNames.get(codec) != null) {
                return encoderNames.get(codec);
            }
            return codec;
        }

        /**
         * The argument is an audio format name. Returns the index of "stereo" if it is listed (1
         * for aac), otherwise the index of "mono" (0 for amr), otherwise -1 for unknown names.
         */
        static int defaultChannelIndex(String channelCodecIndex) {
            if (channelCodecIndex == null) {
                channelCodecIndex = "";
            }
            channelCodecIndex = channelCodecIndex.toLowerCase().trim();
            List<String> channels = channelsFor(channelCodecIndex);
            int itemPos = channels.indexOf("stereo");
            if (itemPos != -1) {
                return itemPos;
            }

            int monoPos = channels.indexOf("mono");
            return monoPos;
        }

        static List<String> sampleRatesFor(String channelCodecIndex) {
            if (channelCodecIndex == null) {
                channelCodecIndex = "";
            }
            channelCodecIndex = channelCodecIndex.toLowerCase().trim();
            List<String> sampleRates = sampleRatesByContainer.get(channelCodecIndex);
            if (sampleRates == null) {
                sampleRates = new ArrayList<>();
            } else {
                sampleRates = new ArrayList<>(sampleRates);
            }
            return sampleRates;
        }

        /**
         * The default is 44100 Hz, except 8000 Hz for amr and 3gp and 48000 Hz for flac. This
         * gives index 7 for mp3 (its list includes 12000 Hz), 6 for aac, 8 for flac, 0 for amr,
         * and -1 for unknown names.
         */
        static int defaultSampleRateIndex(String codecName) {
            if (codecName == null) {
                codecName = "";
            }
            String defaultItem = "44100 Hz";
            if ("amr".equalsIgnoreCase(codecName) || "3gp".equalsIgnoreCase(codecName)) {
                defaultItem = "8000 Hz";
            } else if ("flac".equalsIgnoreCase(codecName)) {
                defaultItem = "48000 Hz";
            }

            return sampleRatesFor(codecName).indexOf(defaultItem);
        }

        static List<String> channelsFor(String channelCodecIndex) {
            if (channelCodecIndex == null) {
                channelCodecIndex = "";
            }
            channelCodecIndex = channelCodecIndex.toLowerCase().trim();
            List<String> channels = channelsByContainer.get(channelCodecIndex);
            if (channels == null) {
                channels = new ArrayList<>();
            } else {
                channels = new ArrayList<>(channels);
            }
            return channels;
        }

        /**
         * True only for a non-empty name found in audioCodecs, ignoring case and surrounding
         * spaces.
         */
        public static boolean isSupportedAudioCodec(String container) {
            if (container == null) {
                container = "";
            }
            container = container.toLowerCase().trim();
            return !TextUtils.isEmpty(container) && getAudioCodecs().contains(container.toLowerCase().trim());
        }

        /**
         * "24 Bit" sits at index 1 in both the wav and flac lists; every other name gives -1.
         */
        static int defaultBitDepthIndex(String bitDepthCodecName) {
            if (bitDepthCodecName == null) {
                bitDepthCodecName = "";
            }
            bitDepthCodecName = bitDepthCodecName.toLowerCase().trim();
            List<String> depths = bitDepthsFor(bitDepthCodecName);

            return depths.indexOf("24 Bit");
        }

        static List<String> bitDepthsFor(String containerCodecName) {
            if (containerCodecName == null) {
                containerCodecName = "";
            }
            containerCodecName = containerCodecName.toLowerCase().trim();
            List<String> bitDepthsByContainer = CodecSupportTable.bitDepthsByContainer.get(containerCodecName);
            if (bitDepthsByContainer == null) {
                bitDepthsByContainer = new ArrayList<>();
            } else {
                bitDepthsByContainer = new ArrayList<>(bitDepthsByContainer);
            }
            return bitDepthsByContainer;
        }

        /**
         * True only for wav and flac, the only keys in bitDepthsByContainer.
         */
        static boolean hasBitDepths(String containerCodecName) {
            if (containerCodecName == null) {
                containerCodecName = "";
            }
            containerCodecName = containerCodecName.toLowerCase().trim();

            return bitDepthsByContainer.get(containerCodecName) != null;
        }

        /**
         * None of the initializers above read this map, so declaring it after the methods that use
         * it does not matter.
         */
        private static HashMap<String, List<String>> bitDepthsByContainer = new HashMap<String, List<String>>() {
            {
                List<String> wavBits = new ArrayList<>(Arrays.asList("16 Bit", "24 Bit", "32 Bit"));
                List<String> flacBits = new ArrayList<>(Arrays.asList("16 Bit", "24 Bit"));

                put("wav", new ArrayList<>(wavBits));
                put("flac", new ArrayList<>(flacBits));
            }
        };
    }

    /**
     * Shrinks a size in place so its longer side is at most maxSize, keeping the aspect ratio and
     * truncating the other side. A null size, or one with a non-positive side, is left alone. For
     * example, 3840x2160 with 1920 becomes 1920x1080, and 1080x2160 becomes 960x1920; square sizes
     * take the first branch.
     */
    public static void clampSize(Point wh, int maxSize) {
        if (wh == null || wh.x <= 0 || wh.y <= 0) {
            return;
        }
        double ratio = (double)wh.x/wh.y;
        if (ratio >= 1 && wh.x > maxSize) {
            wh.x = maxSize;
            wh.y = (int)(maxSize * (1 / ratio));
        } else if (ratio <= 1 && wh.y > maxSize) {
            wh.y = maxSize;
            wh.x = (int)(maxSize * ratio);
        }
    }

    /**
     * Reads "WxH" from the first space-separated token, ignoring case, so "854X480 (480p)" gives
     * (854, 480). Returns null for a missing part, a non-number, or a zero or negative side;
     * "1280x" splits into a single piece and yields null.
     */
    public static Point parseSize(String size) {
        if (size == null) {
            size = "";
        }
        size = size.toLowerCase();
        String[] sizeStr = size.split(" ");
        size = sizeStr[0];

        int width = -1;
        int height = -1;
        if (size != null) {
            String[] wh = size.split("x");
            if (wh.length == 2) {
                try {
                    width = Integer.parseInt(wh[0]);
                    height = Integer.parseInt(wh[1]);

                    if (width <= 0 || height <= 0) {
                        height = -1;
                        width = -1;
                    }
                } catch (NumberFormatException nfe) {
                }
            }
        }

        // Catches both failure routes: a parse error leaves width and height at -1, and the
        // non-positive check above resets them to -1.
        if (height <= 0 || width <= 0) {
            return null;
        }

        return new Point(width, height);
    }

    /**
     * Orientation of a "WxH" string; input that parseSize cannot read defaults to LANDSCAPE.
     */
    public static VideoSupportTable.Orientation getOrientation(String resolution) {
        Point point = MediaOptionFormatter.parseSize(resolution);
        if (point == null) {
            return VideoSupportTable.Orientation.LANDSCAPE; // default...
        }

        if (point.x < point.y) {
            return VideoSupportTable.Orientation.PORTRAIT;
        } else if (point.x == point.y) {
            return VideoSupportTable.Orientation.SQUARE;
        } else {
            return VideoSupportTable.Orientation.LANDSCAPE;
        }
    }

    /**
     * Fills a localized pattern from the app's string resources with the degrees; Locale.US fixes
     * how the number is formatted.
     */
    public static String formatRotation(Context context, int rotationDegrees) {
        return String.format(Locale.US, context.getString(StringResourceIds.avc_format_rotation), rotationDegrees);
    }

    /**
     * Maps resolution text to an option string valid for the video codec. It takes the first
     * token, pulls out the first digits-x-digits run, and clamps the longer side to 1920. It then
     * returns a listed option that contains that size. For codecs other than h.263 with no match,
     * it returns the size itself, with odd h.264 sides rounded down.
     */
    public static String formatResolution(String resolutionCodecName, String videoCodec) {
        if (resolutionCodecName == null) {
            resolutionCodecName = "";
        }
        if (videoCodec == null) {
            videoCodec = "";
        }

        videoCodec = videoCodec.toLowerCase();
        videoCodec = MediaOptionFormatter.VideoSupportTable.normalizeCodec(videoCodec);

        resolutionCodecName = resolutionCodecName.toLowerCase().trim();
        String[] split = resolutionCodecName.split(" ");

        // Cleared so that a token without a digits-x-digits run leaves an empty string for
        // parseSize.
        resolutionCodecName = "";

        // ie, 1280x720
        Pattern r = Pattern.compile("((\\d+)x(\\d+))", Pattern.MULTILINE);
        // Only the first token is searched, so "1280x720 (720p)" keeps "1280x720", while "res
        // 1280x720" finds nothing and falls to the default.
        Matcher matcher = r.matcher(split[0]);
        if (matcher.find()) {
            resolutionCodecName = matcher.group(0);
        }

        Point point = parseSize(resolutionCodecName);
        if (point == null) {
            // parseSize has just failed, so getOrientation gets the same string and returns
            // LANDSCAPE. This yields "176x144 (QCIF)" for h.263 and "854X480 (480p)" for any other
            // codec.
            return VideoSupportTable.defaultResolution(videoCodec, getOrientation(resolutionCodecName));
        }

        // For example, "3840x2160" becomes 1920x1080, which then matches the listed "1920x1080
        // (1080p)" for mpeg4, h.264 or vp8.
        clampSize(point, 1920); // set the max..

        resolutionCodecName = String.format(Locale.US, "%dx%d", point.x, point.y);

        boolean isH263 = "h.263".equalsIgnoreCase(videoCodec);
        // Orientation is recomputed from the clamped size; the h.263 options ignore it.
        List<String> options = VideoSupportTable.resolutionsFor(videoCodec, getOrientation(resolutionCodecName));
        if (options == null) {
            options = new ArrayList<>();
        }
        int option_len = options.size();


        for (int o = 0; o < option_len; o++) {
            final String format = options.get(o);
            // Matches by substring on the lowercased option, so "1280x720" with h.264 in landscape
            // returns "1280x720 (720p)".
            if (!TextUtils.isEmpty(resolutionCodecName) && format.toLowerCase().contains(resolutionCodecName)) {
                return format;
            }
        }

        // resolutionCodecName was just built from a valid point, so only the h.263 check can make
        // this false. An unmatched h.263 size therefore falls back to "176x144 (QCIF)".
        final boolean isWide = !TextUtils.isEmpty(resolutionCodecName) && !isH263;

        if (!isWide) {
            return VideoSupportTable.defaultResolution(videoCodec, getOrientation(resolutionCodecName));
        }

        // H.264 requires dims to y and x divisible by 2..
        if ("h.264".equalsIgnoreCase(videoCodec)) {
            // For example, an unlisted "1001x601" for h.264 becomes "1000x600". Even sizes such as
            // "1000x600" come back unchanged at the end, as does every unmatched size for mpeg4
            // and vp8.
            int newY = point.y;
            int newX = point.x;

            boolean broken = false;
            if (point.y % 2 != 0) {
                broken = true;
                newY = (point.y / 2) * 2;
            }
            if (point.x % 2 != 0) {
                broken = true;
                newX = (point.x / 2) * 2;
            }

            if (broken) {
                return String.format(Locale.US, "%dx%d", newX, newY);
            }
        }
        return resolutionCodecName;
    }

     /**
      * Returns "N fps" clamped to 1..30: below 1 gives "1.0 fps" and above 30 gives "30.0 fps".
      * Whole numbers are shown with one decimal ("24" gives "24.0 fps"), while other values keep
      * the typed token ("29.97" gives "29.97 fps"). Unparseable input becomes "30.0 fps".
      */
     public static String formatFrameRate(String frameRate) {
        frameRate = frameRate == null ? "" : frameRate;
        frameRate = frameRate.toLowerCase().trim();
        String numberStr = frameRate.split(" ")[0];
        try {
            Float rate = Float.parseFloat(numberStr);
            if (rate < 1.0f) {
                // 1 fps is the minimum
                return minFpsText + " fps";
            }
            if (rate > 30f) {
                // limit to 30 fps
                return maxFpsText + " fps";
            }
            // Compares the truncated int with the float, which is true only for whole values.
            if (rate.intValue() == rate.floatValue()) {
                numberStr = String.format(Locale.US, "%.1f fps", rate);
            } else {
                numberStr = String.format(Locale.US, "%s fps", numberStr);
            }
        } catch (NumberFormatException nfe) {
            numberStr = maxFpsText;
            numberStr = String.format(Locale.US, "%s fps", numberStr);
        }
        return numberStr;
    }

    /**
     * Returns a channel name listed for the audio format. An exact name is kept, lowercased. "2"
     * and "1" map to stereo and mono. Anything else takes the format's default, stereo for aac and
     * mono for amr. Unknown formats always give "mono".
     */
    public static String normalizeChannels(String container, String channels) {
        if (channels == null) {
            channels = "";
        }
        if (container == null) {
            container = "";
        }
        container = container.toLowerCase().trim();
        final int defaultItemIndex = CodecSupportTable.defaultChannelIndex(container);
        final List<String> channelValues = CodecSupportTable.channelsFor(container);
        final String _channels = channels.toLowerCase().trim();

        if (channelValues == null || channelValues.isEmpty()) {
            return "mono";
        }

        for (String val : channelValues) {
            if (_channels.equalsIgnoreCase(val)) {
                return _channels; // it passed..
            }
        }

        if (_channels.equals("2")) {
            return "stereo";
        } else if (_channels.equals("1")) {
            return "mono";
        }

        if (defaultItemIndex >= 0) {
            return channelValues.get(defaultItemIndex);
        }

        return "mono";
    }

    /**
     * Keeps the first token's remainder modulo 360, so "450" gives "90" and "720" gives "0".
     * Java's % keeps the sign, so "-90" stays "-90". Non-integers such as "90.5" or "abc" give
     * "0".
     */
    public static String normalizeRotation(String rotation) {
        rotation = rotation == null ? "" : rotation;
        rotation = rotation.toLowerCase().trim();
        rotation = rotation.split(" ")[0];

        try {
            int rot = Integer.parseInt(rotation);
            rot %= 360;
            rotation = Integer.toString(rot);
        } catch (NumberFormatException nfe) {
            rotation = Integer.toString(0);
        }
        return rotation;
    }

    /**
     * Returns the normalized video codec if the container lists it, otherwise the container's
     * first codec: ("mp4", "H264") gives "h.264", and ("webm", "h.264") gives "vp8". Containers
     * with no list, such as "mkv", pass the normalized codec through.
     */
    public static String normalizeVideoCodec(String containerCodecName, String videoCodecName) {
        if (videoCodecName == null) {
            videoCodecName = "";
        }
        if (containerCodecName == null) {
            containerCodecName = "";
        }
        containerCodecName = containerCodecName.toLowerCase().trim();
        videoCodecName = VideoSupportTable.normalizeCodec(videoCodecName.toLowerCase().trim());
        List<String> codecs = VideoSupportTable.codecsFor(containerCodecName);
        if (codecs == null || codecs.isEmpty()) {
            return videoCodecName;
        }

        final String defaultSelection = VideoSupportTable.defaultCodecFor(containerCodecName);

        return codecs.contains(videoCodecName) ? videoCodecName : defaultSelection;
    }

    /**
     * Returns "N Hz" for a rate listed for the audio format, otherwise the format's default. For
     * example, ("mp3", "12000 Hz") gives "12000 Hz", ("aac", "12000") gives "44100 Hz", and
     * ("flac", "abc") gives "48000 Hz".
     */
    public static String formatSampleRate(String containerCodecName, String sampleRateCodecName) {
        if (containerCodecName == null) {
            containerCodecName = "";
        }
        containerCodecName = containerCodecName.toLowerCase().trim();
        if (sampleRateCodecName == null) {
            sampleRateCodecName = "";
        }
        sampleRateCodecName = sampleRateCodecName.toLowerCase().trim();
        String split[] = sampleRateCodecName.split(" ");
        sampleRateCodecName = split[0];

        // The default index points into this same list, so get(defaultSelectionIndex) is in range
        // whenever the index is non-negative. Unknown formats have an empty list and index -1, so
        // the first token is returned as given.
        List<String> sampleRates = CodecSupportTable.sampleRatesFor(containerCodecName);
        int defaultSelectionIndex = CodecSupportTable.defaultSampleRateIndex(containerCodecName);
        try {
            final int rate = Integer.parseInt(sampleRateCodecName);
            for (String format : sampleRates) {
                // Parsing a table entry cannot throw, because each one is "N Hz" with an integer
                // N.
                int resultRate = Integer.parseInt(format.toLowerCase().trim().split(" ")[0]);
                if (rate == resultRate) {
                    return String.format(Locale.US, "%d Hz", rate);
                }
            }

            if (defaultSelectionIndex >= 0) {
                int defaultRate = Integer.parseInt(sampleRates.get(defaultSelectionIndex).toLowerCase().trim().split(" ")[0]);
                return String.format(Locale.US, "%d Hz", defaultRate);
            }
        } catch (NumberFormatException nfe) {
            if (defaultSelectionIndex >= 0) {
                int defaultRate = Integer.parseInt(sampleRates.get(defaultSelectionIndex).toLowerCase().trim().split(" ")[0]);
                return String.format(Locale.US, "%d Hz", defaultRate);
            }
        }

        return sampleRateCodecName;
    }

    /**
     * Follows the same scheme as formatSampleRate, for bit depths: ("wav", "32") gives "32 Bit",
     * while ("flac", "32") and ("flac", "x") both give "24 Bit". Formats without depths, which is
     * all but wav and flac, return the first token unchanged.
     */
    public static String formatBitDepth(String containerCodecName, String bitrateCodecName) {
        if (bitrateCodecName == null) {
            bitrateCodecName = "";
        }
        if (containerCodecName == null) {
            containerCodecName = "";
        }
        containerCodecName = containerCodecName.toLowerCase().trim();
        bitrateCodecName = bitrateCodecName.toLowerCase().trim();
        String split[] = bitrateCodecName.split(" ");
        bitrateCodecName = split[0];

        List<String> bitDepths = CodecSupportTable.bitDepthsFor(containerCodecName);
        int defaultSelectionIndex = CodecSupportTable.defaultBitDepthIndex(containerCodecName);
        try {
            final int depth = Integer.parseInt(bitrateCodecName);
            for (String format : bitDepths) {
                int resultDepth = Integer.parseInt(format.toLowerCase().split(" ")[0]);
                if (depth == resultDepth) {
                    return String.format(Locale.US, "%d Bit", depth);
                }
            }

            if (defaultSelectionIndex >= 0) {
                int defaultDepth = Integer.parseInt(bitDepths.get(defaultSelectionIndex).toLowerCase().split(" ")[0]);
                return String.format(Locale.US, "%d Bit", defaultDepth);
            }
        } catch (NumberFormatException nfe) {
            if (defaultSelectionIndex >= 0) {
                int defaultDepth = Integer.parseInt(bitDepths.get(defaultSelectionIndex).toLowerCase().split(" ")[0]);
                return String.format(Locale.US, "%d Bit", defaultDepth);
            }
        }

        return bitrateCodecName;
    }

    /**
     * The third argument, lowercased and trimmed, selects VBR only when it equals "vbr"; any other
     * value means CBR. The first token of the second argument is the value that gets parsed.
     */
    public static String formatAudioBitrate(String containerCodecName, String bitrateMode, String bitrateCodecName) {
        if (bitrateCodecName == null) {
            bitrateCodecName = "";
        }
        if (bitrateMode == null) {
            bitrateMode = "";
        }
        if (containerCodecName == null) {
            containerCodecName = "";
        }
        containerCodecName = containerCodecName.toLowerCase().trim();
        bitrateCodecName = bitrateCodecName.toLowerCase().trim();
        bitrateMode = bitrateMode.toLowerCase().trim();
        String split[] = bitrateMode.split(" ");
        bitrateMode = split[0];

        boolean isVBR = "vbr".equalsIgnoreCase(bitrateCodecName);
        List<String> bitrates;
        if (isVBR) {
            bitrates = CodecSupportTable.qualityLevelsFor(containerCodecName);
        } else {
            bitrates = CodecSupportTable.bitratesFor(containerCodecName);
        }

        // A format with no list for the chosen mode, such as wav, flac, or aac with VBR, returns
        // the first token unchanged.
        if (bitrates == null || bitrates.isEmpty()) {
            return bitrateMode;
        }
        // The mode passed here follows the VBR flag, so the default index refers to the same list
        // chosen above.
        int defaultSelectionIndex = CodecSupportTable.defaultBitrateIndex(containerCodecName, isVBR ? "vbr" : "cbr");

        try {
            final float rate = Float.parseFloat(bitrateMode);
            // VBR compares the input with each level's leading number: ("mp3", "3", "vbr") gives
            // "3 ( < 195 kbps)". A number outside 0..9 falls back to "5 ( < 150 kbps)".
            if (isVBR) {
                for (String format : bitrates) {
                    format = format.trim();
                    float resultRate = Float.parseFloat(format.split(" ")[0]);
                    if (rate == resultRate) {
                        return format;
                    }
                }


                if (defaultSelectionIndex >= 0) {
                    String defaultFormat = bitrates.get(defaultSelectionIndex);
                    return defaultFormat;
                }

                return bitrateMode; // nothing changed
            }

            // Only amr and 3gp snap to their listed rates: ("amr", "5.9", "cbr") gives "5.9 kb/s",
            // and ("amr", "9", "cbr") gives the default "12.2 kb/s". Other formats keep any
            // number, so ("aac", "999", "cbr") gives "999 kb/s".
            if ("amr".equalsIgnoreCase(containerCodecName) || "3gp".equalsIgnoreCase(containerCodecName)) {
                for (String format : bitrates) {
                    format = format.trim();
                    float resultRate = Float.parseFloat(format.split(" ")[0]);
                    if (rate == resultRate) {
                        return String.format(Locale.US, "%s kb/s", format.split(" ")[0]);
                    }
                }
                if (defaultSelectionIndex >= 0) {
                    String defaultFormat = bitrates.get(defaultSelectionIndex);
                    bitrateMode = defaultFormat.split(" ")[0];
                }
            }
            // no match, use the default format.
            return String.format(Locale.US, "%s kb/s", bitrateMode);
        } catch (NumberFormatException nfe) {
            // Non-numeric input takes the default: "5 ( < 150 kbps)" for mp3 VBR, "128 kb/s" for
            // mp3 CBR, and "160 kb/s" for aac.
            if (defaultSelectionIndex >= 0) {
                String defaultFormat = bitrates.get(defaultSelectionIndex);
                bitrateMode = defaultFormat.split(" ")[0];
                if (isVBR) {
                    return defaultFormat;
                } else {
                    return String.format(Locale.US, "%s kb/s", bitrateMode);
                }
            }
        }

        return bitrateMode;
    }
}
