/*
 * Presents a List<String> as a List<E> by casting each element on read, with no copy. Because
 * AbstractList rejects set, add and remove by default, this view only reads.
 */
package ads.identifier.util;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

/** A read-only view of a string list. */
class ListSource<E> extends AbstractList<E> {
    /**
     * The backing list is held as given, so later changes to it show through this view.
     */
    final List<String> values;

    ListSource(List<String> values) {
        this.values = values;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // The unchecked cast never fails here; a caller whose E is not String meets a
        // ClassCastException where it uses the element.
        return (E) values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListIterator<E> listIterator(int index) {
        // Iteration goes through StringListIterator, starting at the given index, and not through
        // AbstractList's default iterator.
        return new StringListIterator(this, index);
    }
}
