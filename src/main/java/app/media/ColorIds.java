/*
 * Re-exports four colour resource ids from the app's R class as static constants, so converter
 * code can reach them through app.media. Each field mirrors the R.color field of the same name.
 */
package app.media;

import com.galvolix.Grabi.R;

/** Converter colours, from the app's R. */
public final class ColorIds {
    public static final int fmc_multi_pending_processing_txt_color = R.color.fmc_multi_pending_processing_txt_color;
    public static final int fmc_multi_running_process_txt_color = R.color.fmc_multi_running_process_txt_color;
    public static final int fmc_multi_process_title_completed_txt_color = R.color.fmc_multi_process_title_completed_txt_color;
    public static final int fmc_multi_process_title_failed_txt_color = R.color.fmc_multi_process_title_failed_txt_color;
}
