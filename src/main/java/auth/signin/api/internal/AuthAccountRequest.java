/*
 * Wraps a ResolveAccountRequest in a versioned safe-parcel object for the sign-in service;
 * AuthAccountRequestCreator reads back the field ids written here.
 */
package auth.signin.api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class AuthAccountRequest extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();
    private final int versionCode;
    private final ResolveAccountRequest accountAccessor;

    /**
     * Package-private so the creator can rebuild an object with whatever version the parcel
     * carried.
     */
    AuthAccountRequest(final int versionCode, final ResolveAccountRequest accountAccessor){
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
    }

    /**
     * Every new request carries version 1.
     */
    public AuthAccountRequest(final ResolveAccountRequest accountAccessor){
        this(1, accountAccessor);
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        // Because the last argument is false, a null accountAccessor writes no field 2, and the
        // creator then leaves it null.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(dest, 2, accountAccessor, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
