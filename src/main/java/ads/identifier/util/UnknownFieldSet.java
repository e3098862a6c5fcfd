/*
 * Keeps unknown fields of a lite message as parallel arrays, a tag and its value at the same
 * index. appendTo prints them through TextFormatPrinter. The shared default instance is empty, so
 * it prints nothing.
 */
package ads.identifier.util;

/** The fields of a lite message that its schema does not name. */
final class UnknownFieldSet {
    /**
     * Empty arrays make appendTo a no-op for this shared instance.
     */
    private static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(new int[0], new Object[0]);
    private final int[] tags;
    private final Object[] values;

    private UnknownFieldSet(int[] tags, Object[] values) {
        this.tags = tags;
        this.values = values;
    }

    static UnknownFieldSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** One line per field: its number and value, at the given indent. */
    void appendTo(StringBuilder builder, int indent) {
        for (int i = 0; i < tags.length; i++) {
            // Only the field number taken from the tag is printed as the name, and the wire type
            // is dropped; values[i] goes to the printer as is.
            TextFormatPrinter.appendField(builder, indent, String.valueOf(WireFormat.getTagFieldNumber(tags[i])), values[i]);
        }
    }
}
