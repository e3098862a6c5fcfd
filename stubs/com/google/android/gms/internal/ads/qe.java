// Stand-in for an obfuscated ads-SDK internal: the rewarded-video listener.
package com.google.android.gms.internal.ads;

public interface qe {
    void case__2(df reward);

    void d0();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdOpened();

    void onRewardedVideoCompleted();

    void onRewardedVideoStarted();
}
