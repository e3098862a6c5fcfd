/*
 * Gathers listeners, view options and custom-template registrations through setter overrides, then
 * zzkd packs them into a new zzah. The context, ad unit id, z3, nk and zzv values come from the
 * constructor and are fixed. Each setter simply overwrites its field, so the last value wins, and
 * anything never set reaches zzah as null. Registrations therefore have to be made before zzkd is
 * called to be included in the object it returns.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.CoM8;
import com.google.android.gms.internal.ads.LPT8;
import com.google.android.gms.internal.ads.aux;
import com.google.android.gms.internal.ads.cON;
import com.google.android.gms.internal.ads.cOm8;
import com.google.android.gms.internal.ads.fa;
import com.google.android.gms.internal.ads.lPT9;
import com.google.android.gms.internal.ads.lPt1;
import com.google.android.gms.internal.ads.lpt1;
import com.google.android.gms.internal.ads.lpt5;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.pt0;
import com.google.android.gms.internal.ads.qs0;
import com.google.android.gms.internal.ads.ts0;
import com.google.android.gms.internal.ads.ur0;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.z3;

@fa
public final class zzak extends xs0 {

    private final Context void_;
    private qs0 boolean__2;
    private final nk continue_;
    private aux switch_;
    private ur0 native_;
    private lPt1 else_;
    private lpt5 goto_;
    private lPT9 throws_;
    private final z3 extends_;
    private cOm8 public_;
    private PublisherAdViewOptions final_;
    private final String finally_;
    private final zzv default_;
    private CoM8 class__2;
    private cON import_;
    private pt0 short_;
    // both maps are keyed by custom template id
    private SimpleArrayMap<String, lpt1> interface_;
    private SimpleArrayMap<String, LPT8> if_;

    /**
     * Only the two maps are created here, and every listener field starts out null.
     */
    public zzak(Context context, String adUnitId, z3 adRequest,
            nk requestConfig, zzv frameworkOptions) {
        this.void_ = context;
        this.finally_ = adUnitId;
        this.extends_ = adRequest;
        continue_ = requestConfig;
        if_ = new SimpleArrayMap<>();
        interface_ = new SimpleArrayMap<>();
        default_ = frameworkOptions;
    }

    @Override
    public final void zza(PublisherAdViewOptions publisherAdViewOptions) {
        final_ = publisherAdViewOptions;
    }

    @Override
    public final void zza(CoM8 contentAdListener) {
        class__2 = contentAdListener;
    }

    @Override
    public final void zza(aux adMetadataListener) {
        switch_ = adMetadataListener;
    }

    @Override
    public final void zza(cON imageListener) {
        import_ = imageListener;
    }

    @Override
    public final void zza(cOm8 adLoadedListener) {
        public_ = adLoadedListener;
    }

    /**
     * Both listeners are replaced together, so this call also overwrites an earlier native-ad
     * listener.
     */
    @Override
    public final void zza(lPT9 publisherListener, ur0 nativeAdListener) {
        throws_ = publisherListener;
        native_ = nativeAdListener;
    }

    @Override
    public final void zza(lPt1 appInstallAdListener) {
        else_ = appInstallAdListener;
    }

    @Override
    public final void zza(lpt5 contentListener) {
        goto_ = contentListener;
    }

    @Override
    public final void zza(String str, LPT8 templateAdLoader, lpt1 clickListener) {
        // TextUtils.isEmpty is also true for null. Rejecting here, before either put, keeps the
        // two maps in step.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        // Registering an id a second time replaces both the loader and the click listener stored
        // for it.
        if_.put(str, templateAdLoader);
        interface_.put(str, clickListener);
    }

    @Override
    public final void zzb(pt0 videoListener) {
        short_ = videoListener;
    }

    @Override
    public final void zzb(qs0 adListener) {
        this.boolean__2 = adListener;
    }

    /**
     * Each call builds a new zzah from the fields' current values. Reassigning a field later does
     * not change what an earlier zzah received.
     */
    @Override
    public final ts0 zzkd() {
        // The loader map (if_) comes before the click-listener map (interface_) in the argument
        // order.
        return new zzah(void_, finally_, extends_, continue_, boolean__2,
                class__2, goto_, import_, public_,
                if_, interface_, switch_,
                else_, short_, default_, throws_,
                native_, final_);
    }
}
