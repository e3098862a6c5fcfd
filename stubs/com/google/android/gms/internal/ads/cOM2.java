// Stand-in for an obfuscated ads-SDK internal: a native custom template ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface cOM2 {
    String getCustomTemplateId() throws RemoteException;
}
