// Stand-in for an obfuscated ads-SDK internal: the ad view visibility tracker.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public class vm0 {
    public vm0(Context context, View view) {
    }

    public void case__7(qp webView) {
    }
}
