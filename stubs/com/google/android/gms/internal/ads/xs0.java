// Stand-in for an obfuscated ads-SDK internal: the ad loader builder that collects the listeners.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;

public abstract class xs0 {
    public abstract ts0 zzkd();

    public abstract void zza(CoM8 contentAdListener);

    public abstract void zza(PublisherAdViewOptions publisherAdViewOptions);

    public abstract void zza(String str, LPT8 templateAdLoader, lpt1 clickListener);

    public abstract void zza(aux adMetadataListener);

    public abstract void zza(cON imageListener);

    public abstract void zza(cOm8 adLoadedListener);

    public abstract void zza(lPT9 publisherListener, ur0 nativeAdListener);

    public abstract void zza(lPt1 appInstallAdListener);

    public abstract void zza(lpt5 contentListener);

    public abstract void zzb(pt0 videoListener);

    public abstract void zzb(qs0 adListener);
}
