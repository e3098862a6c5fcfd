/*
 * Click handler for a qp web view that sends the click to one of two mappers, preferring the l4
 * one. Only one mapper is consulted per call. Nothing happens when the web view returns no View.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.l4;
import com.google.android.gms.internal.ads.o4;
import com.google.android.gms.internal.ads.qp;

import java.util.Map;

final class lpt3 implements zzu {
    private final l4 case__2;
    private final zzab boolean__2;
    private final o4 class__2;

    lpt3(l4 clickMapper, zzab adHolder, o4 fallbackMapper) {
        this.case__2 = clickMapper;
        this.boolean__2 = adHolder;
        this.class__2 = fallbackMapper;
    }

    @Override
    public final void zza(Object o, Map map) {
        qp webView = (qp) o;
        View view = webView.getView();
        if (view != null) {
            try {
                if (case__2 != null) {
                    // When k() is false, the mapper gets the view's click data and the holder's
                    // zzx is told of the click. When k() is true, the web view goes to
                    // zzas.case__7 instead.
                    if (!case__2.k()) {
                        case__2.boolean__2(app.dynamic.ActivityUtils.getClickData(view));
                        boolean__2.case__2.onAdClicked();
                        return;
                    }
                    zzas.case__7(webView);
                    return;
                }
                // Reached only when the l4 mapper is null; if both mappers are null, the call does
                // nothing.
                if (class__2 != null) {
                    if (!class__2.k()) {
                        class__2.boolean__2(app.dynamic.ActivityUtils.getClickData(view));
                        boolean__2.case__2.onAdClicked();
                        return;
                    }
                    zzas.case__7(webView);
                }
            } catch (RemoteException e) {
                ik.class__3("Unable to call handleClick on mapper", e);
            }
        }
    }
}
