// Stand-in for an obfuscated ads-SDK internal: the ad web view.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface qp {
    View getView();

    void destroy();

    int getRequestedOrientation();
}
