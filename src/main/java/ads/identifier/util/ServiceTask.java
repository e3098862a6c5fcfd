package ads.identifier.util;

import android.os.RemoteException;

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
  final void execute() throws RemoteException {
    // Assumes connection.service is already set; a null client throws here.
    connection.service.beginSession(name, timestamp);
  }
}
