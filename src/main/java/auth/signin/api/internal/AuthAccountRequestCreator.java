/*
 * Rebuilds an AuthAccountRequest from a safe parcel by reading field headers up to the object's
 * end position. Field 1 is kept as the version and field 2 as the nested ResolveAccountRequest.
 */
package auth.signin.api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel dest) {
        // These defaults stay when a field is missing, so a parcel with no fields yields version 0
        // and a null request.
        int versionCode = 0;
        ResolveAccountRequest accountAccessor = null;

        // Returns the end position of this object; the loop reads only up to it.
        final int marker = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(dest);

        while(dest.dataPosition() < marker){
            final int dataMarker = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(dest);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(dataMarker)){
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(dest, dataMarker);
                    break;
                case 2:
                    accountAccessor = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(dest, dataMarker, ResolveAccountRequest.CREATOR);
                    break;
                default:
                    // Skipping unknown ids keeps the reader aligned, so a parcel that carries
                    // extra fields still parses.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(dest, dataMarker);
                    break;
            }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(dest, marker);
        return new AuthAccountRequest(versionCode, accountAccessor);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new AuthAccountRequest[size];
    }
}
