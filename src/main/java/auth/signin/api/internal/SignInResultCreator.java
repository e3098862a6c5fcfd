/*
 * Decodes a SignInResult from a safe parcel by reading field headers until the object's end. Id 1
 * is the version, 2 the status code and 3 an Intent parsed with Intent.CREATOR.
 */
package auth.signin.api.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel dest) {
        // Defaults stand when a field is absent. A missing field 2 leaves status 0, which getStatus
        // maps to Status.RESULT_SUCCESS.
        int versionCode = 0;
        int statusCode = 0;
        Intent data = null;

        // Returns the end position of this object; the loop stops there and leaves any data after
        // it unread.
        final int marker = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(dest);

        while(dest.dataPosition() < marker){
            final int dataMarker = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(dest);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(dataMarker)){
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(dest, dataMarker);
                    break;
                case 2:
                    statusCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(dest, dataMarker);
                    break;
                case 3:
                    // Field 3 is absent when the writer's Intent was null, which leaves data null.
                    data = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(dest, dataMarker, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so extra fields do not break
                    // decoding.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(dest, dataMarker);
                    break;
            }
        }
        // Fails when the read position does not land exactly on the object's end.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(dest, marker);
        return new SignInResult(versionCode, statusCode, data);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SignInResult[size];
    }
}
