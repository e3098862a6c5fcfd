// Stand-in for an obfuscated ads-SDK internal: the ads SDK's executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ml {
    public static final Executor case__2 = Runnable::run;
}
