/*
 * Splits and builds wire tags and counts repeated fields so an array can be sized once. makeTag
 * and the two getters undo each other: makeTag(5, WIRETYPE_LENGTH_DELIMITED) is 42,
 * getTagFieldNumber(42) is 5 and getTagWireType(42) is 2. getRepeatedFieldArrayLength must be
 * called right after the first tag of the run has been read.
 */
package ads.identifier.util;

import java.io.IOException;

/** Tag layout helpers: a tag is the field number shifted left by 3 with the wire type below. */
public final class WireFormat {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_START_GROUP = 3;
    public static final int WIRETYPE_END_GROUP = 4;
    public static final int WIRETYPE_FIXED32 = 5;
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    private WireFormat() {
    }

    static int getTagWireType(int tag) {
        return tag & 7;
    }

    public static int getTagFieldNumber(int tag) {
        // The unsigned shift keeps the field number non-negative even when the tag's top bit is
        // set.
        return tag >>> 3;
    }

    static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }

    /**
     * Counts the run of fields with this tag starting at the current one (already read), then
     * rewinds, so the caller can size its array once.
     */
    public static int getRepeatedFieldArrayLength(NanoCodedInput input, int tag) throws IOException {
        int count = 1;
        int start = input.getPosition();
        input.skipField(tag);
        // Reading stops at the first tag that differs, and that tag has already been consumed. The
        // rewind to start undoes it along with every skip, leaving the input at the first field's
        // value.
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindToPosition(start);
        return count;
    }
}
