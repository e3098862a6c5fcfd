// Stand-in for an obfuscated ads-SDK internal: the ad signals object.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class x60 implements u60 {
    public static x60 case__2(String version, Context context, boolean adShield) {
        return new x60();
    }

    public String zza(Context context) {
        return "";
    }

    public String zza(Context context, String clickGid, View view) {
        return "";
    }

    public String zza(Context context, String clickGid, View view, Activity activity) {
        return "";
    }

    public void zza(MotionEvent event) {
    }

    public void zza(int i, int i1, int i2) {
    }

    public void zzb(View view) {
    }
}
