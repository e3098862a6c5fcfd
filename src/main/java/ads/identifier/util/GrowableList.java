/*
 * An ArrayList subclass whose only added behavior is taking an initial capacity.
 */
package ads.identifier.util;

import java.util.ArrayList;

/** A mutable list made with room for a given number of elements. */
final class GrowableList<E> extends ArrayList<E> {
    GrowableList(int capacity) {
        super(capacity);
    }
}
