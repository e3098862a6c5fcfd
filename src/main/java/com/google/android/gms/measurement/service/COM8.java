/*
 * Boolean setting stored in the owner's break_() SharedPreferences under a fixed key with a fixed
 * default, read lazily and then cached in goto_.
 */
package com.google.android.gms.measurement.service;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.lPt3;

public final class COM8 {
    private final boolean boolean__2;
    private final String case__2;
    private boolean class__2;
    private final lPt3 public_;
    private boolean goto_;

    public COM8(lPt3 owner, String key, boolean defaultValue) {
        this.public_ = owner;
        // Throws for a null or empty key before any field is set.
        Preconditions.checkNotEmpty(key);
        this.case__2 = key;
        this.boolean__2 = defaultValue;
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory preferences at once. The
     * loaded flag is not set here, so a later case__3 still does its one read, and that read
     * returns this value.
     */
    public final void case__2(boolean value) {
        SharedPreferences.Editor edit = this.public_.break_().edit();
        edit.putBoolean(this.case__2, value);
        edit.apply();
        this.goto_ = value;
    }

    // Reads the stored value once and caches it afterwards.
    public final boolean case__3() {
        if (!this.class__2) {
            this.class__2 = true;
            this.goto_ = this.public_.break_().getBoolean(this.case__2, this.boolean__2);
        }
        return this.goto_;
    }
}
