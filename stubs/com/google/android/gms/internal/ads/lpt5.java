// Stand-in for an obfuscated ads-SDK internal: the native app-install ad listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface lpt5 {
    void case__2(prN ad) throws RemoteException;
}
