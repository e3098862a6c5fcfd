package com.google.android.gms.measurement.service;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.lpT6;

public final class StringPreference {
    private String cachedValue;
    private final String key;
    private boolean loaded;
    private final EmptyOrigin storage;

    public StringPreference(EmptyOrigin storage, String key, String defaultValue) {
        this.storage = storage;
        lpT6.boolean__2(key);
        this.key = key;
    }

    public final String getValue() {
        // Storage is read once, so later changes made elsewhere to the same key are not seen.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.storage.getSharedPreferences().getString(this.key, null);
        }
        return this.cachedValue;
    }

    public final void setValue(String value) {
        // Compared with the cache, which is null before the first load, so setting null before any
        // getValue writes nothing.
        if (!ServiceBridge.isSameValue(value, this.cachedValue)) {
            SharedPreferences.Editor edit = this.storage.getSharedPreferences().edit();
            edit.putString(this.key, value);
            edit.apply();
            this.cachedValue = value;
        }
    }
}
