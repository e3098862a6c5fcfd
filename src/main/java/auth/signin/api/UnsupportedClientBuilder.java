package auth.signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.NUL;

final class UnsupportedClientBuilder extends com.google.android.gms.common.api.CoM2.CoM2_2 {
    @Override
    public final com.google.android.gms.common.api.CoM2.coM3 case__2(Context context, Looper looper, com.google.android.gms.common.internal.lpT1 clientSettings, Object options, com.google.android.gms.common.api.coM3 connectedListener, NUL connectionFailedListener) {
        // Building through this builder always throws. NoSuchMethodError is an Error, so catch
        // (Exception) blocks do not stop it.
        throw new NoSuchMethodError();
    }
}
