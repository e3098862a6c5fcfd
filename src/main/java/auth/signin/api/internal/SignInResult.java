/*
 * A versioned safe-parcel result holding a status code and an Intent that may be null. It is
 * exposed as a Result whose status comes from the code, and SignInResultCreator reads back the
 * three fields written here.
 */
package auth.signin.api.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class SignInResult extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable implements com.google.android.gms.common.api.Result {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    /**
     * Written as field 1, but getStatus does not use it.
     */
    private final int versionCode;

    /**
     * Read only by getStatus and writeToParcel.
     */
    private int statusCode;
    private Intent data;

    /**
     * Builds version 2, status 0 and no Intent, so getStatus returns Status.RESULT_SUCCESS.
     */
    public SignInResult(){
        this(0, null);
    }

    /**
     * Keeps the version and values exactly as the creator decoded them.
     */
    SignInResult(final int versionCode, final int statusCode, final Intent data) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.data = data;
    }

    private SignInResult(final int statusCode, final Intent data){
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only status 0 maps to Status.RESULT_SUCCESS. Any other code, such as 8, maps to
        // Status.RESULT_INTERNAL_ERROR.
        return statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR;
    }

    @Override
    public final void writeToParcel(final Parcel source, final int flags) {
        final int headerPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(source);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(source, 1, this.versionCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(source, 2, this.statusCode);
        // A null Intent writes no field 3, and the creator then restores null.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(source, 3, this.data, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(source, headerPosition);
    }
}
