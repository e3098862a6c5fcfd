/*
 * Decodes the field-tagged parcel layout that SafeParcelWriter produces. A creator calls
 * validateObjectHeader to get the object's end offset, then loops over the fields. In each pass it
 * calls readHeader, picks a field by getFieldId and calls the matching read or create method, or
 * skipUnknownField for an id it does not know. It finishes with ensureAtEnd. Each header int packs
 * a field id in its low 16 bits and a size in its high 16 bits or in a following int. The
 * variable-length readers jump to start + size afterwards, so a field's contents can't shift later
 * reads; size 0 means null for the nullable readers, and a size mismatch on a fixed-width field
 * throws ParseException.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SafeParcelReader {

    /**
     * Puts the parcel's position and size in the message so malformed input can be located.
     */
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            // The initial capacity is the message length plus room for the fixed text; it only
            // sizes the builder and does not limit the message.
            super(new StringBuilder((String.valueOf(message).length() + 41)).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
        }
    }

    // Sizes up to 0xfffe are packed into the header's upper 16 bits; otherwise the size follows as a separate int.
    public static int readSize(Parcel parcel, int header) {
        // Example: header 0x00080003 gives size 8 inline, while 0xFFFF0003 means the next int
        // holds the size.
        return ((header & -65536) != -65536) ? (header >> 16) & 65535 : parcel.readInt();
    }

    /**
     * Fixed-width fields must carry exactly fixedSize bytes; a zero-size (null) entry is rejected
     * too.
     */
    private static void checkSize(Parcel parcel, int header, int fixedSize) {
        // Reading the size also consumes a long-form size int, so the next read lands on the
        // payload itself.
        int size = readSize(parcel, header);
        if (size != fixedSize) {
            String hexString = Integer.toHexString(size);
            throw new ParseException(new StringBuilder((String.valueOf(hexString).length() + 46)).append("Expected size ").append(fixedSize).append(" got ").append(size).append(" (0x").append(hexString).append(")").toString(), parcel);
        }
    }

    /**
     * Same check as checkSize for callers that have already read the size so they can test it for
     * zero first.
     */
    private static void checkSizeValue(Parcel parcel, int header, int size, int fixedSize) {
        if (size != fixedSize) {
            String hexString = Integer.toHexString(size);
            throw new ParseException(new StringBuilder((String.valueOf(hexString).length() + 46)).append("Expected size ").append(fixedSize).append(" got ").append(size).append(" (0x").append(hexString).append(")").toString(), parcel);
        }
    }

    public static int readHeader(Parcel parcel) {
        // Just the next int; getFieldId and readSize split the id and size out of it.
        return parcel.readInt();
    }

    /**
     * The low 16 bits hold the field id, e.g. 0x00080003 gives 3.
     */
    public static int getFieldId(int fieldHeader) {
        return 65535 & fieldHeader;
    }

    /**
     * Skips an unread field's payload, so it must be called right after that field's header is
     * read.
     */
    public static void skipUnknownField(Parcel parcel, int fieldHeader) {
        // Java evaluates readSize before dataPosition, so a long-form size int is consumed before
        // the jump is measured. Example: an inline header of size 8 read at offset 40 leaves the
        // position at 44, and the jump goes to 52.
        parcel.setDataPosition(readSize(parcel, fieldHeader) + parcel.dataPosition());
    }

    /**
     * Returns the end offset of an object whose header id must be 20293, the id SafeParcelWriter.beginObjectHeader
     * writes.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        // The size is read before the id is checked, so a long-form object header has its size int
        // consumed and start is the offset of the first field.
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != 20293) {
            String hexString = Integer.toHexString(header);
            throw new ParseException(new StringBuilder((String.valueOf(hexString).length() + 35)).append("Expected object header. Got 0x").append(hexString).toString(), parcel);
        }
        // Example: start 8 and size 40 give end 48, which must not exceed dataSize.
        int end = size + start;
        // end < start catches a size that overflowed int; end past dataSize catches truncated
        // data.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException(new StringBuilder(54).append("Size read is invalid start=").append(start).append(" end=").append(end).toString(), parcel);
        }
        return end;
    }

    /**
     * The check is exact, so stopping short of end fails as well as reading past it.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        // checkSize consumes any long-form size int, leaving the position at the 4-byte value.
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static ArrayList<Integer> createIntegerList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero size is how the writer marks a null written with asNull set, so null comes back.
        if (size == 0) {
            return null;
        }
        ArrayList<Integer> result = new ArrayList<>();
        // Layout matches SafeParcelWriter.writeIntegerList: a count followed by that many ints.
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            result.add(Integer.valueOf(parcel.readInt()));
        }
        // Jumps to the declared end whatever was consumed, so extra trailing bytes are skipped.
        parcel.setDataPosition(start + size);
        return result;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Parcel.createTypedArrayList reads its own count and elements; the jump that follows
        // depends only on the field's declared size.
        ArrayList<T> result = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return result;
    }

    public static long readLong(Parcel parcel, int header) {
        // A zero-size null entry fails this exact-8 check, so nullable longs must be read with
        // readLongObject.
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * Nullable form: size 0 gives null, any other size must be exactly 8.
     */
    public static Long readLongObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        checkSizeValue(parcel, header, size, 8);
        return Long.valueOf(parcel.readLong());
    }

    public static float readFloat(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static Float readFloatObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        // Reached only for nonzero sizes, so a null entry never fails the 4-byte check.
        checkSizeValue(parcel, header, size, 4);
        return Float.valueOf(parcel.readFloat());
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        // Any nonzero int reads as true; the writer only emits 1 or 0.
        return parcel.readInt() != 0;
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Parcel.readString reads its own length-prefixed form; the jump to start + size then
        // skips whatever bytes remain in the field.
        String result = parcel.readString();
        parcel.setDataPosition(start + size);
        return result;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // As with strings, the array carries its own length, and the field size fixes where
        // reading resumes.
        byte[] result = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return result;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle result = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return result;
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] result = (T[]) parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return result;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> result = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return result;
    }

    /**
     * A zero-size entry gives null, as writeIBinder emits for a null binder when asNull is set.
     */
    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder result = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return result;
    }

    public static Double readDoubleObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        checkSizeValue(parcel, header, size, 8);
        // The primitive from readDouble is autoboxed to the Double return type.
        return parcel.readDouble();
    }

    public static String[] createStringArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] result = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return result;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator reads from the current position, and the declared size alone then fixes
        // where reading resumes.
        T result = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return result;
    }
}
