/*
 * Queued task that passes a bundle and the task's timestamp to the service's setDefaultParams. It
 * does not override the base failure handling.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.RemoteException;

final class BundleTask extends ReferrerConnection.Task {
    private final ReferrerConnection connection;
    private final Bundle bundle;

    BundleTask(ReferrerConnection connection, Bundle bundle) {
        connection.super();
        this.connection = connection;
        this.bundle = bundle;
    }

    @Override
    final void execute() throws RemoteException {
        connection.service.setDefaultParams(bundle, this.timestamp);
    }
}
