/*
 * Gathers the owning zzal's current ad state into an overlay request and hands the launch to con,
 * posted through jh.throws_. class__2 reads settings from public_ and its if_ state and packs them
 * into zzaq. It then wraps those with the web view, the orientation, the version info and the URL
 * into an AdOverlayInfoParcel and posts it. boolean__2 does nothing.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.fa;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.qp;
import com.google.android.gms.internal.ads.wg;

@fa
final class NUL extends wg {
    /**
     * Package-visible because con reads public_.if_.zzsp from it when it runs.
     */
    final zzal public_;
    private final int goto_;

    public NUL(zzal owner, int index) {
        this.public_ = owner;
        this.goto_ = index;
    }

    @Override
    public final void boolean__2() {
    }

    @Override
    public final void class__2() {
        boolean hasOverlay = public_.if_.break_;
        zzbv.zzlf();
        boolean isFullscreen = jh.continue_(public_.if_.zzsp);
        boolean showCloseButton = public_.default_;
        float density = public_.new_;
        // The stored index goto_ is passed only when if_.break_ is set; for example, index 3 with
        // break_ false passes -1 instead.
        int i = public_.if_.break_ ? goto_ : -1;
        boolean isInterstitial = public_.abstract_;
        gg adInfo = public_.if_.zzbsu;
        boolean useCustomLayout = adInfo.instanceof_;
        boolean showTitle = adInfo.this_;
        zzaq requestParams = new zzaq(hasOverlay, isFullscreen, showCloseButton, density, i, isInterstitial, useCustomLayout, showTitle);
        int requestedOrientation = public_.if_.zzbsu.boolean__2.getRequestedOrientation();
        // A requested orientation of -1 falls back to throws_ from the ad info; any other value,
        // such as 1, is used as is.
        int orientation = requestedOrientation == -1 ? public_.if_.zzbsu.throws_ : requestedOrientation;
        zzal owner = this.public_;
        zzbw state = owner.if_;
        gg adInfo1 = state.zzbsu;
        qp webView = adInfo1.boolean__2;
        nk versionInfo = state.zzbsp;
        String url = adInfo1.break_;
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(owner, owner, owner, webView, orientation, versionInfo, url, requestParams);
        jh.throws_.post(new con(this, parcel));
    }
}
