/*
 * Client-side proxy that turns each service call into a binder transaction. For each call it
 * obtains a data parcel stamped with the interface token, writes any argument, sends the parcel
 * through the base class and reads the result from the reply. Transaction codes 1, 2 and 6 select
 * the three calls on the remote side.
 */
package ads.identifier.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends ParcelProxyBase implements AdvertisingIdService {

    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactAndRead(1, obtainWriteToken());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean setAdTrackingLimited(boolean limited) throws RemoteException {
        Parcel data = obtainWriteToken();
        // The boolean travels as an int, 1 or 0, and the result is decoded the same way.
        ParcelBooleans.writeBoolean(data, limited);
        Parcel reply = transactAndRead(2, data);
        boolean result = ParcelBooleans.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel reply = transactAndRead(6, obtainWriteToken());
        boolean result = ParcelBooleans.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
