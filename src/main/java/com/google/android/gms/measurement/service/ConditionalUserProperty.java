/*
 * Carries one conditional user property across a Binder call: its name, origin and value, when it
 * was created, whether it is active, the trigger event with its parameters and timeout, and the
 * event parameters tied to time-to-live and expiry. Instances are built either field by field or
 * by copying another instance. writeToParcel flattens every field under a numbered safe-parcel id,
 * and CREATOR handles the reverse direction.
 */
package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConditionalUserProperty extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    /**
     * Reading a parcel back goes through this creator, so its field ids must match those used in
     * writeToParcel.
     */
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();

    public boolean active;
    public long creationTimestamp;
    public long expirationTimestamp;
    public EventParams expiredParameters;
    public String name;
    public String origin;
    public EventParams timeToLiveParameters;
    public String triggerEventName;
    public EventParams triggerParameters;
    public long triggerTimeout;
    public UserAttributeParcel value;

    /**
     * Shallow copy: the value and the three EventParams references are shared with the source
     * rather than duplicated, and a null source fails checkNotNull before any field is read.
     */
    ConditionalUserProperty(ConditionalUserProperty data) {
        Preconditions.checkNotNull(data);
        name = data.name;
        origin = data.origin;
        value = data.value;
        creationTimestamp = data.creationTimestamp;
        active = data.active;
        triggerEventName = data.triggerEventName;
        triggerParameters = data.triggerParameters;
        triggerTimeout = data.triggerTimeout;
        timeToLiveParameters = data.timeToLiveParameters;
        expirationTimestamp = data.expirationTimestamp;
        expiredParameters = data.expiredParameters;
    }

    ConditionalUserProperty(String name, String origin, UserAttributeParcel value, long creationTimestamp, boolean active, String triggerEventName, EventParams triggerParameters, long triggerTimeout, EventParams timeToLiveParameters, long expirationTimestamp, EventParams expiredParameters) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerParameters = triggerParameters;
        this.triggerTimeout = triggerTimeout;
        this.timeToLiveParameters = timeToLiveParameters;
        this.expirationTimestamp = expirationTimestamp;
        this.expiredParameters = expiredParameters;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // finishObjectHeader needs the offset returned here to close the object, so every field
        // write must sit between the two calls.
        int objectHeader = SafeParcelWriter.beginObjectHeader(out);
        // Ids run from 2 to 12 in constructor order, leaving id 1 unused; passing false means a
        // null string or parcelable is left out rather than written as an explicit null.
        SafeParcelWriter.writeString(out, 2, name, false);
        SafeParcelWriter.writeString(out, 3, origin, false);
        SafeParcelWriter.writeParcelable(out, 4, value, flags, false);
        SafeParcelWriter.writeLong(out, 5, creationTimestamp);
        SafeParcelWriter.writeBoolean(out, 6, active);
        SafeParcelWriter.writeString(out, 7, triggerEventName, false);
        SafeParcelWriter.writeParcelable(out, 8, triggerParameters, flags, false);
        SafeParcelWriter.writeLong(out, 9, triggerTimeout);
        SafeParcelWriter.writeParcelable(out, 10, timeToLiveParameters, flags, false);
        SafeParcelWriter.writeLong(out, 11, expirationTimestamp);
        SafeParcelWriter.writeParcelable(out, 12, expiredParameters, flags, false);
        SafeParcelWriter.finishObjectHeader(out, objectHeader);
    }
}
