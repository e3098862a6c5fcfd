/*
 * Mirrors twenty-five R.string ids under identical names as static int constants, so the converter
 * and shared media helpers can reference them from app.media. Each field is assigned straight from
 * its R.string counterpart. A string removed or renamed in the resources therefore stops this
 * class from compiling instead of failing when it runs. Fields are only read, never computed, so
 * the values are exactly those of R.
 */
package app.media;

import com.galvolix.Grabi.R;

/** String resources of the shared media helpers, from the app's R. */
public final class StringIds {
    public static final int fmc_getting_file_info = R.string.fmc_getting_file_info;
    public static final int fmc_getting_files_info = R.string.fmc_getting_files_info;
    public static final int fmc_title = R.string.fmc_title;
    public static final int fmc_multi_title = R.string.fmc_multi_title;
    public static final int fmc_run_in_bg = R.string.fmc_run_in_bg;
    public static final int fmc_multi_done = R.string.fmc_multi_done;
    public static final int fmc_invalid_command = R.string.fmc_invalid_command;
    public static final int fmc_multi_cancel_all_msg = R.string.fmc_multi_cancel_all_msg;
    public static final int fmc_multi_process_cancelled = R.string.fmc_multi_process_cancelled;
    public static final int fmc_multi_process_failed = R.string.fmc_multi_process_failed;
    public static final int fmc_share_using = R.string.fmc_share_using;
    public static final int fmc_unable_share = R.string.fmc_unable_share;
    public static final int fmc_converting = R.string.fmc_converting;
    public static final int fmc_preparing = R.string.fmc_preparing;
    /**
     * The progress, channel and notification texts start here. They are ids like the rest, and
     * their text and any format arguments live in the string resources.
     */
    public static final int fmc_notif_summary_progress = R.string.fmc_notif_summary_progress;
    public static final int fmc_main_channel_name = R.string.fmc_main_channel_name;
    public static final int fmc_secondary_channel_name = R.string.fmc_secondary_channel_name;
    public static final int fmc_multi_error_adding_new_processes = R.string.fmc_multi_error_adding_new_processes;
    public static final int fmc_multi_max_processing_msg = R.string.fmc_multi_max_processing_msg;
    public static final int fmc_multi_notif_title_finished = R.string.fmc_multi_notif_title_finished;
    public static final int fmc_multi_notif_summary_msg = R.string.fmc_multi_notif_summary_msg;
    public static final int fmc_multi_notif_ticker_finished = R.string.fmc_multi_notif_ticker_finished;
    public static final int fmc_single_process_result_process_completed = R.string.fmc_single_process_result_process_completed;
    public static final int fmc_single_process_result_process_canceled = R.string.fmc_single_process_result_process_canceled;
    public static final int fmc_single_process_result_process_failed = R.string.fmc_single_process_result_process_failed;
}
