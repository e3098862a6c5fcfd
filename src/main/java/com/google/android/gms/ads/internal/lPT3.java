/*
 * Copies two values from the stored hg into a dr0 target: case__2.long_ goes into goto_, and
 * boolean__2.super_ goes into else_.interface_.class__2. The zza constructor argument is not kept.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.dr0;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.ip0;

final class lPT3 implements ip0 {
    private final hg case__2;

    lPT3(zza context, hg responseInfo) {
        this.case__2 = responseInfo;
    }

    @Override
    public final void case__2(dr0 target) {
        hg responseInfo = this.case__2;
        target.goto_ = responseInfo.case__2.long_;
        target.else_.interface_.class__2 = responseInfo.boolean__2.super_;
    }
}
