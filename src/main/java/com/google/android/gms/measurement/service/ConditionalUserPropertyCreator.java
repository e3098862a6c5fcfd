package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.abstract_.coM6;

/**
 * Parcel creator for ConditionalUserProperty: reads ids 2 to 12 as writeToParcel writes them and
 * skips unknown ids.
 */
public final class ConditionalUserPropertyCreator implements Parcelable.Creator<ConditionalUserProperty> {
    @Override
    public final ConditionalUserProperty createFromParcel(Parcel parcel) {
        int end = coM6.boolean__2(parcel);
        String name = null;
        String origin = null;
        UserAttributeParcel value = null;
        long creationTimestamp = 0;
        boolean active = false;
        String triggerEventName = null;
        EventParams triggerParameters = null;
        long triggerTimeout = 0;
        EventParams timeToLiveParameters = null;
        long expirationTimestamp = 0;
        EventParams expiredParameters = null;
        while (parcel.dataPosition() < end) {
            int header = coM6.case__3(parcel);
            switch (coM6.case__2(header)) {
                case 2: name = coM6.goto_(parcel, header); break;
                case 3: origin = coM6.goto_(parcel, header); break;
                case 4: value = coM6.case__5(parcel, header, UserAttributeParcel.CREATOR); break;
                case 5: creationTimestamp = coM6.short_(parcel, header); break;
                case 6: active = coM6.throws_(parcel, header); break;
                case 7: triggerEventName = coM6.goto_(parcel, header); break;
                case 8: triggerParameters = coM6.case__5(parcel, header, EventParams.CREATOR); break;
                case 9: triggerTimeout = coM6.short_(parcel, header); break;
                case 10: timeToLiveParameters = coM6.case__5(parcel, header, EventParams.CREATOR); break;
                case 11: expirationTimestamp = coM6.short_(parcel, header); break;
                case 12: expiredParameters = coM6.case__5(parcel, header, EventParams.CREATOR); break;
                default: coM6.finally_(parcel, header); break;
            }
        }
        coM6.if_(parcel, end);
        return new ConditionalUserProperty(name, origin, value, creationTimestamp, active, triggerEventName, triggerParameters, triggerTimeout, timeToLiveParameters, expirationTimestamp, expiredParameters);
    }

    @Override
    public final ConditionalUserProperty[] newArray(int size) {
        return new ConditionalUserProperty[size];
    }
}
