// Stand-in for an obfuscated ads-SDK internal: the SDK version info.
package com.google.android.gms.internal.ads;

public class nk {
    public String boolean__2;
    public boolean public_;
}
