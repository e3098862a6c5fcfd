package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a ConditionalUserPropertyParcel from a parcel, reading fields by id until end, in whatever order they were
 * written.
 */
public final class COm9 implements Parcelable.Creator {

    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Defaults for ids missing from the parcel: three booleans start true and field11 starts
        // at -2147483648 (Integer.MIN_VALUE), not zero.
        long field6 = 0L;
        long field7 = 0L;
        long field13 = 0L;
        long field14 = 0L;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field8 = null;
        String field12 = null;
        String field19 = null;
        long field11 = -2147483648L;
        boolean field9 = true;
        boolean field10 = false;
        int field15 = 0;
        boolean field16 = true;
        boolean field17 = true;
        boolean field18 = false;
        while (in.dataPosition() < end) {
            int fieldHeader = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 2:
                    field2 = SafeParcelReader.createString(in, fieldHeader);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(in, fieldHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(in, fieldHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(in, fieldHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.readLong(in, fieldHeader);
                    break;
                case 7:
                    field7 = SafeParcelReader.readLong(in, fieldHeader);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(in, fieldHeader);
                    break;
                case 9:
                    field9 = SafeParcelReader.readBoolean(in, fieldHeader);
                    break;
                case 10:
                    field10 = SafeParcelReader.readBoolean(in, fieldHeader);
                    break;
                case 11:
                    field11 = SafeParcelReader.readLong(in, fieldHeader);
                    break;
                case 12:
                    field12 = SafeParcelReader.createString(in, fieldHeader);
                    break;
                case 13:
                    field13 = SafeParcelReader.readLong(in, fieldHeader);
                    break;
                case 14:
                    field14 = SafeParcelReader.readLong(in, fieldHeader);
                    break;
                case 15:
                    field15 = SafeParcelReader.readInt(in, fieldHeader);
                    break;
                case 16:
                    field16 = SafeParcelReader.readBoolean(in, fieldHeader);
                    break;
                case 17:
                    field17 = SafeParcelReader.readBoolean(in, fieldHeader);
                    break;
                case 18:
                    field18 = SafeParcelReader.readBoolean(in, fieldHeader);
                    break;
                case 19:
                    field19 = SafeParcelReader.createString(in, fieldHeader);
                    break;
                // An unrecognised id goes to finally_ with its header instead of failing the whole
                // read.
                default:
                    SafeParcelReader.skipUnknownField(in, fieldHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // Argument order must match ConditionalUserPropertyParcel's constructor: ids 2 through 19 in ascending order.
        return new ConditionalUserPropertyParcel(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19);
    }

    public final Object[] newArray(int size) {
        return new ConditionalUserPropertyParcel[size];
    }
}
