/*
 * Client-side binder proxy for the install-referrer interface: it parcels a request Bundle, sends
 * transaction code 1 to the remote binder, and reads a Bundle back from the reply.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy extends BinderProxy implements InstallReferrerService {
    InstallReferrerProxy(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeBundle(data, bundle);
        // Code 1 must match the code the serving stub expects for this call.
        Parcel reply = transactForResult(1, data);
        Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }
}
