package ads.identifier.util;

import android.app.Activity;

import app.dynamic.ActivityUtils;

/**
 * Invokes the measurement client.
 */
final class Preconditions extends ReferrerConnection.Task {
  private final ReferrerConnection connection;
  private final Activity activity;
  private final String key;
  private final String value;

  Preconditions(
    ReferrerConnection connection, Activity activity, String key, String value) {
    // connection.super() makes connection the enclosing ReferrerConnection of this inner Task.
    connection.super();
    this.connection = connection;
    this.activity = activity;
    this.key = key;
    this.value = value;
  }

  @Override
  final void run() {
    // Forwards key and value to the client, using the activity as context.
    connection.client.logEvent(ActivityUtils.asContext(activity), key, value, enabled);
  }
}
