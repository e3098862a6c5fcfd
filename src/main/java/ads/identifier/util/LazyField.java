/*
 * Keeps unknown fields as two parallel lists, a tag and its raw payload bytes at the same index.
 * add appends to both lists together, and that keeps them the same length. computeSerializedSize
 * and writeTo walk the pairs in insertion order, so what is written is exactly as long as the
 * computed size. clone, equals and hashCode compare or copy the pairs by byte content rather than
 * by array identity.
 */
package ads.identifier.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The unknown fields of a message: each tag with its raw bytes, in the order read. */
public final class LazyField implements Cloneable {
    private List<Integer> tags = new ArrayList<>();
    private List<byte[]> values = new ArrayList<>();

    void add(int tag, byte[] bytes) {
        tags.add(tag);
        values.add(bytes);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    int computeSerializedSize() {
        int size = 0;
        for (int i = 0; i < tags.size(); i++) {
            // Each entry costs its tag as a varint plus the stored bytes, which already hold the
            // payload with any length prefix. For example, tag 10 takes one varint byte, so with 3
            // value bytes the entry adds 4.
            size += CodedOutput.computeRawVarint32Size(tags.get(i)) + values.get(i).length;
        }
        return size;
    }

    void writeTo(CodedOutput output) {
        for (int i = 0; i < tags.size(); i++) {
            // The tag is written again as a varint ahead of the stored bytes, which is why
            // computeSerializedSize counts the varint size of the tag.
            output.writeRawVarint32(tags.get(i));
            output.writeRawBytes(values.get(i));
        }
    }

    @Override
    public LazyField clone() {
        // The copy gets new lists, but the byte arrays themselves are shared with the original.
        LazyField copy = new LazyField();
        copy.tags.addAll(tags);
        copy.values.addAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LazyField)) {
            return false;
        }
        LazyField other = (LazyField) o;
        if (!tags.equals(other.tags)) {
            return false;
        }
        // Equal tag lists mean equal lengths, because add always grows both lists together, so
        // other.values.get(i) stays in range.
        for (int i = 0; i < values.size(); i++) {
            if (!Arrays.equals(values.get(i), other.values.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = tags.hashCode();
        // The array contents are folded in with the usual factor 31, so instances that are equal
        // by content hash alike.
        for (byte[] value : values) {
            result = result * 31 + Arrays.hashCode(value);
        }
        return result;
    }
}
