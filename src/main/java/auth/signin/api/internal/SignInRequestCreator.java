/*
 * Decodes a SignInRequest from a safe parcel by walking field headers up to the object's end. Id 1
 * is the version, 2 the SignInStatusResult and 3 the ResolveAccountResponse, each object parsed
 * with its own CREATOR.
 */
package auth.signin.api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        // These are the defaults for absent fields: version 0 and null objects. An empty object
        // therefore gives a SignInRequest whose getResult and getCallback both return null.
        int versionCode = 0;

        app.core.common.api.status.SignInStatusResult result = null;
        ResolveAccountResponse callback = null;

        int finalOutPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(source);

        while(source.dataPosition() < finalOutPosition){
            final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(source);
            // The header gives the field id and the field's size, and the size lets
            // skipUnknownField jump past ids this code does not handle.
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)){
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(source, header);
                    break;
                case 2:
                    result = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(source, header, app.core.common.api.status.SignInStatusResult.CREATOR);
                    break;
                case 3:
                    callback = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(source, header, ResolveAccountResponse.CREATOR);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(source, header);
                    break;
            }
        }

        // Fails if reading stopped anywhere other than the object's end position.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(source, finalOutPosition);
        return new SignInRequest(versionCode, result, callback);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SignInRequest[size];
    }
}
