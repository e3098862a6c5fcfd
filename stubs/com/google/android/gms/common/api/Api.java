// Stand-in for the services API descriptor: the client builder and the client and options types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class Api {
    private Api() {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options, com.google.android.gms.common.api.ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener);
    }

    public interface Client {
    }

    public interface ApiOptions {
        interface HasOptions {
        }
    }
}
