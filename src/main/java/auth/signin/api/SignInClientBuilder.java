/*
 * Builds the sign-in API client as a SignInClient made from the given context, looper, settings
 * and listeners, with default options used when none are given.
 */
package auth.signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OnConnectionFailedListener;

import auth.signin.api.internal.SignInClient;

final class SignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options, com.google.android.gms.common.api.ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
        // A null options object becomes SignInOptions.DEFAULT_OPTIONS; any other object must be a
        // SignInOptions, or the cast throws ClassCastException.
        return new SignInClient(context, looper, true, clientSettings, options == null ? SignInOptions.DEFAULT_OPTIONS : (SignInOptions) options, connectedListener, connectionFailedListener);
    }
}
