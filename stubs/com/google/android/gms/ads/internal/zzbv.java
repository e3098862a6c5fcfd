// Stand-in for an obfuscated ads-SDK internal: the ads SDK's service locator.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.CookieManager;

public final class zzbv {
    private static final Web WEB = new Web();
    private static final Settings SETTINGS = new Settings();

    public static Web zzlh() {
        return WEB;
    }

    public static void zzlf() {
    }

    public static Settings zzlj() {
        return SETTINGS;
    }

    public static void zzld() {
    }

    public static final class Web {
        public CookieManager class__3(Context context) {
            return null;
        }
    }

    public static final class Settings {
        private final Store store = new Store();

        public Store else_() {
            return store;
        }
    }

    public static final class Store {
        private String json;

        public void boolean__5(String json) {
            this.json = json;
        }
    }
}
