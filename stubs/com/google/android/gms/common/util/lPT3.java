// Stand-in for the services library's process-name helper.
package com.google.android.gms.common.util;

import android.app.Application;

public final class lPT3 {
    public static String case__3() {
        return Application.getProcessName();
    }
}
