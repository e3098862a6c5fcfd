// Stand-in for an obfuscated ads-SDK internal: the ad signals (touch and click signals).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface u60 {
    String zza(Context context);

    String zza(Context context, String clickGid, View view);

    String zza(Context context, String clickGid, View view, Activity activity);

    void zza(MotionEvent event);

    void zza(int i, int i1, int i2);

    void zzb(View view);
}
