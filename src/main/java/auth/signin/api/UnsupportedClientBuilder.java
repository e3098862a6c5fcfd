/*
 * A client builder whose buildClient never returns a client; every call throws NoSuchMethodError,
 * whatever its arguments.
 */
package auth.signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OnConnectionFailedListener;

final class UnsupportedClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options, com.google.android.gms.common.api.ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
        // This is an Error rather than an Exception, so it passes through callers that catch only
        // Exception.
        throw new NoSuchMethodError();
    }
}
