/*
 * Binder stub for the install-referrer interface; asInterface turns an IBinder into an
 * InstallReferrerService and returns null for a null binder.
 */
package ads.identifier.util;

import android.os.IBinder;
import android.os.IInterface;

import ads.identifier.stub.ServiceBinderStub;

public abstract class InstallReferrerServiceStub extends ServiceBinderStub implements InstallReferrerService {
    public static InstallReferrerService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // In the same process the local implementation is returned as is; a remote binder is
        // wrapped in InstallReferrerProxy.
        IInterface iInterface = obj.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (iInterface instanceof InstallReferrerService) {
            return (InstallReferrerService) iInterface;
        }
        return new InstallReferrerProxy(obj);
    }

    protected InstallReferrerServiceStub() {
        super("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
