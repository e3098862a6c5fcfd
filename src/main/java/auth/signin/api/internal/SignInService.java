/*
 * A remote service with one call, which passes an account request and a sign-in callback.
 */
package auth.signin.api.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInService extends IInterface {
    void signIn(final AuthAccountRequest request, final SignInCallbacksInterface callback) throws RemoteException;
}
