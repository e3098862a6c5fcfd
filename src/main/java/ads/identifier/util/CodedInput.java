/*
 * Abstract reader for a tagged binary encoding. Subclasses implement the typed reads, tag handling
 * and nested limits; the base holds the nesting depth and the recursion limit. The factory builds
 * an array-backed reader and pushes a limit equal to the slice length before returning it.
 */
package ads.identifier.util;

public abstract class CodedInput {
    int depth;
    CodedInputReader holder;
    /**
     * Starts at 100.
     */
    int recursionLimit = 100;

    CodedInput() {
    }

    public abstract boolean readBool(int fieldNumber) throws CodedInputException;
    public abstract String readString();
    public abstract String readUtf8String();
    public abstract ByteString readBytes();

    public abstract int readInt32();
    public abstract long readUInt64();
    public abstract int readUInt32();
    public abstract int readRawVarint32();
    public abstract long readInt64();
    public abstract long readRawVarint64();
    public abstract int readFixed32();
    public abstract long readFixed64();
    public abstract double readDouble();
    public abstract float readFloat();
    public abstract int readSInt32();
    public abstract long readSInt64();
    public abstract int readSFixed32();
    public abstract int readEnum();

    public abstract int readTag();
    public abstract boolean readRawBool();

    public abstract <T extends MessageLite> T readMessage(MessageParser<T> parser, ExtensionRegistry extensionRegistry) throws CodedInputException;

    public abstract void checkLastTagWas(int lastTag) throws CodedInputException;
    public abstract boolean isAtEnd();

    public abstract void setLastTag(int value) throws CodedInputException;
    public abstract int pushLimit(int limit) throws CodedInputException;
    public abstract void popLimit(int limit);

    /**
     * Returns the previous limit so that callers can restore it. Zero is allowed and a negative
     * value is rejected. For example, calling setRecursionLimit(20) on a new reader returns 100.
     */
    public final int setRecursionLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Recursion limit cannot be negative: " + limit);
        }
        int oldRecursionLimit = recursionLimit;
        this.recursionLimit = limit;
        return oldRecursionLimit;
    }

    /**
     * Reads length bytes of buffer starting at offset.
     */
    public static CodedInput wrap(byte[] buffer, int offset, int length) {
        return newInstance(buffer, offset, length, false);
    }

    static CodedInput newInstance(byte[] buffer, int off, int len, boolean bufferIsImmutable) {
        CodedInput input = new ArrayCodedInput(buffer, off, len, false);
        try {
            // Caps reads at len bytes from the start of the slice.
            input.pushLimit(len);
            return input;
        } catch (CodedInputException ex) {
            // The checked CodedInputException is rethrown as IllegalArgumentException, so wrap
            // declares no checked exception.
            throw new IllegalArgumentException(ex);
        }
    }
}
