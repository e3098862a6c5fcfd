/*
 * Read-only ListIterator over the string values of a ListSource, starting at a given position.
 * Navigation calls are forwarded to a list iterator taken from the source's values when this
 * object is built, and all three mutating operations throw UnsupportedOperationException, so the
 * underlying list cannot be changed through it.
 */
package ads.identifier.util;

import java.util.ListIterator;

final class StringListIterator implements ListIterator {

    private final ListSource list;
    private final int startIndex;
    private ListIterator<String> iterator;

    StringListIterator(ListSource listSource, int index) {
	this.list = listSource;
	this.startIndex = index;
	// The index must lie between 0 and the size of the values list, or listIterator throws
	// IndexOutOfBoundsException here at construction.
	this.iterator = this.list.values.listIterator(startIndex);
    }

    @Override
    public final void add(Object value) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
	return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
	return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
	return this.iterator.next();
    }

    @Override
    public final int nextIndex() {
	return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
	return this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
	return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
	throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
	throw new UnsupportedOperationException();
    }

}
