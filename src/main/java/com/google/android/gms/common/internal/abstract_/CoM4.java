package com.google.android.gms.common.internal.abstract_;

import android.os.Parcelable;

public interface CoM4 extends Parcelable {
    /**
     * Constant inherited by every implementing type; neither the reader nor the writer here uses
     * it.
     */
    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
