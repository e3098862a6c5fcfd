/*
 * Queued task that asks the service for a user property by name, value and flag, and the service
 * answers through the callback. If the task fails, the callback receives null. Unlike the other
 * tasks, it passes no timestamp.
 */
package ads.identifier.util;

import android.os.RemoteException;

final class FlagTask extends ReferrerConnection.Task {
    private final ReferrerConnection connection;
    private final String name;
    private final String value;
    private final boolean flag;
    private final ReferrerConnection.Callback callback;

    FlagTask(ReferrerConnection connection, String name, String value, boolean flag, ReferrerConnection.Callback callback) {
        // Binds this inner Task to the outer connection instance.
        connection.super();
        this.connection = connection;
        this.name = name;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    protected final void onFailure() {
        callback.onBundleReceived(null);
    }

    @Override
    final void execute() throws RemoteException {
        connection.service.getUserPropertyByName(name, value, flag, callback);
    }
}
