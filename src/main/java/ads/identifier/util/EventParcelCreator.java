/*
 * Parcelable creator that reads a length-prefixed sequence of fields from a Parcel and builds an
 * lPT3 from them. createFromParcel validates the object header to find where the object ends, then
 * reads each field header and dispatches on its id until that end position; newArray supplies
 * typed arrays for the Parcelable framework.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.lPT3;

/**
 * Rebuilds EventParams (lPT3) from a SafeParcelable parcel. Fields may arrive in any order, and any field
 * that is absent keeps the default set below.
 */
public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0;
        long secondLong = 0;
        boolean flag = false;
        Bundle bundle = null;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        // The loop stops at the end offset taken from the header, so fields of any following
        // object are not read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                // Unrecognized ids are skipped by their encoded size, so a parcel carrying extra
                // fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the position does not land exactly on the end offset, which catches a field
        // that overran it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order follows field ids 1 to 6, and the Bundle from id 7 comes last.
        return new lPT3(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new lPT3[size];
    }
}
