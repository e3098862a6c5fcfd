/*
 * Binder interface with one call that trades a request Bundle for a referrer Bundle.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
