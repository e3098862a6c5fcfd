package ads.identifier.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The iterator over nothing. */
final class EmptyIterator implements Iterator<Object> {
    static final EmptyIterator INSTANCE = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
