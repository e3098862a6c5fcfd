/*
 * Base class for transaction proxies. It keeps the binder and the interface descriptor, stamps
 * each outgoing data parcel with that descriptor, and performs a blocking transact whose reply is
 * checked for an exception from the remote side.
 */
package ads.identifier.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected ParcelProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Takes ownership of data and recycles it in the finally block. The caller owns the returned
     * reply and must recycle it after reading.
     */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    protected final Parcel obtainWriteToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
