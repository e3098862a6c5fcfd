// Stand-in for the sign-in service client the builder makes; the service is not rebuilt, so it
// never connects.
package auth.signin.api.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.CoM2;
import com.google.android.gms.common.api.NUL;
import com.google.android.gms.common.api.coM3;
import com.google.android.gms.common.internal.lpT1;

import auth.signin.api.SignInOptions;

public final class SignInClient implements CoM2.coM3 {
    public SignInClient(Context context, Looper looper, boolean requiresSignIn, lpT1 clientSettings, SignInOptions options, coM3 connectedListener, NUL connectionFailedListener) {
    }
}
