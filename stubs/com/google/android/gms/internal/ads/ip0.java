// Stand-in for an obfuscated ads-SDK internal: a listener that fills in an ad event record.
package com.google.android.gms.internal.ads;

public interface ip0 {
    void case__2(dr0 target);
}
