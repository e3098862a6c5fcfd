// Stand-in for an obfuscated ads-SDK internal: the unified native ad listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface lPt1 {
    void case__2(cOm6 ad) throws RemoteException;
}
