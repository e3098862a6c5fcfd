// Stand-in for an obfuscated ads-SDK internal: a click recorder.
package com.google.android.gms.ads.internal;

public class zzw {
    public void recordClick() {
    }
}
