// Stand-in for an obfuscated ads-SDK internal: a callback run once an ad view is ready.
package com.google.android.gms.internal.ads;

public interface br {
    void case__2();
}
