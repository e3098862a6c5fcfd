// Stand-in for the native-ad loader library's frame layout (not served): it counts the requests it is asked
// for and loads no ad.
package com.adutils.nativeadloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdFrameLayout extends FrameLayout {

    public interface NativeAdListener {
        void onAdLoaded(UnifiedNativeAd unifiedNativeAd);

        void onAdFailedToLoad(int errorCode);
    }

    private int requestCount;

    public NativeAdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(String adUnitId, NativeAdListener listener) {
        requestCount++;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void destroy() {
        removeAllViews();
    }
}
