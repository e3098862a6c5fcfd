/*
 * Holds an ad unit id and, once case__3 has read a response, the value stored under an
 * SDK-configured key and a sorted map of "csa_" parameters. Before case__3 runs, boolean__2() and
 * case__2() return null. class__2() returns the ad unit id, and goto_() returns the live map.
 */
package com.google.android.gms.ads.internal;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.js0;
import com.google.android.gms.internal.ads.lpT6;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.qr0;

import java.util.Map;
import java.util.TreeMap;

final class cOM8 {
    private final Map<String, String> boolean__2;
    private final String case__2;

    private String class__2;
    private String goto_;

    public cOM8(String adUnitId) {
        this.case__2 = adUnitId;
        this.boolean__2 = new TreeMap<>();
    }

    public final String boolean__2() {
        return goto_;
    }

    public final String case__2() {
        return class__2;
    }

    public final void case__3(qr0 response, nk versionInfo) {
        // Set before the extras check, so it is filled even when the response carries no adapter
        // bundle.
        class__2 = response.switch_.boolean__2;
        Bundle networkExtras = response.short_;
        Bundle bundle = null;
        if (networkExtras != null) {
            bundle = networkExtras.getBundle(AdMobAdapter.class.getName());
        }
        // With no adapter bundle, the method returns here and the map gets no SDKVersion entry.
        if (bundle == null) {
            return;
        }
        com.google.android.gms.internal.ads.Com7<String> key = lpT6.T0;
        String sdkKey = js0.public_().case__2(key);
        for (String k : bundle.keySet()) {
            if (sdkKey.equals(k)) {
                goto_ = bundle.getString(k);
            } else if (k.startsWith("csa_")) {
                // The prefix is stripped, so "csa_adPage" is stored as "adPage"; the TreeMap keeps
                // keys sorted, and a repeated key overwrites the earlier value.
                boolean__2.put(k.substring(4), bundle.getString(k));
            }
        }
        // Written after the loop, so it replaces any value that came in as "csa_SDKVersion".
        boolean__2.put("SDKVersion", versionInfo.boolean__2);
    }

    public final String class__2() {
        return case__2;
    }

    public final Map<String, String> goto_() {
        return boolean__2;
    }
}
