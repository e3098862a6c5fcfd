/*
 * Forwards each qe callback to the matching method on the owning zzal and adds no logic of its
 * own. For example, d0 calls onAdClicked, onRewardedVideoAdLeftApplication calls i0, and case__2
 * passes the reward through to zzb.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.qe;

final class coM3 implements qe {
    private final zzal boolean__2;

    coM3(zzal owner) {
        this.boolean__2 = owner;
    }

    @Override
    public final void case__2(df reward) {
        boolean__2.zzb(reward);
    }

    @Override
    public final void d0() {
        boolean__2.onAdClicked();
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        boolean__2.zziv();
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
        boolean__2.i0();
    }

    @Override
    public final void onRewardedVideoAdOpened() {
        boolean__2.zziw();
    }

    @Override
    public final void onRewardedVideoCompleted() {
        boolean__2.zzkg();
    }

    @Override
    public final void onRewardedVideoStarted() {
        boolean__2.zzkf();
    }
}
