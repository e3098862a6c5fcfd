/*
 * Rebuilds a ConditionalUserProperty from a parcel. validateObjectHeader gives the object's end
 * offset, and a loop dispatches each field header by id to the matching SafeParcelReader call.
 * ensureAtEnd then checks that the loop stopped exactly at end before the constructor runs.
 */
package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel creator for ConditionalUserProperty: reads ids 2 to 12 as writeToParcel writes them and
 * skips unknown ids.
 */
public final class ConditionalUserPropertyCreator implements Parcelable.Creator<ConditionalUserProperty> {
    @Override
    public final ConditionalUserProperty createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stay for any field absent from the parcel, such as a null that was
        // written without asNull.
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
        // Fields may arrive in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: name = SafeParcelReader.createString(parcel, header); break;
                case 3: origin = SafeParcelReader.createString(parcel, header); break;
                case 4: value = SafeParcelReader.createParcelable(parcel, header, UserAttributeParcel.CREATOR); break;
                case 5: creationTimestamp = SafeParcelReader.readLong(parcel, header); break;
                case 6: active = SafeParcelReader.readBoolean(parcel, header); break;
                case 7: triggerEventName = SafeParcelReader.createString(parcel, header); break;
                case 8: triggerParameters = SafeParcelReader.createParcelable(parcel, header, EventParams.CREATOR); break;
                case 9: triggerTimeout = SafeParcelReader.readLong(parcel, header); break;
                case 10: timeToLiveParameters = SafeParcelReader.createParcelable(parcel, header, EventParams.CREATOR); break;
                case 11: expirationTimestamp = SafeParcelReader.readLong(parcel, header); break;
                case 12: expiredParameters = SafeParcelReader.createParcelable(parcel, header, EventParams.CREATOR); break;
                // Skipping by declared size keeps a parcel readable when it carries fields this
                // creator does not know.
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        // If a field's declared size ran past end, the position is now beyond end and this throws.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConditionalUserProperty(name, origin, value, creationTimestamp, active, triggerEventName, triggerParameters, triggerTimeout, timeToLiveParameters, expirationTimestamp, expiredParameters);
    }

    @Override
    public final ConditionalUserProperty[] newArray(int size) {
        return new ConditionalUserProperty[size];
    }
}
