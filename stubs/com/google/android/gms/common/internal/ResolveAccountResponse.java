// Stand-in for the sign-in account response part that the service fills in; it carries no fields here and
// travels as an empty safe-parcel object.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountResponse extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new Parcelable.Creator<ResolveAccountResponse>() {
        @Override
        public ResolveAccountResponse createFromParcel(Parcel source) {
            source.setDataPosition(com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(source));
            return new ResolveAccountResponse();
        }

        @Override
        public ResolveAccountResponse[] newArray(int size) {
            return new ResolveAccountResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only an empty object header; the library's response writes its fields inside it.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest));
    }
}
