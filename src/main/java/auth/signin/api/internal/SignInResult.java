package auth.signin.api.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Parcel fields are id 1 for the version, 2 for the status code and 3 for the intent.
 * SignInResultCreator reads the same ids.
 */
public final class SignInResult extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable implements com.google.android.gms.common.api.CoM6 {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    private final int versionCode;

    private int statusCode;
    private Intent data;

    /**
     * Yields version 2, status 0 and no intent.
     */
    public SignInResult(){
        this(0, null);
    }

    /**
     * Used by the creator to keep parsed values, e.g. status 0 when field 2 was absent.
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
    public final Status case__2() {
        // Only status 0 maps to Status.interface_. Any other code, such as 8, maps to
        // Status.throws_.
        return statusCode == 0 ? Status.interface_ : Status.throws_;
    }

    @Override
    public final void writeToParcel(final Parcel source, final int flags) {
        final int headerPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(source);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(source, 1, this.versionCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(source, 2, this.statusCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(source, 3, this.data, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(source, headerPosition);
    }
}
