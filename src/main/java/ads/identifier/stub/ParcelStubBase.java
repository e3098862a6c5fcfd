/*
 * Shares the caller-side transaction helpers with the proxy base. It holds a binder and a
 * descriptor, prefixes each request with the descriptor as the interface token, and sends the
 * request synchronously. After the call it checks the reply for a remote exception.
 */
package ads.identifier.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelStubBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected ParcelStubBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Flag 0 makes the call block until the reply arrives. The data parcel is recycled on every
     * path, and the reply belongs to the caller.
     */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * The returned parcel already holds the interface token, so callers append only their
     * arguments.
     */
    protected final Parcel obtainWriteToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
