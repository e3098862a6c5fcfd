/*
 * Base for hand-written messages, which override computeSerializedSize, writeTo and mergeFrom.
 * toByteArray sizes an array exactly, then requires writeTo to fill it completely. The static
 * mergeFrom parses a whole array and requires the parse to end at the end of input.
 */
package ads.identifier.util;

import java.io.IOException;

/** Base of the small messages: a cached size, a reader and a writer over the wire format. */
public abstract class NanoMessage {
    /**
     * -1 means no size has been computed yet. getSerializedSize sets it but never reads it back.
     */
    protected volatile int memoizedSize = -1;

    public int getSerializedSize() {
        // The size is recomputed on every call and only then cached.
        int size = computeSerializedSize();
        memoizedSize = size;
        return size;
    }

    protected int computeSerializedSize() {
        // The defaults describe an empty message, so a subclass that overrides one of
        // computeSerializedSize and writeTo must override the other to keep them in step.
        return 0;
    }

    public abstract NanoMessage mergeFrom(NanoCodedInput input) throws IOException;

    public void writeTo(CodedOutput output) throws IOException {
    }

    public static byte[] toByteArray(NanoMessage message) throws IOException {
        // The array is sized by computeSerializedSize, so writeTo must produce exactly that many
        // bytes.
        byte[] result = new byte[message.getSerializedSize()];
        CodedOutput output = CodedOutput.newInstance(result);
        message.writeTo(output);
        // Fails if writeTo wrote fewer bytes than the computed size, which would otherwise leave
        // trailing zeros in the result.
        output.checkNoSpaceLeft();
        return result;
    }

    public static <T extends NanoMessage> T mergeFrom(T message, byte[] data) throws IOException {
        NanoCodedInput input = NanoCodedInput.newInstance(data, 0, data.length);
        message.mergeFrom(input);
        // A top-level parse must end at the end of input with tag 0; stopping on an end-group tag
        // throws.
        input.checkLastTagWas(0);
        return message;
    }
}
