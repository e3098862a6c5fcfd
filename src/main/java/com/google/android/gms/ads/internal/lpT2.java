/*
 * Handler that casts the incoming object to qp and passes it to zzh.boolean__7; the map argument
 * is ignored.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.internal.ads.qp;

import java.util.Map;

final class lpT2 implements zzu {
    private final zzh case__2;

    lpT2(zzh handler) {
        this.case__2 = handler;
    }

    @Override
    public final void zza(Object o, Map map) {
        qp webView = (qp) o;
        case__2.boolean__7(webView);
    }
}
