/*
 * Declares a Binder interface identified by the descriptor
 * com.google.android.gms.dynamic.IObjectWrapper, with Stub as the local Binder side and Stub.Proxy
 * as the wrapper around a binder from another process.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import ads.identifier.stub.ParcelStubBase;
import ads.identifier.stub.ServiceBinderStub;

public interface ObjectWrapper extends IInterface {


    public static class Stub extends ServiceBinderStub implements ObjectWrapper {

        public static ObjectWrapper asInterface(IBinder binder) {
            // A null binder gives null. A binder in this process that already implements the
            // interface is returned as is; any other binder is wrapped in a new Proxy.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (localInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) localInterface;
            }
            return new ObjectWrapper.Stub.Proxy(binder);
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static final class Proxy extends ParcelStubBase implements ObjectWrapper {

            Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }

        }
    }
}
