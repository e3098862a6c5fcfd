// Stand-in for an obfuscated ads-SDK internal: an ad mapper for click handling.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import app.dynamic.ObjectWrapper;

public interface l4 {
    boolean k() throws RemoteException;

    void boolean__2(ObjectWrapper view) throws RemoteException;
}
