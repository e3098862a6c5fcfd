// Stand-in for an obfuscated ads-SDK internal: the overlay's display options.
package com.google.android.gms.ads.internal;

public class zzaq {
    public zzaq(boolean hasOverlay, boolean fullscreen, boolean closeButton, float density, int index,
            boolean interstitial, boolean customLayout, boolean title) {
    }
}
