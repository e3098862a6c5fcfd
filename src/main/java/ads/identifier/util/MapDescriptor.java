package ads.identifier.util;

/** Describes a map field's entry type. */
final class MapDescriptor<K, V> {
}
