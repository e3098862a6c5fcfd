/*
 * Encodes wire-format values into an in-memory ByteArrayOutputStream that grows as needed, and
 * toByteArray returns its contents. The static compute methods return the encoded size of a value
 * without writing anything, and they match what the write methods emit for the same input. Field
 * writers put the tag first, then the payload. Length-delimited fields, including nested messages,
 * are fully encoded before their length prefix is written, so no size pass is needed.
 */
package ads.identifier.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Encodes fields into a growing byte array. */
public final class OutputBuffer {
    FieldWriter fieldWriter;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public static int computeUInt32SizeNoTag(int value) {
        // The int is zero-extended, so -1 counts as 5 bytes here, not 10.
        return computeUInt64SizeNoTag(value & 0xFFFFFFFFL);
    }

    public static int computeUInt64SizeNoTag(long value) {
        // Counts 7-bit groups; 127 takes 1 byte, 128 takes 2 and 300 takes 2.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeInt32SizeNoTag(int value) {
        // A negative int32 is sign-extended to 64 bits on the wire, so it always takes 10 bytes,
        // matching writeInt32NoTag.
        return value >= 0 ? computeUInt32SizeNoTag(value) : 10;
    }

    public static int computeEnumSizeNoTag(int value) {
        return computeInt32SizeNoTag(value);
    }

    public static int computeEnumValueSizeNoTag(int value) {
        return computeEnumSizeNoTag(value);
    }

    public static int computeSInt32SizeNoTag(int value) {
        // ZigZag maps 0, -1, 1, -2 to 0, 1, 2, 3, so small negative numbers stay short.
        return computeUInt32SizeNoTag((value << 1) ^ (value >> 31));
    }

    public static int computeInt64SizeNoTag(long value) {
        // Uses the unsigned count on the long, so any negative value takes 10 bytes.
        return computeUInt64SizeNoTag(value);
    }

    public static int computeSInt64SizeNoTag(long value) {
        return computeUInt64SizeNoTag((value << 1) ^ (value >> 63));
    }

    public static int computeBoolSizeNoTag(boolean value) {
        // The remaining fixed sizes hold whatever the value is, because these encodings never vary
        // in length.
        return 1;
    }

    public static int computeFloatSizeNoTag(float value) {
        return 4;
    }

    public static int computeDoubleSizeNoTag(double value) {
        return 8;
    }

    public static int computeFixed64SizeNoTag(long value) {
        return 8;
    }

    public static int computeSFixed64SizeNoTag(long value) {
        return 8;
    }

    public void writeTag(int fieldNumber, int wireType) {
        // The tag is itself an unsigned varint built from the field number and wire type.
        writeUInt32NoTag(WireFormat.makeTag(fieldNumber, wireType));
    }

    public void writeUInt32NoTag(int value) {
        // Masking zero-extends the int, so the value is never sign-extended here.
        writeUInt64NoTag(value & 0xFFFFFFFFL);
    }

    public void writeUInt64NoTag(long value) {
        // Emits the low 7 bits with the continuation bit set until at most 7 bits remain; 300
        // becomes AC 02.
        while ((value & ~0x7FL) != 0) {
            bytes.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        bytes.write((int) value);
    }

    public void writeInt32NoTag(int value) {
        // The else branch widens with sign extension, so a negative value writes 10 bytes and
        // decodes back through a 64-bit read.
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag(value);
        }
    }

    public void writeEnumNoTag(int value) {
        writeInt32NoTag(value);
    }

    public void writeSInt32NoTag(int value) {
        writeUInt32NoTag((value << 1) ^ (value >> 31));
    }

    public void writeSInt64NoTag(long value) {
        writeUInt64NoTag((value << 1) ^ (value >> 63));
    }

    public void writeBoolNoTag(boolean value) {
        // ByteArrayOutputStream.write keeps only the low 8 bits, so each byte is written as a
        // plain int.
        bytes.write(value ? 1 : 0);
    }

