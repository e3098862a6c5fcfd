package ads.identifier.util;

import java.nio.charset.StandardCharsets;

/** Writes the wire format into a byte array of a size known in advance. */
public final class CodedOutput {
    private final byte[] buffer;
    private final int limit;
    private int position;

    private CodedOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutput newInstance(byte[] buffer) {
        return new CodedOutput(buffer, 0, buffer.length);
    }

    /** Thrown when the array is too small; the sizes were computed wrong. */
    public static final class OutOfSpaceException extends OutputException {
        OutOfSpaceException(int position, int limit) {
            super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
        }
    }

    public void checkNoSpaceLeft() {
        if (position != limit) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeRawVarint32(WireFormat.makeTag(fieldNumber, wireType));
    }

    public void writeString(int fieldNumber, String value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeBool(int fieldNumber, boolean value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeRawByte(value ? 1 : 0);
    }

    public void writeInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    public void writeInt32NoTag(int value) {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeUInt64(int fieldNumber, long value) {
        writeInt64(fieldNumber, value);
    }

    public void writeFloat(int fieldNumber, float value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_FIXED32);
        int bits = Float.floatToIntBits(value);
        for (int i = 0; i < 4; i++) {
            writeRawByte(bits >> (8 * i));
        }
    }

    public void writeDouble(int fieldNumber, double value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_FIXED64);
        long bits = Double.doubleToLongBits(value);
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) (bits >> (8 * i)));
        }
    }

    public void writeMessage(int fieldNumber, NanoMessage value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.getSerializedSize());
        try {
            value.writeTo(this);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeLiteMessage(int fieldNumber, MessageLite value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.toByteArray();
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeRawVarint32(int value) {
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    public void writeRawVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeRawByte(int value) {
        if (position == limit) {
            throw new OutOfSpaceException(position, limit);
        }
        buffer[position++] = (byte) value;
    }

    public void writeRawBytes(byte[] value) {
        if (limit - position < value.length) {
            throw new OutOfSpaceException(position, limit);
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    public static int computeTagSize(int fieldNumber) {
        return computeRawVarint32Size(WireFormat.makeTag(fieldNumber, 0));
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public static int computeMessageSize(int fieldNumber, NanoMessage value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
    }

    public static int computeMessageSize(int fieldNumber, MessageLite value) {
        int size = value.toByteArray().length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
    }

    public static int computeRawVarint32Size(int value) {
        return computeUInt64SizeNoTag(value & 0xFFFFFFFFL);
    }
}
