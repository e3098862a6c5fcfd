/*
 * Holds one key/value pair for a SortedTable, ordering entries by key and following the Map.Entry
 * rules for equality and hashing, so it equals any other entry with equal key and value. Changing
 * the value goes through the owner's mutability check first.
 */
package ads.identifier.util;

import java.util.Map;

/**
 * A {@link java.util.Map.Entry} of a {@link SortedTable}, ordered by its key.
 */
final class FieldEntry implements Map.Entry, Comparable {
  private final SortedTable owner;
  private final Comparable key;
  private Object value;

  private static boolean equals(Object arg0, Object arg1) {
    return arg0==null ? arg1==null : arg0.equals(arg1);
  }

  FieldEntry(SortedTable sortedTable, Map.Entry entry) {
    this(sortedTable, (Comparable) entry.getKey(), entry.getValue());
  }

  FieldEntry(SortedTable sortedTable, Comparable comparable, Object value) {
    this.owner = sortedTable;
    this.key = comparable;
    this.value = value;
  }

  @Override
  public final int compareTo(Object other) {
    // Both keys must be mutually comparable; an argument that is not a FieldEntry throws
    // ClassCastException.
    FieldEntry that = (FieldEntry)other;
    return ((Comparable<Object>) getKey()).compareTo((Comparable<Object>) that.getKey());
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Map.Entry)) {
      return false;
    }
    Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
    return equals(key, e.getKey()) && equals(value, e.getValue());
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final int hashCode() {
    int result = ((key == null) ? 0 : key.hashCode());
    // XOR of the two hashes with null counted as 0, as the Map.Entry contract requires: a null key
    // and a value hashing to 5 give 0 ^ 5 = 5.
    result ^= ((value == null) ? 0 : value.hashCode());
    return result;
  }

  @Override
  public final Object setValue(Object newValue) {
    // The check runs before the assignment, so the old value stays in place if it throws.
    this.owner.checkMutable();

    Object oldValue = this.value;
    this.value = newValue;
    return oldValue;
  }

  @Override
  public final String toString() {
    return key + "=" + value;
  }

}
