/*
 * Client side of a Binder interface. obtainAndWriteInterfaceToken starts a request parcel tagged
 * with the descriptor, the caller writes its arguments, and transactAndReadException then sends
 * the parcel and rethrows any exception carried in the reply.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    protected final void transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            // readException rethrows an exception written by the remote side as a local exception.
            reply.readException();
        } finally {
            // Both parcels are recycled even on failure, so callers must not touch data after this
            // call.
            data.recycle();
            reply.recycle();
        }
    }

    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }
}
