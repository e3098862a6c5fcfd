/*
 * Callable that returns the cookie string for a fixed ad host, taken from the CookieManager that
 * zzbv.zzlh().class__3 returns for the manager's if_.zzsp.
 */
package com.google.android.gms.ads.internal;

import android.webkit.CookieManager;

import java.util.concurrent.Callable;

final class CookieCallable implements Callable {
    private final zzc adManager;

    CookieCallable(zzc adManager) {
        this.adManager = adManager;
    }

    @Override
    public final Object call() {
        CookieManager cookieManager = zzbv.zzlh().class__3(this.adManager.if_.zzsp);
        // A null CookieManager yields an empty string, so this path returns a String instead of
        // null.
        return cookieManager != null ? cookieManager.getCookie("googleads.g.doubleclick.net") : "";
    }
}
