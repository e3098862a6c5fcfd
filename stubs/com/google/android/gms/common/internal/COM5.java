// Stand-in for the sign-in account request part that the service fills in; it carries no fields here and
// travels as an empty safe-parcel object.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class COM5 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<COM5> CREATOR = new Parcelable.Creator<COM5>() {
        @Override
        public COM5 createFromParcel(Parcel source) {
            source.setDataPosition(com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(source));
            return new COM5();
        }

        @Override
        public COM5[] newArray(int size) {
            return new COM5[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest));
    }
}
