// Stand-in for the services library's process-name helper.
package com.google.android.gms.common.util;

import android.app.Application;

public final class ProcessUtils {
    public static String getMyProcessName() {
        return Application.getProcessName();
    }
}
