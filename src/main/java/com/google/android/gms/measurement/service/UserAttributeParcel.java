/*
 * Holds one named user attribute with a timestamp, an origin and a value kept in one of three
 * typed fields (Long, Double or String), and writes it to a Parcel. The value constructor sorts an
 * Object into the matching field and leaves the other two null. The raw-field constructor takes
 * each field directly and converts a float to a double when type is 1. getValue returns the first
 * non-null typed field.
 */
package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserAttributeParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new AUx();

    /**
     * Written as id 1. The value constructor sets 2; in the raw-field constructor, a value of 1
     * makes the double come from the float argument.
     */
    private final int type;

    public final long timestamp;

    public final Long longValue;

    public final Double doubleValue;

    public final String name;

    public final String origin;

    public final String stringValue;

    /**
     * Initializes user-defined property.
     *
     * @param name The name of the user-defined property.
     * 
     * @param value The value of the user-defined property.
     */
    UserAttributeParcel(String name, long timestamp, Object value, String origin) {
        // A null or empty name is rejected before any field is set.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // A null value leaves all three typed fields null, so getValue later returns null.
        if (value == null) {
            longValue = null;
            doubleValue = null;
            stringValue = null;
        } else if (value instanceof Long) {
            longValue = (Long) value;
            doubleValue = null;
            stringValue = null;
        } else if (value instanceof String) {
            longValue = null;
            doubleValue = null;
            stringValue = (String) value;
        } else if (value instanceof Double) {
            longValue = null;
            doubleValue = (Double) value;
            stringValue = null;
        } else {
           // Any other type, such as an Integer 5 or a Float, is refused, so whole numbers must be
           // boxed as Long.
           throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * @return the value of {@link UserAttributeParcel} or null if it's not set
     */
    public final Object getValue() {
        // The fields are checked in the order long, double, string, so if the raw-field
        // constructor set more than one, the long wins.
        if (longValue != null) {
            return (Object) longValue;
        } else if (doubleValue != null) {
            return (Object) doubleValue;
        } else if (stringValue != null) {
            return (Object) stringValue;
        }
        return null;
    }

    UserAttributeParcel(com.google.android.gms.measurement.internal.Nul rawEvent) {
        this(rawEvent.class__2, rawEvent.goto_, rawEvent.public_, rawEvent.boolean__2);
    }
    
    UserAttributeParcel(int type, String name, long timestamp, Long longValue, Float floatValue,
            String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Only type 1 takes the double from floatValue; for example, 1.5f becomes 1.5. Any other
        // type ignores floatValue and uses doubleValue.
        if (type != 1) {
            this.doubleValue = doubleValue;
        } else {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, type);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeLong(parcel, 3, timestamp);
        SafeParcelWriter.writeLongObject(parcel, 4, longValue, false);
        // Id 5 is always null and so is left out; fractional values travel only as the double at
        // id 8.
        SafeParcelWriter.writeFloatObject(parcel, 5, null, false);
        SafeParcelWriter.writeString(parcel, 6, stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, origin, false);
        SafeParcelWriter.writeDoubleObject(parcel, 8, doubleValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

}
