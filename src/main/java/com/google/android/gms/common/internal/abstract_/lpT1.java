package com.google.android.gms.common.internal.abstract_;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class lpT1 {
    /**
     * Field ids are ORed in unmasked, so they must fit in 16 bits. Example: field 3 with size 8
     * gives 0x00080003. Sizes of 65535 or more use the all-ones upper half plus a separate size
     * int.
     */
    private static void boolean__3(Parcel parcel, int field, int size) {
        if (size >= 65535) {
            parcel.writeInt(-65536 | field);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt((size << 16) | field);
    }

    // Writes a long-form header with a size placeholder that class__2 fills in later.
    private static int boolean__2(Parcel parcel, int field) {
        parcel.writeInt(field | -65536);
        parcel.writeInt(0);
        // The returned position is the start of the payload, just after the size placeholder.
        return parcel.dataPosition();
    }

    /**
     * Back-patches the placeholder at start - 4 with the payload length. Example: start 100, end
     * 140 writes 40 at offset 96. The position is then restored to end.
     */
    private static void class__2(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Opens an object with the id coM6.boolean__2 checks; the returned value must go to case__3
     * after the last field.
     */
    public static int case__2(Parcel parcel) {
        return boolean__2(parcel, 20293);
    }

    public static void case__3(Parcel parcel, int start) {
        class__2(parcel, start);
    }

    public static void case__5(Parcel parcel, int field, int value) {
        boolean__3(parcel, field, 4);
        parcel.writeInt(value);
    }

    public static void case__4(Parcel parcel, int field, float value) {
        boolean__3(parcel, field, 4);
        parcel.writeFloat(value);
    }

    public static void case__6(Parcel parcel, int field, long value) {
        boolean__3(parcel, field, 8);
        parcel.writeLong(value);
    }

    public static void case__10(Parcel parcel, int field, Double value, boolean asNull) {
        // With asNull, a null becomes a zero-size header that the reader returns as null; without
        // it the field is omitted entirely.
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        boolean__3(parcel, field, 8);
        parcel.writeDouble(value.doubleValue());
    }

    public static void case__11(Parcel parcel, int field, Float value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        boolean__3(parcel, field, 4);
        parcel.writeFloat(value.floatValue());
    }

    public static void case__12(Parcel parcel, int field, Long value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        boolean__3(parcel, field, 8);
        parcel.writeLong(value.longValue());
    }

    public static void case__15(Parcel parcel, int field, boolean value) {
        boolean__3(parcel, field, 4);
        int i = 0;
        // Stored as a 4-byte int of 1 or 0.
        if (value) {
            i = 1;
        }
        parcel.writeInt(i);
    }

    public static void case__13(Parcel parcel, int field, String value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        parcel.writeString(value);
        class__2(parcel, h);
    }

    public static void case__14(Parcel parcel, int fieldId, List<Integer> values, boolean multi) {
        if (values == null) {
            // multi plays the same role as asNull elsewhere.
            if (multi) {
                boolean__3(parcel, fieldId, 0);
                return;
            }
            return;
        }
        int start = boolean__2(parcel, fieldId);
        int count = values.size();
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            parcel.writeInt(values.get(i).intValue());
        }
        class__2(parcel, start);
    }

    public static void case__16(Parcel parcel, int field, byte[] value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        parcel.writeByteArray(value);
        class__2(parcel, h);
    }

    public static void case__7(Parcel parcel, int field, Bundle value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        parcel.writeBundle(value);
        class__2(parcel, h);
    }

    public static <T extends Parcelable> void case__17(Parcel parcel, int field, T[] value, int flags, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        int length = value.length;
        // The element count comes first, and every element, null or not, gets its own entry.
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = value[i];
            if (item == null) {
                // A null element is just a 0 int with no payload.
                parcel.writeInt(0);
            } else {
                case__19(parcel, item, flags);
            }
        }
        class__2(parcel, h);
    }

    public static void case__18(Parcel parcel, int field, String[] value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        parcel.writeStringArray(value);
        class__2(parcel, h);
    }

    public static <T extends Parcelable> void class__3(Parcel parcel, int field, List<T> value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        int length = value.size();
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable item = value.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // List elements always use flags 0, unlike case__17, which passes the caller's
                // flags.
                case__19(parcel, item, 0);
            }
        }
        class__2(parcel, h);
    }

    /**
     * Writes a 1 as a placeholder, then overwrites it with the byte length of the element's
     * payload. An element writing no bytes therefore also gets a 0 prefix.
     */
    private static <T extends Parcelable> void case__19(Parcel parcel, T value, int flags) {
        int position = parcel.dataPosition();
        parcel.writeInt(1);
        int position2 = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        int position3 = parcel.dataPosition();
        parcel.setDataPosition(position);
        parcel.writeInt(position3 - position2);
        parcel.setDataPosition(position3);
    }

    public static void case__9(Parcel parcel, int field, Parcelable value, int flags, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        // The object writes itself directly, with no inner length prefix; the field header's size
        // bounds it.
        value.writeToParcel(parcel, flags);
        class__2(parcel, h);
    }

    public static void case__8(Parcel parcel, int field, IBinder value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        parcel.writeStrongBinder(value);
        class__2(parcel, h);
    }

    public static void boolean__4(Parcel parcel, int field, List<String> value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                boolean__3(parcel, field, 0);
            }
            return;
        }
        int h = boolean__2(parcel, field);
        parcel.writeStringList(value);
        class__2(parcel, h);
    }
}
