package ads.identifier.util;

import android.os.Bundle;

final class BundleServiceTask extends ReferrerConnection.Task {
    private final ReferrerConnection connection;
    private final Bundle bundle;
    private final ReferrerConnection.Callback callback;

    /**
     * connection.super() binds this inner Task to its connection.
     */
    BundleServiceTask(ReferrerConnection connection, Bundle bundle, ReferrerConnection.Callback callback) {
        connection.super();
        this.connection = connection;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }

    @Override
    final void execute() {
        connection.service.dispatchRequest(bundle, callback, this.mode);
    }
}
