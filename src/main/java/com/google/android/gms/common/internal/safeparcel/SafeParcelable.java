/*
 * Parcelable subtype for types using the SafeParcelWriter and SafeParcelReader layout, adding one
 * shared string constant.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
    /**
     * Constant inherited by every implementing type; neither the reader nor the writer here uses
     * it.
     */
    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
