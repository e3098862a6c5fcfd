// Stand-in for the sign-in account request part that the service fills in; it carries no fields here and
// travels as an empty safe-parcel object.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountRequest extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new Parcelable.Creator<ResolveAccountRequest>() {
        @Override
        public ResolveAccountRequest createFromParcel(Parcel source) {
            source.setDataPosition(com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(source));
            return new ResolveAccountRequest();
        }

        @Override
        public ResolveAccountRequest[] newArray(int size) {
            return new ResolveAccountRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only an empty object header; the library's request writes its fields inside it.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest));
    }
}
