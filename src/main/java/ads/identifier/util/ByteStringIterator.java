package ads.identifier.util;

import java.util.NoSuchElementException;

final class ByteStringIterator extends AbstractByteIterator {
    private final ByteString source;
    private int position = 0;
    private final int size;

    /**
     * The size is read once. For a 3-byte source this yields indexes 0, 1 and 2, then hasNext is
     * false.
     */
    ByteStringIterator(ByteString source) {
        this.source = source;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    /**
     * Throws NoSuchElementException past the end instead of reading out of range.
     */
    @Override
    public final byte nextByte() {
        int pos = position;
        if (pos >= size) {
            throw new NoSuchElementException();
        }
        position = pos + 1;
        return source.byteAt(pos);
    }
}
