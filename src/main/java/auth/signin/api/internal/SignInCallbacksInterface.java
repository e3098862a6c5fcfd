/*
 * The five sign-in callbacks a remote caller can invoke; SignInCallbacksStub maps binder
 * transaction codes 3, 4, 6, 7 and 8 onto them.
 */
package auth.signin.api.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacksInterface extends IInterface {
    void onSignOutCompleted(final Status status);
    void onAuthAccountResolved(final app.core.common.api.status.SignInStatusResult status, final SignInResult result);
    void onSignInResponse(final SignInRequest request);
    void onRevokeAccessCompleted(final Status status);
    void onSignInCompleted(final Status status, final GoogleSignInAccount account);
}
