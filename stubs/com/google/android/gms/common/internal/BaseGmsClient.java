// Stand-in for the services base client that the ads client extends; nothing connects.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;
import app.core.common.api.status.SignInStatusResult;

public abstract class BaseGmsClient<T extends IInterface> {
    protected BaseGmsClient(Context context, Looper looper, int flags, BaseConnectionCallbacks connected, BaseOnConnectionFailedListener failed, ClientSettings settings) {
    }

    public interface BaseConnectionCallbacks {
    }

    public interface BaseOnConnectionFailedListener {
        void onConnectionFailed(SignInStatusResult result);
    }
}
