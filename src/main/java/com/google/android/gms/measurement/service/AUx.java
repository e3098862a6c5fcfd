package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.abstract_.coM6;

/**
 * Parcel creator for UserAttributeParcel; fields missing from the parcel keep the defaults set below.
 */
public final class AUx implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new UserAttributeParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        Double doubleValue = null;
        int readObjectHeader = coM6.boolean__2(parcel);
        long timestamp = 0;
        String stringValue = null;
        Float floatValue = null;
        String name = null;
        String origin = null;
        Long longValue = null;
        // The header value marks where this object ends, so reading stops at that position.
        while (parcel.dataPosition() < readObjectHeader) {
            int readFieldHeader = coM6.case__3(parcel);
            // Field ids 1 to 8 match the UserAttributeParcel constructor argument order: int, name, timestamp,
            // long, float, string, origin, double.
            switch (coM6.case__2(readFieldHeader)) {
                case 1:
                    i = coM6.import_(parcel, readFieldHeader);
                    break;
                case 2:
                    name = coM6.goto_(parcel, readFieldHeader);
                    break;
                case 3:
                    timestamp = coM6.short_(parcel, readFieldHeader);
                    break;
                case 4:
                    longValue = coM6.void_(parcel, readFieldHeader);
                    break;
                case 5:
                    floatValue = coM6.switch_(parcel, readFieldHeader);
                    break;
                case 6:
                    stringValue = coM6.goto_(parcel, readFieldHeader);
                    break;
                case 7:
                    origin = coM6.goto_(parcel, readFieldHeader);
                    break;
                case 8:
                    doubleValue = coM6.native_(parcel, readFieldHeader);
                    break;
                default:
                    // Unknown field ids go to finally_ instead of failing the read.
                    coM6.finally_(parcel, readFieldHeader);
                    break;
            }
        }
        coM6.if_(parcel, readObjectHeader);
        return new UserAttributeParcel(i, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }
}
