package ads.identifier.util;

import java.util.Iterator;

/** An {@link Iterable} that returns the shared empty iterator. */
final class EmptyIterable implements Iterable<Object> {
  @Override
  public final Iterator<Object> iterator() {
    // Every call returns the same shared iterator, never a new one.
    return EmptyIterator.INSTANCE;
  }
}
