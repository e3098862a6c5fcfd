/*
 * Mirrors three R.plurals ids under the same names. A plurals id picks its text by a count through
 * Resources.getQuantityString.
 */
package app.media.converter;

import com.galvolix.Grabi.R;

/** Converter plurals, from the app's R. */
public final class PluralIds {
    public static final int fmc_results_success = R.plurals.fmc_results_success;
    public static final int fmc_results_cancel = R.plurals.fmc_results_cancel;
    public static final int fmc_results_fail = R.plurals.fmc_results_fail;
}
