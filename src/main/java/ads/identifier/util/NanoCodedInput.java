/*
 * Decodes the wire format from a slice of a byte array. One cursor, a current limit and lastTag
 * are shared by every read. Nested messages go through pushLimit and popLimit around a limit stack
 * that callers keep themselves, and a depth counter stops runaway nesting. readTag returns 0 at
 * the end of the slice or at the active limit, and callers must end a message with
 * checkLastTagWas(0). Every read checks the active limit first and throws ParseException rather
 * than reading past it.
 */
package ads.identifier.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reads the wire format from a byte array, with nested length limits. */
public final class NanoCodedInput {
    private final byte[] buffer;
    private final int bufferStart;
    private int bufferSize;
    private int bufferPos;
    private int lastTag;
    /**
     * MAX_VALUE means no limit is pushed; reads are then bounded only by bufferSize.
     */
    private int currentLimit = Integer.MAX_VALUE;
    private int recursionDepth;

    private NanoCodedInput(byte[] buffer, int off, int len) {
        this.buffer = buffer;
        this.bufferStart = off;
        // bufferSize is an absolute end index into buffer, not a length; for off 4 and len 10 it
        // is 14.
        this.bufferSize = off + len;
        this.bufferPos = off;
    }

    public static NanoCodedInput newInstance(byte[] buf, int off, int len) {
        return new NanoCodedInput(buf, off, len);
    }

