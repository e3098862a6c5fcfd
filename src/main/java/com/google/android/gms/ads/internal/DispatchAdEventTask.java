/*
 * Runnable that delivers one ad from a list to a listener on the handler's if_, chosen by the ad's
 * type and by which listeners are set, and records whether more ads follow it. Branch order sets
 * priority: a prN goes to else_, after conversion, before switch_, and an Lpt8 goes to else_
 * before final_. Each delivery first sets handler.public_, then calls the listener, then passes
 * the ad's double_() to break_. When no branch matches, case__4 receives code 3 together with the
 * more-ads flag.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Lpt8;
import com.google.android.gms.internal.ads.cOm6;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.lPT1;
import com.google.android.gms.internal.ads.prN;

import java.util.List;

final class DispatchAdEventTask implements Runnable {
    private final zzbb handler;
    private final lPT1 ad;
    /**
     * Position of ad within ads; it is compared with ads.size() - 1 to detect the last entry.
     */
    private final int index;
    private final List ads;

    DispatchAdEventTask(zzbb handler, lPT1 ad, int index, List ads) {
        this.handler = handler;
        this.ad = ad;
        this.index = index;
        this.ads = ads;
    }

    @Override
    public final void run() {
        // True while further ads follow this one in the list.
        boolean hasMore = false;
        try {
            if ((this.ad instanceof prN) && this.handler.if_.else_ != null) {
                zzbb target = this.handler;
                // Example: with three ads, index 0 or 1 makes hasMore true, and index 2 leaves it
                // false.
                if (this.index != this.ads.size() - 1) {
                    hasMore = true;
                }
                // public_ is written before the listener call, so it already holds this ad's flag
                // while that call runs.
                target.public_ = hasMore;
                // zzbb.case__11 converts the ad to a cOm6 for the else_ listener, and break_ then
                // reads double_() from the converted object instead of the original.
                cOm6 convertedAd = zzbb.case__11(this.ad);
                this.handler.if_.else_.case__2(convertedAd);
                this.handler.break_(convertedAd.double_());
            } else if ((this.ad instanceof prN) && this.handler.if_.switch_ != null) {
                zzbb target = this.handler;
                if (this.index != this.ads.size() - 1) {
                    hasMore = true;
                }
                target.public_ = hasMore;
                prN typedAd = (prN) this.ad;
                this.handler.if_.switch_.case__2(typedAd);
                this.handler.break_(typedAd.double_());
            } else if ((this.ad instanceof Lpt8) && this.handler.if_.else_ != null) {
                zzbb target = this.handler;
                if (this.index != this.ads.size() - 1) {
                    hasMore = true;
                }
                target.public_ = hasMore;
                cOm6 convertedAd = zzbb.case__11(this.ad);
                this.handler.if_.else_.case__2(convertedAd);
                this.handler.break_(convertedAd.double_());
            } else if ((this.ad instanceof Lpt8) && this.handler.if_.final_ != null) {
                zzbb target = this.handler;
                if (this.index != this.ads.size() - 1) {
                    hasMore = true;
                }
                target.public_ = hasMore;
                Lpt8 typedAd = (Lpt8) this.ad;
                this.handler.if_.final_.case__2(typedAd);
                this.handler.break_(typedAd.double_());
            } else {
                // Reached for an ad that is neither prN nor Lpt8, or when none of the listeners
                // that match its type are set.
                this.handler.case__4(3, this.index != this.ads.size() - 1);
            }
        } catch (RemoteException e) {
            // A RemoteException from a listener is passed to ik.goto__2 and not rethrown, and
            // break_ is skipped for this ad.
            ik.goto__2("#007 Could not call remote method.", e);
        }
    }
}
