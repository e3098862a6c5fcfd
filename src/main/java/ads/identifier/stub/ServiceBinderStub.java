/*
 * Service-side binder that registers itself under a descriptor and routes incoming transactions.
 * System codes go to Binder. Call codes must carry the matching interface token before they reach
 * handleTransaction, which subclasses override.
 */
package ads.identifier.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceBinderStub extends Binder implements IInterface {

    protected ServiceBinderStub(String descriptor) {
        // Lets queryLocalInterface return this object to callers in the same process.
        attachInterface(this, descriptor);
    }


    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * By default every code is reported as unhandled.
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the call range are system transactions handled by Binder itself.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the caller's token does not match this stub's
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }

        if (handled) {
            return true;
        }

        return handleTransaction(code, data, reply, flags);
    }
}
