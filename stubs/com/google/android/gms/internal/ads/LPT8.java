// Stand-in for an obfuscated ads-SDK internal: the loader of one native custom template ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface LPT8 {
    void case__2(cOM2 ad) throws RemoteException;
}
