package ads.identifier.util;

import android.app.Activity;
import android.os.RemoteException;

import app.dynamic.ActivityUtils;

final class ActivityStartedTask extends ReferrerConnection.Task {
    private final ReferrerConnection.ConnectionHolder holder;
    private final Activity activity;

    /**
     * Binds the task to the holder's outer connection.
     */
    ActivityStartedTask(ReferrerConnection.ConnectionHolder holder, Activity activity) {
        holder.outer.super();
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        holder.outer.service.onActivityStarted(ActivityUtils.resolveActivity(activity), this.timestamp);
    }
}
