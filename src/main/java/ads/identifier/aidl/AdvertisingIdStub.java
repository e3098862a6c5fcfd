/*
 * Converts a raw binder into the service interface. When a same-process implementation is
 * registered under the descriptor, it is returned directly; otherwise the binder is wrapped in a
 * transaction proxy.
 */
package ads.identifier.aidl;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends StubBinder implements AdvertisingIdService {

    public static AdvertisingIdService asInterface(IBinder binder) {
        // A null binder yields null, not a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (local instanceof AdvertisingIdService) {
            return (AdvertisingIdService) local;
        }
        return new AdvertisingIdProxy(binder);
    }
}
