// Stand-in for an obfuscated ads-SDK internal: the click handler of a web view ad.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.qp;

public final class zzas {
    public static void case__7(qp webView) {
    }
}
