/*
 * Binder stub for the IBundleReceiver interface: transaction code 1 reads a Bundle from the
 * incoming parcel, passes it to onBundleReceived, then writes a no-exception reply.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.Parcel;

import ads.identifier.stub.ServiceBinderStub;

public abstract class BundleReceiverStub extends ServiceBinderStub implements BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            onBundleReceived(ParcelHelper.readParcelable(data, Bundle.CREATOR));
            reply.writeNoException();
            return true;
        }
        // Any other code returns false and is left unhandled.
        return false;
    }
}
