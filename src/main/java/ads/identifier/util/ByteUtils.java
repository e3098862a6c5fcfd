/*
 * Static helpers for hash codes over longs, booleans and byte arrays, for null checks, for merging
 * two lite messages through a builder, and for UTF-8 decoding; the static block creates the shared
 * empty array once.
 */
package ads.identifier.util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Helper functions for hashing, null checks and byte arrays.
 */
public final class ByteUtils {
    static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    // Sets up the empty buffer and an input over it when the class loads.
    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        byte[] emptyBytes = EMPTY_BYTES;
        CodedInput.newInstance(emptyBytes, 0, emptyBytes.length, false);
    }

    public static boolean isNotEmpty(byte[] bytes) {
        return !Utf8Validator.isEmpty(bytes);
    }

    static int updateHash(int h, byte[] buf, int offset, int length) {
        int h2 = h;
        int i = offset;
        // Folds each byte in [offset, offset+length) into a polynomial hash with multiplier 31;
        // bytes are signed, so values above 127 count as negative.
        while (i < offset + length) {
            h2 = (h2 * 31) + buf[i];
            i++;
        }
        return h2;
    }

    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }

    public static int hashBoolean(boolean b) {
        // Uses the same constants as java.lang.Boolean.hashCode.
        return b ? 1231 : 1237;
    }

    public static int hashBytes(byte[] bytes) {
        // The hash is seeded with the length, so {1, 2} gives 2, then 63, then 1955; a zero result
        // becomes 1.
        int h = updateHash(bytes.length, bytes, 0, bytes.length);
        return h == 0 ? 1 : h;
    }

    static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    static Object mergeMessages(Object first, Object second) {
        // Both arguments must be MessageLite or the casts throw ClassCastException; the result is
        // built from first's newBuilder with second merged in.
        MessageBuilder newBuilder = ((MessageLite) first).newBuilder();
        newBuilder.mergeFrom((MessageLite) second);
        return newBuilder.build();
    }

    static <T> T checkNotNullWithMessage(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    static boolean isInitialized(MessageLite message) {
        return false;
    }

    public static String toStringUtf8(byte[] bytes) {
        return new String(bytes, UTF_8);
    }
}
