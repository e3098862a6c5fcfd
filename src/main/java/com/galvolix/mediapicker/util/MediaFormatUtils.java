/*
 * Turns a path, a byte count or a millisecond count into short row text, using Locale.US so the
 * decimal separator is always a dot.
 */
package com.galvolix.mediapicker.util;

import java.io.File;
import java.util.Locale;

/**
 * Texts shown in the picker's rows: names, sizes and durations.
 */
public final class MediaFormatUtils {

    private MediaFormatUtils() {
    }

    /** The file name without folder and extension: "/a/clip.mp4" gives "clip". */
    public static String stripExtension(String path) {
        if (path == null) return "";
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // The check dot > 0 keeps hidden names such as ".nomedia" whole, and "a.tar.gz" gives
        // "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Bytes as B, KB, MB or GB with one decimal: 1536 gives "1.5 KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // The loop stops at TB, so 2048 TB prints "2048.0 TB"; 5368709120 is divided three times
        // to give "5.0 GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour on: 65000 gives "1:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Sub-second remainders are dropped: 3725999 gives 3725 s, so h=1, m=2, s=5 and the result
        // is "1:02:05".
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
    }
}
