// Stand-in for an obfuscated ads-SDK internal: the ad manager state (context, version, current response, listeners).
package com.google.android.gms.ads.internal;

import android.content.Context;
import androidx.collection.SimpleArrayMap;
import com.google.android.gms.internal.ads.COm8;
import com.google.android.gms.internal.ads.CoM8;
import com.google.android.gms.internal.ads.LPT8;
import com.google.android.gms.internal.ads.cOm8;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.lPt1;
import com.google.android.gms.internal.ads.lpt5;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.y60;

public class zzbw {
    public Context zzsp;
    public nk zzbsp;
    public gg zzbsu;
    public boolean break_;
    public y60 class__2;
    public lPt1 else_;
    public lpt5 switch_;
    public CoM8 final_;
    public cOm8 import_;
    public final SimpleArrayMap<String, LPT8> void_ = new SimpleArrayMap<>();
}
