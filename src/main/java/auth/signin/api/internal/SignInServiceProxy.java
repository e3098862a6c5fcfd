/*
 * Client-side binder proxy for the sign-in service; it writes a signIn call into a parcel and
 * sends it to the remote binder.
 */
package auth.signin.api.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends app.remote.RemoteProxy implements SignInService {
    /**
     * Package-private, so only code in this package can wrap a binder this way.
     */
    SignInServiceProxy (IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    // Transaction 12 carries the request followed by the callback binder.
    @Override
    public final void signIn(final AuthAccountRequest request, final SignInCallbacksInterface callback) throws RemoteException {
        final Parcel parcel = obtainAndWriteInterfaceToken();
        ads.identifier.util.ParcelHelper.writeParcelable(parcel, request);
        ads.identifier.util.ParcelHelper.writeStrongInterface(parcel, callback);
        // The write order above must match the order in which the receiving side reads: the
        // request first, then the callback.
        transactAndReadException(12, parcel);
    }
}
