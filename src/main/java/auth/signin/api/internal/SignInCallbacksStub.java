/*
 * Receives sign-in callbacks over binder. The stub is built with a fixed interface descriptor,
 * reads each supported transaction's arguments from the incoming parcel and calls the matching
 * callback, which a subclass supplies.
 */
package auth.signin.api.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends app.remote.RemoteStub implements SignInCallbacksInterface {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Unmarshals incoming binder calls by transaction code and forwards them to the callback methods.
    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1, 2 and 5, and any other code not listed, return false without writing to reply.
        switch (code){
            case 3:
                // Arguments are evaluated left to right and read from the parcel in that order, so
                // the sender must write the status before the result; code 7 works the same way.
                onAuthAccountResolved(ads.identifier.util.ParcelHelper.readParcelable(data, app.core.common.api.status.SignInStatusResult.CREATOR), ads.identifier.util.ParcelHelper.readParcelable(data, SignInResult.CREATOR));
                break;
            case 4:
                onSignOutCompleted(ads.identifier.util.ParcelHelper.readParcelable(data, Status.CREATOR));
                break;
            case 6:
                onRevokeAccessCompleted(ads.identifier.util.ParcelHelper.readParcelable(data, Status.CREATOR));
                break;
            case 7:
                onSignInCompleted(ads.identifier.util.ParcelHelper.readParcelable(data, Status.CREATOR), ads.identifier.util.ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR));
                break;
            case 8:
                onSignInResponse(ads.identifier.util.ParcelHelper.readParcelable(data, SignInRequest.CREATOR));
                break;
            default:
                return false;
        }
        // Reached only after a handled code; if a callback throws, this line is skipped and the
        // exception leaves the method.
        reply.writeNoException();
        return true;
    }
}
