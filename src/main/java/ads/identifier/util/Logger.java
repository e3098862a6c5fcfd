package ads.identifier.util;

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
    callback.onResult(null);
  }

  @Override
  final void run() {
    // Assumes connection.client is already set; a null client throws here.
    this.connection.client.registerCallback(callback);
  }
}
