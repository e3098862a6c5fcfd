package app.media;

import com.galvolix.Grabi.R;

/** String resources of the shared media helpers, from the app's R. */
public final class StringIds {
    public static final int fmc_getting_file_info = R.string.fmc_getting_file_info;
    public static final int fmc_getting_files_info = R.string.fmc_getting_files_info;
}
