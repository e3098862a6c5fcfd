// Stand-in for an obfuscated ads-SDK internal: the ad loader of a search-style web view.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.y60;
import java.util.concurrent.Future;

public class zzbp {
    public nk boolean__2;
    public Context public_;
    public Future<y60> goto_;
    public y60 native_;
    public WebView if_;

    public String h0() {
        return null;
    }
}
