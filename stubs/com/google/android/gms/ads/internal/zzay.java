// Stand-in for an obfuscated ads-SDK internal: the runner of ad tasks.
package com.google.android.gms.ads.internal;

public class zzay {
    public void case__2(Runnable task) {
    }
}
