// Stand-in for the ads SDK's native ad type, which the native-ad listener names; no instance is ever made.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
