package ads.identifier.util;

import android.app.Activity;
import android.os.RemoteException;

import app.dynamic.ActivityUtils;

/**
 * Invokes the measurement client.
 */
final class ActivityEventTask extends ReferrerConnection.Task {

  private final ReferrerConnection.ConnectionHolder holder;
  private final Activity activity;

  ActivityEventTask(ReferrerConnection.ConnectionHolder holder, Activity activity) {
    // holder.outer is the ReferrerConnection this task binds to and whose client it calls.
    holder.outer.super();
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  final void execute() throws RemoteException {
    holder.outer.service.onActivityPaused(ActivityUtils.asContext(activity), timestamp);
  }
}
