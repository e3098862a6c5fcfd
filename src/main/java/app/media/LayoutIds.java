/*
 * Re-exports five layout resource ids from the app's R class as static constants. Each field
 * mirrors the R.layout field of the same name, so a layout renamed in R stops this class
 * compiling.
 */
package app.media;

import com.galvolix.Grabi.R;

/** Converter layouts, from the app's R. */
public final class LayoutIds {
    public static final int fmc_activity_multi_convert = R.layout.fmc_activity_multi_convert;
    public static final int activity_convert_results = R.layout.activity_convert_results;
    public static final int ffmpeg_process_item = R.layout.ffmpeg_process_item;
    public static final int fmc_results_item = R.layout.fmc_results_item;
    public static final int fmc_notification_progress = R.layout.fmc_notification_progress;
}
