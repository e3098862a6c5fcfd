package ads.identifier.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;

/** An immutable sequence of bytes. */
public abstract class ByteString implements Iterable<Byte> {
    public static final ByteString EMPTY = new Literal(new byte[0]);

    public abstract byte byteAt(int index);

    public abstract int size();

    public static ByteString copyFrom(byte[] bytes) {
        return new Literal(bytes.clone());
    }

    public static ByteString copyFromUtf8(String text) {
        return new Literal(text.getBytes(StandardCharsets.UTF_8));
    }

    static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }

    @Override
    public Iterator<Byte> iterator() {
        return new ByteStringIterator(this);
    }

    byte[] toByteArray() {
        byte[] result = new byte[size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = byteAt(i);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(toByteArray(), ((ByteString) o).toByteArray());
    }

    @Override
    public int hashCode() {
        return ByteUtils.hashBytes(toByteArray());
    }

    private static final class Literal extends BytesBase {
        private final byte[] bytes;

        Literal(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte byteAt(int index) {
            return bytes[index];
        }

        @Override
        public int size() {
            return bytes.length;
        }
    }
}
