package ads.identifier.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import app.dynamic.ActivityUtils;

final class ActivityStoppedTask extends ReferrerConnection.Task {
    private final ReferrerConnection.ConnectionHolder owner;
    private final Activity activity;
    private final Bundle extras;

    ActivityStoppedTask(ReferrerConnection.ConnectionHolder holder, Activity activity, Bundle extras) {
        // Task is an inner class, so this qualified super call binds the task to the holder's
        // connection.
        holder.outer.super();
        this.owner = holder;
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    final void execute() throws RemoteException {
        // The activity is wrapped before it is passed to the service; the timestamp comes from
        // Task.
        owner.outer.service.onActivityStopped(ActivityUtils.wrapActivity(this.activity), this.extras, this.timestamp);
    }
}
