// Stand-in for the sign-in service client the builder makes; the service is not rebuilt, so it
// never connects.
package auth.signin.api.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.OnConnectionFailedListener;
import com.google.android.gms.common.api.ConnectionCallbacks;
import com.google.android.gms.common.internal.ClientSettings;

import auth.signin.api.SignInOptions;

public final class SignInClient implements Api.Client {
    public SignInClient(Context context, Looper looper, boolean requiresSignIn, ClientSettings clientSettings, SignInOptions options, ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
    }
}
