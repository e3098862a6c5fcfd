// Stand-in for an obfuscated ads-SDK internal: the ad loader that the builder makes.
package com.google.android.gms.ads.internal;

import android.content.Context;
import androidx.collection.SimpleArrayMap;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.CoM8;
import com.google.android.gms.internal.ads.LPT8;
import com.google.android.gms.internal.ads.aux;
import com.google.android.gms.internal.ads.cON;
import com.google.android.gms.internal.ads.cOm8;
import com.google.android.gms.internal.ads.lPT9;
import com.google.android.gms.internal.ads.lPt1;
import com.google.android.gms.internal.ads.lpt1;
import com.google.android.gms.internal.ads.lpt5;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.pt0;
import com.google.android.gms.internal.ads.qr0;
import com.google.android.gms.internal.ads.qs0;
import com.google.android.gms.internal.ads.ts0;
import com.google.android.gms.internal.ads.ur0;
import com.google.android.gms.internal.ads.z3;

public class zzah implements ts0 {
    public final Object abstract_ = new Object();

    public zzah(Context context, String adUnitId, z3 request, nk version, qs0 adListener, CoM8 a, lpt5 b, cON c,
            cOm8 d, SimpleArrayMap<String, LPT8> loaders, SimpleArrayMap<String, lpt1> clickListeners, aux e, lPt1 f, pt0 g, zzv options,
            lPT9 h, ur0 i, PublisherAdViewOptions viewOptions) {
    }

    public boolean h0() {
        return false;
    }

    public void case__2(qr0 request) {
    }

    public void case__3(qr0 request, int count) {
    }
}
