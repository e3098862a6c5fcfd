/*
 * Implements MapFacade over MapField by casting each Object argument to MapField, so any other
 * type throws ClassCastException. Merging copies the destination first when it is no longer
 * mutable and returns whichever map was written, which callers must keep in place of the one they
 * passed.
 */
package ads.identifier.util;

import java.util.Iterator;
import java.util.Map;

/**
 * A {@link MapFacade} backed by {@link MapField}.
 */
final class LiteMapFacade implements MapFacade {

  @Override
  public final Map<?, ?> forMap(Object map) {
    return (MapField<?, ?>) map;
  }

  @Override
  public final Object toImmutable(Object map) {
    ((MapField<?, ?>) map).makeImmutable();
    return map;
  }

  @Override
  public final Object mergeMaps(Object destMap, Object srcMap) {
    @SuppressWarnings("unchecked")
    MapField<Object, Object> mine = (MapField<Object, Object>) destMap;
    @SuppressWarnings("unchecked")
    MapField<Object, Object> other = (MapField<Object, Object>) srcMap;
    // An empty source returns the destination as it is, immutable or not, with no copy made.
    if (!other.isEmpty()) {
      if (!mine.isMutable()) {
        mine = mine.copy();
      }
      mine.mergeFrom(other);
    }
    return mine;
  }

  @Override
  public final boolean isImmutable(Object map) {
    return !((MapField<?, ?>) map).isMutable();
  }

  @Override
  public final Map<?, ?> asMap(Object object) {
    return (MapField<?, ?>) object;
  }

  @Override
  public final Object emptyMap(Object object) {
    // A copy of the shared empty instance is returned, so each caller gets its own map rather than
    // the shared one.
    return MapField.emptyMapField().copy();
  }

  @Override
  public final MapDescriptor<?, ?> getMetadata(Object object) {
    throw new NoSuchMethodError();
  }

  @Override
  public final int computeSize(int number, Object mapField, Object defaultEntry) {
    MapField<?, ?> mf = (MapField<?, ?>) mapField;
    if (mf.isEmpty()) {
      return 0;
    }
    Iterator<?> iter = mf.entrySet().iterator();
    if (iter.hasNext()) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
      entry.getKey();
      entry.getValue();
      throw new NoSuchMethodError();
    }
    return 0;
  }
}
