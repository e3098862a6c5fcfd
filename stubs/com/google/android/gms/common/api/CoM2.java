// Stand-in for the services API descriptor: the client builder and the client and options types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class CoM2 {
    private CoM2() {
    }

    public abstract static class CoM2_2 {
        public abstract CoM2.coM3 case__2(Context context, Looper looper, com.google.android.gms.common.internal.lpT1 clientSettings, Object options, com.google.android.gms.common.api.coM3 connectedListener, NUL connectionFailedListener);
    }

    public interface coM3 {
    }

    public interface CoM4 {
        interface Com7 {
        }
    }
}