    /** Returns 0 at the end of the input or of the current limit. */
    public int readTag() throws ParseException {
        // The bound is the smaller of the slice end and the pushed limit, so at a nested message's
        // end this returns 0 the same way it does at the end of input.
        if (bufferPos == Math.min(bufferSize, currentLimit)) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        // Field number 0 is not valid on the wire, so a zero tag cannot be told apart from end of
        // input and is rejected.
        if (lastTag == 0) {
            throw new ParseException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws ParseException {
        if (lastTag != value) {
            throw new ParseException("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    public boolean skipField(int tag) throws ParseException {
        // Each case consumes exactly the payload of its wire type, leaving the cursor on the next
        // tag.
        switch (WireFormat.getTagWireType(tag)) {
            case WireFormat.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WireFormat.WIRETYPE_FIXED64:
                readFixed64();
                return true;
            case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                // Length-delimited data is skipped by reading its varint length and then that many
                // bytes, which are bounds-checked the same way.
                skipRawBytes(readRawVarint32());
                return true;
            case WireFormat.WIRETYPE_START_GROUP:
                int t;
                // Fields inside a group are skipped recursively until end of input or a field that
                // skipField declines, which is an end-group tag.
                do {
                    t = readTag();
                } while (t != 0 && skipField(t));
                // The group must close with the end-group tag of its own field number; a missing
                // or mismatched one throws.
                checkLastTagWas(WireFormat.makeTag(WireFormat.getTagFieldNumber(tag), WireFormat.WIRETYPE_END_GROUP));
                return true;
            case WireFormat.WIRETYPE_END_GROUP:
                return false;
            case WireFormat.WIRETYPE_FIXED32:
                readFixed32();
                return true;
            default:
                throw new ParseException("Protocol message tag had invalid wire type.");
        }
    }

    public String readString() throws ParseException {
        int size = readRawVarint32();
        // Decoding goes through String's UTF-8 constructor, which replaces malformed sequences
        // instead of throwing.
        String result = new String(readRawBytes(size), StandardCharsets.UTF_8);
        return result;
    }

    public boolean readBool() throws ParseException {
        return readRawVarint32() != 0;
    }

    public int readInt32() throws ParseException {
        // Narrows the 64-bit varint, so a negative int32 written as 10 bytes reads back as the
        // same negative value.
        return readRawVarint32();
    }

    public long readInt64() throws ParseException {
        return readRawVarint64();
    }

    public void readMessage(NanoMessage message) throws IOException {
        int length = readRawVarint32();
        // The length is consumed before the depth check, and at 64 open nested messages the read
        // stops with an error.
        if (recursionDepth >= 64) {
            throw new ParseException("Protocol message had too many levels of nesting.");
        }
        // The limit is pushed before mergeFrom, so the nested message sees tag 0 exactly at its
        // last byte.
        int oldLimit = pushLimit(length);
        recursionDepth++;
        message.mergeFrom(this);
        // lastTag is 0 only when readTag reached the limit, so this rejects a nested message that
        // stopped early on some other tag, such as an end-group.
        checkLastTagWas(0);
        recursionDepth--;
        // Popping restores the enclosing message's limit, after which readTag continues with the
        // next outer field.
        popLimit(oldLimit);
    }

    public <T extends MessageLite> T readLiteMessage(MessageParser<T> parser) throws ParseException {
        byte[] bytes = readRawBytes(readRawVarint32());
        // The payload is copied and parsed by a separate CodedInput with the empty registry, so
        // this reader's limits and depth count don't apply to that parse.
        return parser.parseFrom(CodedInput.wrap(bytes, 0, bytes.length), ExtensionRegistry.getEmptyRegistry());
    }

    public int readFixed32() throws ParseException {
        byte[] b = readRawBytes(4);
        // The bytes are little-endian; 01 02 03 04 reads as 0x04030201.
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    public long readFixed64() throws ParseException {
        byte[] b = readRawBytes(8);
        long result = 0;
        // Walking from the last byte down shifts each earlier byte in below it, which builds the
        // little-endian value.
        for (int i = 7; i >= 0; i--) {
            result = (result << 8) | (b[i] & 0xffL);
        }
        return result;
    }

    public int readRawVarint32() throws ParseException {
        // The high 32 bits of the decoded value are dropped.
        return (int) readRawVarint64();
    }

    public long readRawVarint64() throws ParseException {
        long result = 0;
        // Each byte gives 7 bits, low group first. Shifts 0 to 63 allow at most 10 bytes, and an
        // eleventh continuation is rejected below. For example, AC 02 decodes as 0x2C plus 2
        // shifted left by 7, which is 300.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ParseException("CodedInputStream encountered a malformed varint.");
    }

    private byte readRawByte() throws ParseException {
        // Running into the active limit in the middle of a field counts as truncation, not as a
        // clean end.
        if (bufferPos == Math.min(bufferSize, currentLimit)) {
            throw truncated();
        }
        return buffer[bufferPos++];
    }

    private byte[] readRawBytes(int size) throws ParseException {
        if (size < 0) {
            throw new ParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // Checking the whole span up front means a failed read leaves the cursor where it was.
        if (bufferPos + size > Math.min(bufferSize, currentLimit)) {
            throw truncated();
        }
        byte[] result = Arrays.copyOfRange(buffer, bufferPos, bufferPos + size);
        bufferPos += size;
        return result;
    }

    private void skipRawBytes(int size) throws ParseException {
        readRawBytes(size);
    }

    private static ParseException truncated() {
        return new ParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    /** Limits reading to byteLimit more bytes; returns the old limit for popLimit. */
    public int pushLimit(int byteLimit) throws ParseException {
        if (byteLimit < 0) {
            throw new ParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // Limits are stored as absolute positions; at position 10, a byteLimit of 5 sets the limit
        // to 15.
        int newLimit = bufferPos + byteLimit;
        int oldLimit = currentLimit;
        // A nested limit may not reach past the enclosing limit or the end of the slice.
        if (newLimit > oldLimit || newLimit > bufferSize) {
            throw truncated();
        }
        currentLimit = newLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
    }

    public int getBytesUntilLimit() {
        // Returns -1 when no limit is active; otherwise the bytes left before it.
        return currentLimit == Integer.MAX_VALUE ? -1 : currentLimit - bufferPos;
    }

    public int getPosition() {
        // Positions are relative to the slice start off, not to index 0 of the array.
        return bufferPos - bufferStart;
    }

    byte[] getData(int offset, int length) {
        // offset is relative to the slice start, matching getPosition.
        return Arrays.copyOfRange(buffer, bufferStart + offset, bufferStart + offset + length);
    }

    public void rewindToPosition(int position) {
        // This moves only the cursor; the current limit and lastTag are left as they were.
        bufferPos = bufferStart + position;
    }
}
