/*
 * Carries one logged event, made up of its name, origin, parameter bundle and creation time, and
 * writes it to a Parcel under ids 2 to 5. The copy constructor reuses another event's name, params
 * and origin with a new creation time. toString gives a one-line summary.
 */
package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Event parameters.
 */
public final class EventParams extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<EventParams> CREATOR = new com.google.android.gms.measurement.internal.Lpt1();

    public final String name;

    public final String origin;

    public final EventBundle2 params;

    public final long creationTime;

    
    public EventParams(String name, EventBundle2 params, String origin, long creationTime) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.creationTime = creationTime;
    }

    /**
     * Copies the source's references, not their contents, so the params object is shared with the
     * source and only creationTime differs. checkNotNull rejects a null source.
     */
    EventParams(EventParams source, long creationTime) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(source);
        this.name = source.name;
        this.params = source.params;
        this.origin = source.origin;
        this.creationTime = creationTime;
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String name = this.name;
        String valueOf = String.valueOf(params);
        // The capacity is 21, the combined length of the labels (7 for origin=, 6 for ,name=, 8
        // for ,params=), plus each part's length. A null origin or name prints as null.
        return new StringBuilder(((21 + String.valueOf(origin).length()) + String.valueOf(name).length()) + String.valueOf(valueOf).length()).append("origin=").append(origin).append(",name=").append(name).append(",params=").append(valueOf).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        // params is written as a nested parcelable with the caller's flags, and a null bundle is
        // left out.
        SafeParcelWriter.writeParcelable(parcel, 3, params, flags, false);
        SafeParcelWriter.writeString(parcel, 4, origin, false);
        SafeParcelWriter.writeLong(parcel, 5, creationTime);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

}
