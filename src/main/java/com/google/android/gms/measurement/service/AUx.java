/*
 * Rebuilds a UserAttributeParcel from a Parcel in SafeParcel form. The object header gives the
 * position where the object ends, and each field header's id chooses which local to fill. Once
 * that end is reached, the collected values go to the constructor.
 */
package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel creator for UserAttributeParcel; fields missing from the parcel keep the defaults set below.
 */
public final class AUx implements Parcelable.Creator {
    /**
     * Part of the Parcelable.Creator contract; returns a typed array of i null slots for the
     * framework to fill.
     */
    @Override
    public final Object[] newArray(int i) {
        return new UserAttributeParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Primitives start at 0, while boxed values and strings start at null. An absent field 4,
        // 5 or 8 therefore stays null and can be told apart from a stored zero. For example, a
        // parcel holding only ids 1, 2, 3 and 6 yields a null long, float and double.
        int i = 0;
        Double doubleValue = null;
        // Returns the position where this object's data ends; the loop below stops there.
        int readObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        long timestamp = 0;
        String stringValue = null;
        Float floatValue = null;
        String name = null;
        String origin = null;
        Long longValue = null;
        while (parcel.dataPosition() < readObjectHeader) {
            // The header carries the field id used by the switch and the size that the readers
            // below consume.
            int readFieldHeader = SafeParcelReader.readHeader(parcel);
            // Field ids 1 to 8 match the UserAttributeParcel constructor argument order: int, name, timestamp,
            // long, float, string, origin, double.
            switch (SafeParcelReader.getFieldId(readFieldHeader)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, readFieldHeader);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, readFieldHeader);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLongObject(parcel, readFieldHeader);
                    break;
                case 5:
                    floatValue = SafeParcelReader.readFloatObject(parcel, readFieldHeader);
                    break;
                case 6:
                    stringValue = SafeParcelReader.createString(parcel, readFieldHeader);
                    break;
                case 7:
                    origin = SafeParcelReader.createString(parcel, readFieldHeader);
                    break;
                case 8:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, readFieldHeader);
                    break;
                default:
                    // Ids outside 1 to 8 are skipped by their size, so parcels that carry extra
                    // fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, readFieldHeader);
                    break;
            }
        }
        // Throws if the read position does not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, readObjectHeader);
        return new UserAttributeParcel(i, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }
}
