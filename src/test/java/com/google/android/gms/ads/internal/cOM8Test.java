/*
 * Fills a qr0 request with a query and an extras bundle stored under the AdMobAdapter class name,
 * then checks what cOM8.case__3 copies out. class__2 returns the constructor string, case__2 the
 * query, and boolean__2 the entry keyed by js0.public_().case__2(lpT6.T0). goto_ maps csa_width to
 * width, adds SDKVersion from version.boolean__2, and drops unlisted keys such as other.
 */
package com.google.android.gms.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.js0;
import com.google.android.gms.internal.ads.lpT6;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.qr0;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class cOM8Test {

    @Test
    public void readsSearchQueryAndCsaExtrasFromTheAdapterBundle() {
        nk version = new nk();
        version.boolean__2 = "19.8";
        qr0 request = new qr0();
        request.switch_.boolean__2 = "query";
        Bundle adapter = new Bundle();
        adapter.putString("csa_width", "300");
        adapter.putString("other", "x");
        adapter.putString(js0.public_().case__2(lpT6.T0), "sdk-key");
        request.short_ = new Bundle();
        // The extras are found only under the AdMobAdapter class name inside request.short_.
        request.short_.putBundle(AdMobAdapter.class.getName(), adapter);

        cOM8 info = new cOM8("unit");
        info.case__3(request, version);
        Map<String, String> expected = new HashMap<>();
        expected.put("width", "300");
        expected.put("SDKVersion", "19.8");
        assertEquals("unit", info.class__2());
        assertEquals("query", info.case__2());
        assertEquals("sdk-key", info.boolean__2());
        assertEquals(expected, info.goto_());

        cOM8 bare = new cOM8("unit");
        // With short_ null the query is still read, the keyed entry comes back null, and the map
        // is empty instead of an exception being thrown.
        request.short_ = null;
        bare.case__3(request, version);
        assertEquals("query", bare.case__2());
        assertNull(bare.boolean__2());
        assertTrue(bare.goto_().isEmpty());
    }
}
