/*
 * Encodes the field-tagged layout that SafeParcelReader decodes. An object is written as
 * beginObjectHeader, then one write call per field, then finishObjectHeader with the value
 * beginObjectHeader returned. Fixed-width fields get an exact-size header. Variable-length fields
 * get a long-form header whose size finishVariableData back-patches once the payload is written. A
 * null value becomes a zero-size header only when asNull (or multi) is set; otherwise the field is
 * left out and a reader keeps its default.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {
    /**
     * Field ids are ORed in unmasked, so they must fit in 16 bits. Example: field 3 with size 8
     * gives 0x00080003. Sizes of 65535 or more use the all-ones upper half plus a separate size
     * int.
     */
    private static void writeHeader(Parcel parcel, int field, int size) {
        // The cutoff is 65535 rather than 65536 because an inline size of 0xFFFF would fill the
        // upper half with ones, which readSize treats as the long-form marker.
        if (size >= 65535) {
            parcel.writeInt(-65536 | field);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt((size << 16) | field);
    }

    // Writes a long-form header with a size placeholder that finishVariableData fills in later.
    private static int beginVariableData(Parcel parcel, int field) {
        // Always long form, because the size is unknown until the payload is written; this costs 4
        // extra bytes even for short payloads.
        parcel.writeInt(field | -65536);
        parcel.writeInt(0);
        // The returned position is the start of the payload, just after the size placeholder.
        return parcel.dataPosition();
    }

    /**
     * Back-patches the placeholder at start - 4 with the payload length. Example: start 100, end
     * 140 writes 40 at offset 96. The position is then restored to end.
     */
    private static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Opens an object with the id SafeParcelReader.validateObjectHeader checks; the returned value must go to finishObjectHeader
     * after the last field.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginVariableData(parcel, 20293);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        // Must receive the exact value beginObjectHeader returned; any other position would patch
        // the wrong 4 bytes.
        finishVariableData(parcel, start);
    }

    public static void writeInt(Parcel parcel, int field, int value) {
        writeHeader(parcel, field, 4);
        parcel.writeInt(value);
    }

    public static void writeFloat(Parcel parcel, int field, float value) {
        writeHeader(parcel, field, 4);
        parcel.writeFloat(value);
    }

    public static void writeLong(Parcel parcel, int field, long value) {
        writeHeader(parcel, field, 8);
        parcel.writeLong(value);
    }

    public static void writeDoubleObject(Parcel parcel, int field, Double value, boolean asNull) {
        // With asNull, a null becomes a zero-size header that the reader returns as null; without
        // it the field is omitted entirely.
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        writeHeader(parcel, field, 8);
        parcel.writeDouble(value.doubleValue());
    }

    public static void writeFloatObject(Parcel parcel, int field, Float value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        writeHeader(parcel, field, 4);
        parcel.writeFloat(value.floatValue());
    }

    public static void writeLongObject(Parcel parcel, int field, Long value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        writeHeader(parcel, field, 8);
        parcel.writeLong(value.longValue());
    }

    public static void writeBoolean(Parcel parcel, int field, boolean value) {
        writeHeader(parcel, field, 4);
        int i = 0;
        // Stored as a 4-byte int of 1 or 0.
        if (value) {
            i = 1;
        }
        parcel.writeInt(i);
    }

    public static void writeString(Parcel parcel, int field, String value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        // The string's own length-prefixed encoding sits inside the field, so the field size
        // counts that prefix too.
        int h = beginVariableData(parcel, field);
        parcel.writeString(value);
        finishVariableData(parcel, h);
    }

    public static void writeIntegerList(Parcel parcel, int fieldId, List<Integer> values, boolean multi) {
        if (values == null) {
            // multi plays the same role as asNull elsewhere.
            if (multi) {
                writeHeader(parcel, fieldId, 0);
                return;
            }
            return;
        }
        int start = beginVariableData(parcel, fieldId);
        int count = values.size();
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            // Each Integer is unboxed, so a null element throws NullPointerException before the
            // size is patched.
            parcel.writeInt(values.get(i).intValue());
        }
        finishVariableData(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int field, byte[] value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        parcel.writeByteArray(value);
        finishVariableData(parcel, h);
    }

    public static void writeBundle(Parcel parcel, int field, Bundle value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        parcel.writeBundle(value);
        finishVariableData(parcel, h);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int field, T[] value, int flags, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        int length = value.length;
        // The element count comes first, and every element, null or not, gets its own entry.
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = value[i];
            if (item == null) {
                // A null element is just a 0 int with no payload.
                parcel.writeInt(0);
            } else {
                // Non-null elements get a byte-length prefix from writeTypedItemWithSize and are
                // written with the caller's flags.
                writeTypedItemWithSize(parcel, item, flags);
            }
        }
        finishVariableData(parcel, h);
    }

    public static void writeStringArray(Parcel parcel, int field, String[] value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        parcel.writeStringArray(value);
        finishVariableData(parcel, h);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int field, List<T> value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        int length = value.size();
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable item = value.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // List elements always use flags 0, unlike writeTypedArray, which passes the caller's
                // flags.
                writeTypedItemWithSize(parcel, item, 0);
            }
        }
        finishVariableData(parcel, h);
    }

    /**
     * Writes a 1 as a placeholder, then overwrites it with the byte length of the element's
     * payload. An element writing no bytes therefore also gets a 0 prefix.
     */
    private static <T extends Parcelable> void writeTypedItemWithSize(Parcel parcel, T value, int flags) {
        // position marks the prefix int, position2 the start of the payload and position3 its end.
        int position = parcel.dataPosition();
        parcel.writeInt(1);
        int position2 = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        int position3 = parcel.dataPosition();
        parcel.setDataPosition(position);
        // Example: a prefix at 200 and a payload from 204 to 236 write 32 at offset 200.
        parcel.writeInt(position3 - position2);
        parcel.setDataPosition(position3);
    }

    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        // The object writes itself directly, with no inner length prefix; the field header's size
        // bounds it.
        value.writeToParcel(parcel, flags);
        finishVariableData(parcel, h);
    }

    public static void writeIBinder(Parcel parcel, int field, IBinder value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        // The binder still gets a byte size, measured from the positions before and after
        // writeStrongBinder.
        parcel.writeStrongBinder(value);
        finishVariableData(parcel, h);
    }

    public static void writeStringList(Parcel parcel, int field, List<String> value, boolean asNull) {
        if (value == null) {
            if (asNull) {
                writeHeader(parcel, field, 0);
            }
            return;
        }
        int h = beginVariableData(parcel, field);
        parcel.writeStringList(value);
        finishVariableData(parcel, h);
    }
}
