/*
 * Holds the device's external storage directory in a shared static File, read once when the class
 * loads.
 */
package com.galvolix.savefiledialog;

import android.app.DialogFragment;
import android.os.Environment;

import java.io.File;

public class ExternalStorageDialog extends DialogFragment {

    public static File storageRoot = Environment.getExternalStorageDirectory();

    static {
        storageRoot.getAbsolutePath();
    }

}
