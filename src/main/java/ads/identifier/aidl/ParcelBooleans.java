/*
 * Static helpers that carry a boolean in a parcel as an int, so both sides of a transaction use
 * the same encoding.
 */
package ads.identifier.aidl;

import android.os.Parcel;

public class ParcelBooleans {

    static {
        ParcelBooleans.class.getClassLoader();
    }

    private ParcelBooleans() {
    }

    // Writes 1 for true and 0 for false.
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }
}
