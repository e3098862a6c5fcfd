// Stand-in for an obfuscated ads-SDK internal: the native custom ad listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface cOm8 {
    void case__2(COm8 ad) throws RemoteException;
}
