// Stand-in for an obfuscated ads-SDK internal: a callback run when a web view has loaded.
package com.google.android.gms.internal.ads;

public interface cr {
    void case__2();
}
