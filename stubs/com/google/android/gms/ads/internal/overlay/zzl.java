// Stand-in for an obfuscated ads-SDK internal: the ad overlay launcher.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public final class zzl {
    public static void zza(Context context, AdOverlayInfoParcel parcel, boolean fromClick) {
    }
}
