/*
 * String setting stored in SharedPreferences under one fixed key and cached in memory. The first
 * getValue reads the stored string, or the default if none is stored, and later reads return the
 * cache. setValue writes only changed values and updates the cache.
 */
package com.google.android.gms.measurement.service;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.Com8;
import com.google.android.gms.measurement.internal.lPt3;

public final class StringPreference {
    private String cachedValue;
    private final String key;
    private boolean loaded;
    private final lPt3 storage;
    private final String defaultValue;

    public StringPreference(lPt3 storage, String key, String defaultValue) {
        this.storage = storage;
        // Preconditions.checkNotEmpty rejects a null or empty key before it is stored.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.storage.break_().getString(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(String value) {
        // The write is skipped when Com8.public__3 returns true for the new and cached values; the
        // comparison uses the cache even if getValue never ran.
        if (!Com8.public__3(value, this.cachedValue)) {
            SharedPreferences.Editor edit = this.storage.break_().edit();
            edit.putString(this.key, value);
            // apply commits in the background, and the cache is set right after, so later reads
            // see the new value at once.
            edit.apply();
            this.cachedValue = value;
        }
    }
}
