// Stand-in for the services base client that the ads client extends; nothing connects.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;
import app.core.common.api.status.SignInStatusResult;

public abstract class coM6<T extends IInterface> {
    protected coM6(Context context, Looper looper, int flags, CoM2 connected, coM6_2 failed, lpT1 settings) {
    }

    public interface CoM2 {
    }

    public interface coM6_2 {
        void case__5(SignInStatusResult result);
    }
}
