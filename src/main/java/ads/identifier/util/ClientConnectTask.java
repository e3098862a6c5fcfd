/*
 * Runs against a ReferrerConnection: it replaces the connection's listener map, creates its client
 * and, when that succeeds, makes one onActivityCreated call carrying an lPT3 built from the
 * version numbers, the checked name, origin and tag, and the caller's Bundle. A null client only
 * logs a warning and stops, and a RemoteException from the call goes to the connection's
 * handleError.
 */
package ads.identifier.util;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.dynamic.ActivityUtils;

import com.google.android.gms.measurement.internal.lPT3;

import java.util.HashMap;

/**
 * Creates the measurement client and sends it the event parameters.
 */
final class ClientConnectTask extends ReferrerConnection.Task {
  private final Context context;
  private final ReferrerConnection connection;
  private final String name;
  private final String origin;
  private final Bundle params;

  ClientConnectTask(ReferrerConnection connection, Context context, String name, String origin,
      Bundle params) {
    connection.super();
    this.connection = connection;
    this.context = context;
    this.name = name;
    this.origin = origin;
    this.params = params;
  }

  @Override
  final void execute() {
    try {
      // The listener map is replaced before the client is created, so earlier listeners are
      // dropped even when creation then fails.
      connection.listeners = new HashMap<>();
      connection.service = connection.createClient(context);
      if (connection.service == null) {
        Log.w(connection.tag, "Failed to connect to measurement client.");
        return;
      }
      // Name, origin and tag are only passed on when they are valid.
      String name;
      String origin;
      String tag;
      if (connection.isParamValid(this.name, this.origin)) {
        origin = this.origin;
        name = this.name;
        tag = connection.tag;
      } else {
        tag = null;
        name = null;
        origin = null;
      }
      int localVersion = ReferrerConnection.getLocalVersion(context);
      int remoteVersion = ReferrerConnection.getRemoteVersion(context);
      // The higher of the two versions is sent, flagged as fallback when the remote one is lower:
      // local 5 and remote 3 give version 5 and true, while equal versions give false.
      int version = Math.max(localVersion, remoteVersion);
      boolean isFallback = remoteVersion < localVersion;
      lPT3 eventParams =
          new lPT3(
              13001L,
              version,
              isFallback,
              tag,
              name,
              origin,
              params);

      connection.service.onActivityCreated(ActivityUtils.asContext(context), eventParams, timestamp);
    } catch (RemoteException e) {
      connection.handleError(e, true, false);
    }
  }
}
