package auth.signin.api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.nUl;

public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        // These defaults stand when a field is absent: version 0, with a null result and a null
        // callback.
        int versionCode = 0;

        app.core.common.api.status.SignInStatusResult result = null;
        nUl callback = null;

        // Returns the offset where this object ends. The loop below must not read past it.
        int finalOutPosition = com.google.android.gms.common.internal.abstract_.coM6.boolean__2(source);

        // Fields are matched by id in any order. Ids 1 to 3 must match
        // SignInRequest.writeToParcel.
        while(source.dataPosition() < finalOutPosition){
            final int header = com.google.android.gms.common.internal.abstract_.coM6.case__3(source);
            switch (com.google.android.gms.common.internal.abstract_.coM6.case__2(header)){
                case 1:
                    versionCode = com.google.android.gms.common.internal.abstract_.coM6.import_(source, header);
                    break;
                case 2:
                    result = com.google.android.gms.common.internal.abstract_.coM6.case__5(source, header, app.core.common.api.status.SignInStatusResult.CREATOR);
                    break;
                case 3:
                    callback = com.google.android.gms.common.internal.abstract_.coM6.case__5(source, header, nUl.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so parcels from writers with extra fields still
                    // parse.
                    com.google.android.gms.common.internal.abstract_.coM6.finally_(source, header);
                    break;
            }
        }

        // Confirms reading stopped exactly at the object's end offset.
        com.google.android.gms.common.internal.abstract_.coM6.if_(source, finalOutPosition);
        // The package-private constructor keeps the parsed version instead of forcing 1.
        return new SignInRequest(versionCode, result, callback);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SignInRequest[size];
    }
}
