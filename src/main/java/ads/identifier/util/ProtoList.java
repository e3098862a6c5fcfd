/*
 * Lists that can be frozen, with isMutable and makeImmutable, and copied to a new list of a given
 * capacity.
 */
package ads.identifier.util;

import java.util.List;

/** A list that can be frozen, and copied into a mutable one. */
interface ProtoList<E> extends List<E> {
    boolean isMutable();

    void makeImmutable();

    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
