/*
 * Abstract base for clients of a remote interface T. It passes the context, looper, connection
 * flag and both connection callbacks to BaseGmsClient, with null as the last argument.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

public abstract class zzac<T extends IInterface> extends com.google.android.gms.common.internal.BaseGmsClient<T> {
    protected zzac(Context context, Looper looper, int connectionFlag,
            com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks connectedListener,
            com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener, String scopes) {
        super(context, looper, connectionFlag, connectedListener, connectionFailedListener, null);
    }
}
