/*
 * Keeps the reading and writing sides of a binder call in step. For example, a parcelable written
 * with writeParcelable must be read back with createParcelable or readParcelable at the same
 * position, or the presence int is misread as data.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import ads.identifier.aidl.ParcelBooleans;

/**
 * Parcel helpers of the binder proxies and stubs: a parcelable is written behind a presence int
 * (0 for null, 1 then its contents), a boolean as an int, an interface as its binder.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A presence int of 0 yields null without calling the creator; any other value hands the
        // rest of the parcel to it.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A second name for createParcelable, so proxies and stubs can use either.
        return createParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            // Null writes only the marker, so the reader consumes one int and nothing else.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 are passed, so the parcelable is not written as a return value.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        // Bundle is a Parcelable, so it takes the same presence-int layout.
        writeParcelable(parcel, bundle);
    }

    public static boolean createBoolean(Parcel parcel) {
        // Booleans go through ParcelBooleans on both sides, so writer and reader always agree.
        return ParcelBooleans.readBoolean(parcel);
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        ParcelBooleans.writeBoolean(parcel, value);
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        // A null interface writes a null binder, which the reading side sees as null too.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A second name for writeInterface.
        writeInterface(parcel, value);
    }
}
