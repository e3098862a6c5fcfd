package ads.identifier.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A CodedInput over a byte array. Truncated input throws IllegalStateException. */
final class ArrayCodedInput extends CodedInput {
    private final byte[] buffer;
    private final int limit;
    private int pos;
    private final int start;
    private int lastTag;
    private int currentLimit = Integer.MAX_VALUE;

    ArrayCodedInput(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.start = offset;
        this.pos = offset;
        this.limit = offset + length;
    }

    private int end() {
        return Math.min(limit, currentLimit);
    }

    private byte readRawByte() {
        if (pos >= end()) {
            throw new IllegalStateException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return buffer[pos++];
    }

    private byte[] readRawBytes(int size) {
        if (size < 0 || size > end() - pos) {
            throw new IllegalStateException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        byte[] result = Arrays.copyOfRange(buffer, pos, pos + size);
        pos += size;
        return result;
    }

    @Override
    public boolean readBool(int fieldNumber) {
        return readRawVarint64() != 0;
    }

    @Override
    public boolean readRawBool() {
        return readRawVarint64() != 0;
    }

    @Override
    public String readString() {
        return new String(readRawBytes(readRawVarint32()), StandardCharsets.UTF_8);
    }

    @Override
    public String readUtf8String() {
        return readString();
    }

    @Override
    public ByteString readBytes() {
        return ByteString.copyFrom(readRawBytes(readRawVarint32()));
    }

    @Override
    public int readInt32() {
        return readRawVarint32();
    }

    @Override
    public long readUInt64() {
        return readRawVarint64();
    }

    @Override
    public int readUInt32() {
        return readRawVarint32();
    }

    @Override
    public int readRawVarint32() {
        return (int) readRawVarint64();
    }

    @Override
    public long readInt64() {
        return readRawVarint64();
    }

    @Override
    public long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("CodedInputStream encountered a malformed varint.");
    }

    @Override
    public int readFixed32() {
        byte[] b = readRawBytes(4);
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    @Override
    public long readFixed64() {
        byte[] b = readRawBytes(8);
        long result = 0;
        for (int i = 7; i >= 0; i--) {
            result = (result << 8) | (b[i] & 0xffL);
        }
        return result;
    }

    @Override
    public double readDouble() {
        return Double.longBitsToDouble(readFixed64());
    }

    @Override
    public float readFloat() {
        return Float.intBitsToFloat(readFixed32());
    }

    @Override
    public int readSInt32() {
        int n = readRawVarint32();
        return (n >>> 1) ^ -(n & 1);
    }

    @Override
    public long readSInt64() {
        long n = readRawVarint64();
        return (n >>> 1) ^ -(n & 1);
    }

    @Override
    public int readSFixed32() {
        return readFixed32();
    }

    @Override
    public int readEnum() {
        return readRawVarint32();
    }

    @Override
    public int readTag() {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if ((lastTag >>> 3) == 0) {
            throw new IllegalStateException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    @Override
    public <T extends MessageLite> T readMessage(MessageParser<T> parser, ExtensionRegistry extensionRegistry) throws CodedInputException {
        int length = readRawVarint32();
        if (depth >= recursionLimit) {
            throw new CodedInputException("Protocol message had too many levels of nesting.");
        }
        int oldLimit = pushLimit(length);
        depth++;
        T result = parser.parseFrom(this, extensionRegistry);
        checkLastTagWas(0);
        depth--;
        popLimit(oldLimit);
        return result;
    }

    @Override
    public void checkLastTagWas(int value) throws CodedInputException {
        if (lastTag != value) {
            throw new CodedInputException("Protocol message end-group tag did not match expected tag.");
        }
    }

    @Override
    public boolean isAtEnd() {
        return pos >= end();
    }

    @Override
    public void setLastTag(int value) {
        lastTag = value;
    }

    @Override
    public int pushLimit(int byteLimit) throws CodedInputException {
        if (byteLimit < 0) {
            throw new CodedInputException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = pos - start + byteLimit + start;
        int oldLimit = currentLimit;
        if (newLimit > oldLimit || newLimit > limit) {
            throw new CodedInputException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        currentLimit = newLimit;
        return oldLimit;
    }

    @Override
    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
    }
}
