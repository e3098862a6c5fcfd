// Stand-in for the sign-in service's connection result: an error code and an optional resolution
// intent, carried through parcels as they are.
package app.core.common.api.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInStatusResult implements Parcelable {
    public static final Parcelable.Creator<SignInStatusResult> CREATOR = new Parcelable.Creator<SignInStatusResult>() {
        @Override
        public SignInStatusResult createFromParcel(Parcel source) {
            return new SignInStatusResult(source.readInt(), PendingIntent.readPendingIntentOrNullFromParcel(source));
        }

        @Override
        public SignInStatusResult[] newArray(int size) {
            return new SignInStatusResult[size];
        }
    };

    private final int code;
    private final PendingIntent resolution;

    public SignInStatusResult(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        PendingIntent.writePendingIntentOrNullToParcel(resolution, dest);
    }
}
