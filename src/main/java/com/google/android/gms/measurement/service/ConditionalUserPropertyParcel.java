/*
 * Holds one conditional user property as immutable public fields and writes them to an Android
 * Parcel in SafeParcel form. Two constructors fill the same fields from arguments in different
 * orders. The package-private one also requires a non-empty name and turns an empty origin into
 * null. writeToParcel puts each field under a fixed id from 2 to 19, so changing an id or a
 * field's type changes what any reader of these parcels receives.
 */
package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConditionalUserPropertyParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    /**
     * Android calls this creator, as the Parcelable contract requires, to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<ConditionalUserPropertyParcel> CREATOR = new com.google.android.gms.measurement.internal.COm9();

    public final String appId;

    public final String name;

    public final String origin;

    public final long creationTime;

    public final String triggerEventName;

    public final long triggerTimeout;

    public final String timedOutEventName;

    public final String payload;

    public final boolean shouldNotify;

    public final boolean persistent;

    public final boolean active;

    public final boolean debugMode;

    public final String expiredEventName;

    public final long timeToLive;

    public final boolean clearedWhenExpired;

    public final int eventCount;

    public final long lastEventTime;

    public final long triggerTimestamp;

    /**
     * The argument order differs from the public constructor: here creationTime comes fourth and
     * triggerTimeout sixth, so callers must match this order exactly. checkNotEmpty rejects a null
     * or empty name before any field is set.
     */
    ConditionalUserPropertyParcel(String name, String origin, String appId, long creationTime,
            String triggerEventName, long triggerTimeout, long timeToLive, String timedOutEventName,
            boolean active, boolean clearedWhenExpired, String expiredEventName, long lastEventTime,
            long triggerTimestamp, int eventCount, boolean shouldNotify, boolean persistent,
            boolean debugMode, String payload) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
        this.name = name;
        // A null or empty origin is stored as null, so both forms are written the same way.
        this.origin = TextUtils.isEmpty(origin) ? null : origin;
        this.appId = appId;
        this.creationTime = creationTime;
        this.triggerEventName = triggerEventName;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.timedOutEventName = timedOutEventName;
        this.active = active;
        this.clearedWhenExpired = clearedWhenExpired;
        this.expiredEventName = expiredEventName;
        this.lastEventTime = lastEventTime;
        this.triggerTimestamp = triggerTimestamp;
        this.eventCount = eventCount;
        this.shouldNotify = shouldNotify;
        this.persistent = persistent;
        this.debugMode = debugMode;
        this.payload = payload;
    }
    
    /**
     * Stores every argument exactly as given, with no check on name and no change to origin;
     * creationTime comes tenth here.
     */
    public ConditionalUserPropertyParcel(String name, String origin, String appId, String triggerEventName,
            long triggerTimeout,long timeToLive, String timedOutEventName, boolean active,
            boolean clearedWhenExpired, long creationTime, String expiredEventName, long lastEventTime,
            long triggerTimestamp, int eventCount, boolean shouldNotify, boolean persistent,
            boolean debugMode, String payload) {
        this.name = name;
        this.origin = origin;
        this.appId = appId;
        this.creationTime = creationTime;
        this.triggerEventName = triggerEventName;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.timedOutEventName = timedOutEventName;
        this.active = active;
        this.clearedWhenExpired = clearedWhenExpired;
        this.expiredEventName = expiredEventName;
        this.lastEventTime = lastEventTime;
        this.triggerTimestamp = triggerTimestamp;
        this.eventCount = eventCount;
        this.shouldNotify = shouldNotify;
        this.persistent = persistent;
        this.debugMode = debugMode;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position is needed by finishObjectHeader, which fills in the
        // object's total length once all fields are written.
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag means a null string is left out instead of written as an explicit null,
        // so optional fields such as origin may be absent from the parcel.
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeString(parcel, 3, origin, false);
        SafeParcelWriter.writeString(parcel, 4, appId, false);
        SafeParcelWriter.writeString(parcel, 5, triggerEventName, false);
        // The ids follow the public constructor's argument order, not the field declaration order;
        // for example, creationTime is id 11, between clearedWhenExpired and expiredEventName.
        SafeParcelWriter.writeLong(parcel, 6, triggerTimeout);
        SafeParcelWriter.writeLong(parcel, 7, timeToLive);
        SafeParcelWriter.writeString(parcel, 8, timedOutEventName, false);
        SafeParcelWriter.writeBoolean(parcel, 9, active);
        SafeParcelWriter.writeBoolean(parcel, 10, clearedWhenExpired);
        SafeParcelWriter.writeLong(parcel, 11, creationTime);
        SafeParcelWriter.writeString(parcel, 12, expiredEventName, false);
        SafeParcelWriter.writeLong(parcel, 13, lastEventTime);
        SafeParcelWriter.writeLong(parcel, 14, triggerTimestamp);
        SafeParcelWriter.writeInt(parcel, 15, eventCount);
        SafeParcelWriter.writeBoolean(parcel, 16, shouldNotify);
        SafeParcelWriter.writeBoolean(parcel, 17, persistent);
        SafeParcelWriter.writeBoolean(parcel, 18, debugMode);
        SafeParcelWriter.writeString(parcel, 19, payload, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

}
