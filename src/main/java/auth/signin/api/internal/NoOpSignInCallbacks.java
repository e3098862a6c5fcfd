/*
 * Answers every sign-in callback by doing nothing; four handlers are final, so a subclass can
 * override only onSignInResponse.
 */
package auth.signin.api.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class NoOpSignInCallbacks extends SignInCallbacksStub {
    @Override
    public final void onSignOutCompleted(final Status status) { }

    @Override
    public final void onAuthAccountResolved(final app.core.common.api.status.SignInStatusResult status, final SignInResult result) { }

    /**
     * The only handler that is not final, so a subclass can act on the SignInRequest.
     */
    @Override
    public void onSignInResponse(final SignInRequest request) { }

    @Override
    public final void onRevokeAccessCompleted(final Status status) { }

    @Override
    public final void onSignInCompleted(final Status status, final GoogleSignInAccount account) { }
}
