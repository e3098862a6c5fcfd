package ads.identifier.util;

/**
 * Invokes the measurement client.
 */
final class ServiceTask extends ReferrerConnection.Task {
  private final ReferrerConnection connection;
  private final String name;

  ServiceTask(ReferrerConnection connection, String name) {
    connection.super();
    this.connection = connection;
    this.name = name;
  }

  @Override
  final void run() {
    // Assumes connection.client is already set; a null client throws here.
    connection.client.setUserProperty(name, data);
  }
}
