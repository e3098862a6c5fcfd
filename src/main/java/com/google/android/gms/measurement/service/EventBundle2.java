/*
 * Wraps an android.os.Bundle of values as a safe-parcelable whose keys can be iterated. The typed
 * getters read the wrapped bundle directly. getBundleCopy and writeToParcel work on a new Bundle
 * built from it, so neither hands out the wrapped instance. The CREATOR rebuilds instances from a
 * Parcel.
 */
package com.google.android.gms.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Iterator;

public final class EventBundle2 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<EventBundle2> CREATOR = new com.google.android.gms.measurement.internal.NUL();

    final Bundle bundle;

    public EventBundle2(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle getBundleCopy() {
        return new Bundle(this.bundle);
    }

    /**
     * Bundle.getLong yields 0 when the key is missing or holds another type, so the boxed result
     * is never null; getDouble behaves the same way with 0.0.
     */
    final Long getLong(String key) {
        return this.bundle.getLong(key);
    }

    final Object getObject(String key) {
        return this.bundle.get(key);
    }

    final String getString(String key) {
        return this.bundle.getString(key);
    }

    final Double getDouble(String key) {
        return this.bundle.getDouble(key);
    }

    public final Iterator<String> iterator() {
        return new BundleIterator(this);
    }

    public final int size() {
        return this.bundle.size();
    }

    public final String toString() {
        return this.bundle.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The bundle is written under field id 2, and the reading side must use the same id.
        SafeParcelWriter.writeBundle(parcel, 2, getBundleCopy(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
