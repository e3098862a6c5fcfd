// Stand-in for an obfuscated ads-SDK internal: the ad manager of a web view ad.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.qp;

public class zzh extends zzc {
    public void boolean__7(qp webView) {
    }
}
