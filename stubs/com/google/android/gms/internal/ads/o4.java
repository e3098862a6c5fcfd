// Stand-in for an obfuscated ads-SDK internal: a second ad mapper for click handling.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import app.dynamic.ObjectWrapper;

public interface o4 {
    boolean k() throws RemoteException;

    void boolean__2(ObjectWrapper view) throws RemoteException;
}
