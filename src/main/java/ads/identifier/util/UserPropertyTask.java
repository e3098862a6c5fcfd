/*
 * Carries one user property for an activity to the service of a ReferrerConnection. The
 * constructor captures the connection, activity, key and value. execute, run later through the
 * Task contract, hands them with timestamp to connection.service, using the activity wrapped as a
 * context.
 */
package ads.identifier.util;

import android.app.Activity;
import android.os.RemoteException;

import app.dynamic.ActivityUtils;

/**
 * Invokes the measurement client.
 */
final class UserPropertyTask extends ReferrerConnection.Task {
  private final ReferrerConnection connection;
  private final Activity activity;
  private final String key;
  private final String value;

  UserPropertyTask(
    ReferrerConnection connection, Activity activity, String key, String value) {
    // connection.super() makes connection the enclosing ReferrerConnection of this inner Task.
    connection.super();
    this.connection = connection;
    this.activity = activity;
    this.key = key;
    this.value = value;
  }

  @Override
  final void execute() throws RemoteException {
    // Forwards key and value to the client, using the activity as context.
    connection.service.setUserPropertyForObject(ActivityUtils.asContext(activity), key, value, timestamp);
  }
}
