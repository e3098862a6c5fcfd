/*
 * A one-way freeze flag. makeImmutable sets it, and from then on checkMutable throws
 * UnsupportedOperationException.
 */
package ads.identifier.util;

/** The table behind FieldEntry; once frozen its entries may not change. */
class SortedTable {
    private boolean immutable;

    void makeImmutable() {
        immutable = true;
    }

    void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }
}
