/*
 * Queued task that sends a bundle and a callback to the connection's service, stamped with the
 * task's timestamp. If the task fails, the callback receives null.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.RemoteException;

final class BundleServiceTask extends ReferrerConnection.Task {
    private final ReferrerConnection connection;
    private final Bundle bundle;
    private final ReferrerConnection.Callback callback;

    BundleServiceTask(ReferrerConnection connection, Bundle bundle, ReferrerConnection.Callback callback) {
        // Qualified superclass constructor call that binds this Task, an inner class, to the given
        // connection.
        connection.super();
        this.connection = connection;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    protected final void onFailure() {
        callback.onBundleReceived(null);
    }

    @Override
    final void execute() throws RemoteException {
        connection.service.logEventWithCallback(bundle, callback, this.timestamp);
    }
}
