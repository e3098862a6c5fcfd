// Stand-in for an obfuscated ads-SDK internal: a native ad listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface CoM8 {
    void case__2(Lpt8 ad) throws RemoteException;
}
