/*
 * Declares the three remote calls of the advertising ID service, each of which can fail with
 * RemoteException.
 */
package ads.identifier.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;
    boolean setAdTrackingLimited(boolean limited) throws RemoteException;
    boolean isAdTrackingLimited() throws RemoteException;
}
