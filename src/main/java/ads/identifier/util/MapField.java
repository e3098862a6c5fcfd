/*
 * A LinkedHashMap, so entries keep insertion order, with a one-way freeze. makeImmutable clears
 * the flag, after which put, putAll, remove, clear and mergeFrom throw
 * UnsupportedOperationException. One shared frozen empty instance serves every key and value type,
 * and copy is how a caller gets a mutable map back.
 */
package ads.identifier.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map field's value: a map that can be frozen. */
final class MapField<K, V> extends LinkedHashMap<K, V> {
    /**
     * One instance is shared by all type arguments, which is only sound because it is frozen
     * before use and stays empty.
     */
    private static final MapField<?, ?> EMPTY = new MapField<>();
    private boolean mutable = true;

    static {
        // Freezing in the static initializer makes any write to the shared empty instance throw.
        EMPTY.makeImmutable();
    }

    MapField() {
    }

    private MapField(Map<K, V> map) {
        super(map);
    }

    @SuppressWarnings("unchecked")
    static <K, V> MapField<K, V> emptyMapField() {
        // The unchecked cast is harmless because the map holds no entries of any type.
        return (MapField<K, V>) EMPTY;
    }

    boolean isMutable() {
        return mutable;
    }

    void makeImmutable() {
        mutable = false;
    }

    MapField<K, V> copy() {
        // Both branches return a fresh mutable map, even when this map is frozen; the empty case
        // skips copying entries.
        return isEmpty() ? new MapField<>() : new MapField<>(this);
    }

    void mergeFrom(MapField<K, V> other) {
        // The check runs before the emptiness test, so merging even an empty map into a frozen one
        // throws.
        checkMutable();
        if (!other.isEmpty()) {
            putAll(other);
        }
    }

    private void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public V put(K key, V value) {
        // Each guarded mutator checks the flag first, so a frozen map is left unchanged when the
        // call fails.
        checkMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }
}
