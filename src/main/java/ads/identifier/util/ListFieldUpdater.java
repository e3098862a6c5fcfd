/*
 * Reads and rewrites list-typed fields of message objects at raw memory offsets through
 * UnsafeAccess. makeImmutable either swaps a field's list for a read-only form or freezes it in
 * place. getMutableList and mergeList first make sure the field holds a writable list, replacing
 * read-only or empty ones with fresh lists, and store the result back at the same offset.
 */
package ads.identifier.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List field updater.
 */
final class ListFieldUpdater extends FieldAccessor {

  /**
   * Runtime class of the lists returned by {@link Collections#unmodifiableList}.
   */
  private static final Class<?> unmodifiableListClass =
      Collections.unmodifiableList(Collections.emptyList()).getClass();

  ListFieldUpdater() {}

  @Override
  @SuppressWarnings("rawtypes")
  final void makeImmutable(Object message, long offset) {
    List list = (List) UnsafeAccess.getObject(message, offset);

    // MutableListMarker lists supply their own immutable view, ProtoList lists are frozen in place
    // so no store is needed, and any other list is wrapped.
    if (list instanceof MutableListMarker) {
      list = ((MutableListMarker) list).asImmutable();
    } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
      // Already unmodifiable.
      return;
    } else if ((list instanceof ResizableMarker) && list instanceof ProtoList) {
      ProtoList protoList = (ProtoList) list;
      if (protoList.isMutable()) {
        protoList.makeImmutable();
      }
      return;
    } else {
      list = Collections.unmodifiableList(list);
    }

    UnsafeAccess.putObject(message, offset, list);
  }

  private static <L> List<L> mutableListWithCapacity(
      Object message, long offset, int additionalCapacity) {
    List<L> list = getListField(message, offset);
    // An empty field is replaced outright rather than copied, and the new list is sized to
    // additionalCapacity only.
    if (list.isEmpty()) {
      if (list instanceof MutableListMarker) {
        list = new GrowableList<>(additionalCapacity);
      } else if ((list instanceof ResizableMarker) && list instanceof ProtoList) {
        list = ((ProtoList<L>) list).mutableCopyWithCapacity(additionalCapacity);
      } else {
        list = new ArrayList<>(additionalCapacity);
      }
      UnsafeAccess.putObject(message, offset, list);
      return list;
    }
    // A non-empty read-only list is copied with room for additionalCapacity more elements; a
    // ProtoList that is already mutable is returned as is.
    if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
      ArrayList<L> newList = new ArrayList<>(list.size() + additionalCapacity);
      newList.addAll(list);
      list = newList;
      UnsafeAccess.putObject(message, offset, list);
    } else if (list instanceof ListSource) {
      GrowableList<L> growableList = new GrowableList<>(list.size() + additionalCapacity);
      growableList.addAll((ListSource<L>) list);
      list = growableList;
      UnsafeAccess.putObject(message, offset, list);
    } else if ((list instanceof ResizableMarker) && list instanceof ProtoList) {
      ProtoList<L> protoList = ((ProtoList<L>) list);
      if (!protoList.isMutable()) {
        list = protoList.mutableCopyWithCapacity(list.size() + additionalCapacity);
        UnsafeAccess.putObject(message, offset, list);
      }
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  private static <E> List<E> getListField(Object message, long offset) {
    return (List<E>) UnsafeAccess.getObject(message, offset);
  }

  @Override
  final <L> List<L> getMutableList(Object message, long offset) {
    // Reserves ten slots of headroom beyond the current size.
    return mutableListWithCapacity(message, offset, 10);
  }

  @Override
  final <E> void mergeList(Object message, Object otherMessage, long offset) {
    List<E> other = getListField(otherMessage, offset);
    List<E> mine = mutableListWithCapacity(message, offset, other.size());

    int size = mine.size();
    int otherSize = other.size();
    if (size > 0 && otherSize > 0) {
      mine.addAll(other);
    }
    // When mine was empty, the field ends up pointing at other's list object itself, so both
    // messages share it; for example, size 0 and otherSize 3 stores other.
    List<E> merged = (size > 0) ? mine : other;
    UnsafeAccess.putObject(message, offset, merged);
  }
}
