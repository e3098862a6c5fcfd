/*
 * An API client that is handed a bound callback handler and can be cancelled.
 */
package auth.signin.api;

import auth.signin.api.internal.SignInCallbacksInterface;

public interface SignInCallbacks extends com.google.android.gms.common.api.Api.Client {
    void onCallbackBound(final SignInCallbacksInterface handler);
    void onCancel();
}
