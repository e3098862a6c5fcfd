/*
 * Shared base for SafeParcelable types, leaving writeToParcel as the Parcelable method subclasses
 * must supply.
 */
package com.google.android.gms.common.internal.safeparcel;

/**
 * describeContents is final and returns 0, so no subclass can report file descriptors.
 */
public abstract class AbstractSafeParcelable implements SafeParcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
