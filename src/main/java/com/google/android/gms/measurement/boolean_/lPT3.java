package com.google.android.gms.measurement.boolean_;

import android.os.Bundle;

public final class lPT3 {
    public final long case__2;
    public final long boolean__2;
    public final boolean class__2;
    public final String goto_;
    public final String public_;
    public final String interface_;
    public final Bundle if_;
    /**
     * Plain value holder; every field is final and set only here, so an instance never changes
     * after construction.
     */
    lPT3(long timestampMillis, long previousTimestamp, boolean isRealtime, String origin, String eventName, String appId, Bundle params) {
        this.case__2 = timestampMillis;
        this.boolean__2 = previousTimestamp;
        this.class__2 = isRealtime;
        this.goto_ = origin;
        this.public_ = eventName;
        this.interface_ = appId;
        this.if_ = params;
    }

}
