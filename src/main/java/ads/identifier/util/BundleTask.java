package ads.identifier.util;

import android.os.Bundle;

final class BundleTask extends ReferrerConnection.Task {
    private final ReferrerConnection connection;
    private final Bundle bundle;

    /**
     * connection.super() binds this inner Task to its connection. There is no failure override.
     */
    BundleTask(ReferrerConnection connection, Bundle bundle) {
        connection.super();
        this.connection = connection;
        this.bundle = bundle;
    }

    @Override
    final void execute() {
        connection.service.dispatchBundle(bundle, this.mode);
    }
}
