/*
 * Routes service binding through one shared instance that refuses to bind when the intent's
 * explicit target package is reported as stopped, and otherwise hands the call to
 * Context.bindService. bind fills in the context's class name as the caller name and delegates to
 * bindWithLogging. unbind passes straight to Context.unbindService and does no bookkeeping of its
 * own.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.PackageUtils;

import java.util.Collections;
import java.util.List;

public class ConnectionTracker {
    private static final Object lock = new Object();
    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile ConnectionTracker instance = null;

    private ConnectionTracker() {
        List<String> list = Collections.emptyList();
    }

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    @SuppressLint("UntrackedBindService")
    public void unbind(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    public boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return bindWithLogging(context, context.getClass().getName(), intent, serviceConnection, flags);
    }

    public final boolean bindWithLogging(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags) {
        boolean stopped;
        ComponentName component = intent.getComponent();
        // An intent with no explicit component, such as one that names only an action, skips the
        // stopped-package check and goes straight to the system.
        if (component == null) {
            stopped = false;
        } else {
            String packageName = component.getPackageName();
            // When PackageUtils.isStopped is true for the target package, the bind is refused without asking
            // the system.
            if (PackageUtils.isStopped(context, packageName)) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                stopped = true;
            } else {
                stopped = false;
            }
        }
        if (stopped) {
            return false;
        }
        // The system's result is returned as is, so false can mean either a refused stopped
        // package or a failed system bind.
        return context.bindService(intent, serviceConnection, flags);
    }
}
