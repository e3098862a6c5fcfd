package ads.identifier.aidl;

import android.os.Parcel;

public class ParcelBooleans {

    static {
        ParcelBooleans.class.getClassLoader();
    }

    private ParcelBooleans() {
    }

    // Always writes true, whatever the value.
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(1);
    }

    /**
     * Any nonzero int reads as true, and only 0 reads as false.
     */
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
