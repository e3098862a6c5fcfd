package app.logging;

import android.util.Log;

public class AppLog {

    private  static final String defaultTag = "AppLog";
    // logging is switched off
    public static boolean isLoggable(){
        return false;
    }
    /**
     * A null tag falls back to "AppLog" and a null message to "". Nothing is written while
     * isLoggable returns false.
     */
    public static void info(String tag, String msg)  {
        if(isLoggable()) {
            Log.i(tag == null ? defaultTag : tag, msg == null ? "" : msg);
        }
    }
    public static void error(String tag, String msg)  {
        if(isLoggable()) {
            Log.e(tag == null ? defaultTag : tag, msg == null ? "" : msg);
        }
    }
}
