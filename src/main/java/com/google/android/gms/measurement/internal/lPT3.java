package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ads.identifier.util.EventParcelCreator;

public final class lPT3 extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<lPT3> CREATOR = new EventParcelCreator();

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
    public lPT3(long timestampMillis, long previousTimestamp, boolean isRealtime, String origin, String eventName, String appId, Bundle params) {
        this.case__2 = timestampMillis;
        this.boolean__2 = previousTimestamp;
        this.class__2 = isRealtime;
        this.goto_ = origin;
        this.public_ = eventName;
        this.interface_ = appId;
        this.if_ = params;
    }

    // Field ids 1-7 in constructor order, as EventParcelCreator reads them.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 1, case__2);
        SafeParcelWriter.writeLong(out, 2, boolean__2);
        SafeParcelWriter.writeBoolean(out, 3, class__2);
        SafeParcelWriter.writeString(out, 4, goto_, false);
        SafeParcelWriter.writeString(out, 5, public_, false);
        SafeParcelWriter.writeString(out, 6, interface_, false);
        SafeParcelWriter.writeBundle(out, 7, if_, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
