/*
 * Reports whether the user's storage is unlocked, treating API levels below 24 as always unlocked.
 * A true result is cached in a volatile flag so later calls return at once, and the UserManager is
 * fetched lazily and released after success.
 */
package ads.identifier.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

public class DirectBootUtils {
    /**
     * Starts true below API 24 and, once true, is never set back to false.
     */
    private static volatile boolean userUnlocked = !isNougatOrLater();
    private static volatile UserManager userManager;

    private DirectBootUtils() {
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isDirectBootReady(Context context) {
        return !isNougatOrLater() || isUserUnlocked(context);
    }

    @TargetApi(24)
    private static boolean isUserUnlocked(Context context) {
        boolean ready = userUnlocked;
        if (ready) {
            return ready;
        }

        int attempt = 1;

        // Up to two tries: a NullPointerException drops the cached manager so the next try fetches
        // a fresh one; if both tries fail the result is false.
        while (attempt <= 2) {
            UserManager manager = getUserManager(context);
            if (manager == null) {
                userUnlocked = true;
                return true;
            }

            try {
                // A user that is not running also counts as ready.
                ready = manager.isUserUnlocked() || !manager.isUserRunning(android.os.Process.myUserHandle());
                userUnlocked = ready;
            } catch (NullPointerException e) {
                Log.w("DirectBootUtils", "Failed to check if user is unlocked", e);
                userManager = null;
                attempt++;
                continue;
            }
            break;
        }

        if (ready) {
            userManager = null;
        }

        return ready;
    }

    @TargetApi(24)
    private static UserManager getUserManager(Context context) {
        UserManager manager = userManager;
        if (manager == null) {
            synchronized (DirectBootUtils.class) {
                manager = userManager;
                if (manager == null) {
                    manager = userManager = context.getSystemService(UserManager.class);
                }
            }
        }

        return manager;
    }
}
