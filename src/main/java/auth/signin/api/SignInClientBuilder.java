package auth.signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.NUL;

import auth.signin.api.internal.SignInClient;

final class SignInClientBuilder extends com.google.android.gms.common.api.CoM2.CoM2_2 {
    @Override
    public final com.google.android.gms.common.api.CoM2.coM3 case__2(Context context, Looper looper, com.google.android.gms.common.internal.lpT1 clientSettings, Object options, com.google.android.gms.common.api.coM3 connectedListener, NUL connectionFailedListener) {
        // Null options fall back to DEFAULT_OPTIONS. Any other non-SignInOptions object fails the
        // cast with ClassCastException.
        return new SignInClient(context, looper, true, clientSettings, options == null ? SignInOptions.DEFAULT_OPTIONS : (SignInOptions) options, connectedListener, connectionFailedListener);
    }
}
