// Stand-in for an obfuscated ads-SDK internal: the click handler of a native ad.
package com.google.android.gms.internal.ads;

public interface rf {
    void class__2();
}