    private void writeFixed32NoTag(int value) {
        for (int i = 0; i < 4; i++) {
            // Writes the lowest byte first; 0x04030201 becomes 01 02 03 04, which matches
            // NanoCodedInput.readFixed32.
            bytes.write(value >> (8 * i));
        }
    }

    public void writeFixed64NoTag(long value) {
        for (int i = 0; i < 8; i++) {
            bytes.write((int) (value >> (8 * i)));
        }
    }

    public void writeSFixed64NoTag(long value) {
        writeFixed64NoTag(value);
    }

    public void writeFloatNoTag(float value) {
        // Raw bits are used, so NaN payloads are written unchanged rather than normalized.
        writeFixed32NoTag(Float.floatToRawIntBits(value));
    }

    public void writeDoubleNoTag(double value) {
        writeFixed64NoTag(Double.doubleToRawLongBits(value));
    }

    public void writeInt32Field(int fieldNumber, int value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    public void writeUInt32Field(int fieldNumber, int value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeUInt32NoTag(value);
    }

    public void writeEnumField(int fieldNumber, int value) {
        writeInt32Field(fieldNumber, value);
    }

    public void writeSInt32Field(int fieldNumber, int value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeSInt32NoTag(value);
    }

    public void writeInt64Field(int fieldNumber, long value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        // int64 uses the unsigned varint of the long directly, so negative values take 10 bytes.
        writeUInt64NoTag(value);
    }

    public void writeSInt64Field(int fieldNumber, long value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeSInt64NoTag(value);
    }

    public void writeBoolField(int fieldNumber, boolean value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeBoolNoTag(value);
    }

    public void writeFixed32Field(int fieldNumber, int value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_FIXED32);
        writeFixed32NoTag(value);
    }

    public void writeFixed64Field(int fieldNumber, long value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_FIXED64);
        writeFixed64NoTag(value);
    }

    public void writeSFixed64Field(int fieldNumber, long value) {
        // Signed fixed64 has the same two's complement bits as fixed64, so it shares that
        // encoding.
        writeFixed64Field(fieldNumber, value);
    }

    public void writeFloatField(int fieldNumber, float value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_FIXED32);
        writeFloatNoTag(value);
    }

    public void writeDoubleField(int fieldNumber, double value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_FIXED64);
        writeDoubleNoTag(value);
    }

    private void writeRaw(int fieldNumber, byte[] value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        // The length prefix is the byte count, not the character count, so the payload must
        // already be encoded.
        writeUInt32NoTag(value.length);
        bytes.write(value, 0, value.length);
    }

    public void writeStringField(int fieldNumber, String value) {
        // The length counts UTF-8 bytes, so a two-byte character such as é adds 2.
        writeRaw(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytesField(int fieldNumber, ByteString value) {
        writeRaw(fieldNumber, value.toByteArray());
    }

    /** The message, written by its schema into a buffer of its own, then length-prefixed. */
    public void writeMessageField(int fieldNumber, MessageLite value, Schema schema) {
        // The nested message is written into its own buffer first, because its length must be
        // known before the prefix is written.
        OutputBuffer nested = new OutputBuffer();
        schema.writeTo(value, FieldWriter.wrap(nested));
        writeRaw(fieldNumber, nested.toByteArray());
    }

    /** A message-set item: a group 1 holding the type id (2) and the message (3). */
    public void writeMessageSetItem(int fieldNumber, MessageLite value) {
        // Every item reuses group 1 and fields 2 and 3 whatever the extension number is; that
        // number goes inside as the type id.
        writeTag(1, WireFormat.WIRETYPE_START_GROUP);
        writeUInt32Field(2, fieldNumber);
        writeRaw(3, value.toByteArray());
        writeTag(1, WireFormat.WIRETYPE_END_GROUP);
    }

    public void writeByteString(int fieldNumber, ByteString value) {
        // Same group layout as writeMessageSetItem, but the payload is raw bytes rather than an
        // encoded message.
        writeTag(1, WireFormat.WIRETYPE_START_GROUP);
        writeUInt32Field(2, fieldNumber);
        writeRaw(3, value.toByteArray());
        writeTag(1, WireFormat.WIRETYPE_END_GROUP);
    }
}
