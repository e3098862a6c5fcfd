package ads.identifier.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.abstract_.coM6;
import com.google.android.gms.measurement.boolean_.lPT3;

/**
 * Rebuilds EventParams (lPT3) from a SafeParcelable parcel. Fields may arrive in any order, and any field
 * that is absent keeps the default set below.
 */
public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = coM6.boolean__2(parcel);
        long firstLong = 0;
        long secondLong = 0;
        boolean flag = false;
        Bundle bundle = null;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        // The object header gives the end offset, which bounds this loop. Unknown field ids are
        // skipped, so a parcel carrying extra fields still parses.
        while (parcel.dataPosition() < end) {
            int header = coM6.case__3(parcel);
            switch (coM6.case__2(header)) {
                case 1:
                    firstLong = coM6.short_(parcel, header);
                    break;
                case 2:
                    secondLong = coM6.short_(parcel, header);
                    break;
                case 3:
                    flag = coM6.throws_(parcel, header);
                    break;
                case 4:
                    firstString = coM6.goto_(parcel, header);
                    break;
                case 5:
                    secondString = coM6.goto_(parcel, header);
                    break;
                case 6:
                    thirdString = coM6.goto_(parcel, header);
                    break;
                case 7:
                    bundle = coM6.case__4(parcel, header);
                    break;
                default:
                    coM6.finally_(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset taken from the object header.
        coM6.if_(parcel, end);
        return new lPT3(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new lPT3[size];
    }
}
