package ads.identifier.util;

import android.os.RemoteException;

/**
 * Registers a callback on the measurement client.
 */
final class Logger extends ReferrerConnection.Task {
  private final ReferrerConnection connection;
  private final ReferrerConnection.Callback callback;

  Logger(ReferrerConnection connection, ReferrerConnection.Callback callback) {
    connection.super();
    this.connection = connection;
    this.callback = callback;
  }

  /**
   * On failure the callback is still answered, with null instead of a result.
   */
  @Override
  protected final void onFailure() {
    callback.onBundleReceived(null);
  }

  @Override
  final void execute() throws RemoteException {
    // Assumes connection.service is already set; a null client throws here.
    this.connection.service.registerConsumer(callback);
  }
}
