/*
 * A versioned safe-parcel message that pairs a SignInStatusResult with a ResolveAccountResponse
 * that may be null, and is passed to onSignInResponse. SignInRequestCreator decodes the three
 * field ids that writeToParcel writes.
 */
package auth.signin.api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class SignInRequest extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();

    private final int versionCode;
    private final app.core.common.api.status.SignInStatusResult result;
    private final ResolveAccountResponse callback;

    /**
     * Whatever the argument, this yields version 1, a SignInStatusResult built from 8 and null,
     * and a null callback.
     */
    public SignInRequest(final int unused){
        this(new app.core.common.api.status.SignInStatusResult(8, null), null);
    }

    /**
     * The creator uses this to keep the version and both fields exactly as read.
     */
    SignInRequest(final int versionCode, final app.core.common.api.status.SignInStatusResult result, final ResolveAccountResponse callback){
        this.versionCode = versionCode;
        this.result = result;
        this.callback = callback;
    }

    private SignInRequest(final app.core.common.api.status.SignInStatusResult result, final ResolveAccountResponse callback){
        this(1, result, null);
    }

    /**
     * Null when the parcel had no field 2.
     */
    public final app.core.common.api.status.SignInStatusResult getResult() {
        return result;
    }

    public final ResolveAccountResponse getCallback() {
        return callback;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        // Because writeNull is false, a null result or callback writes no field, and the creator
        // then restores null.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(dest, 2, result, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(dest, 3, callback, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
