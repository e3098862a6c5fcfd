package ads.identifier.util;

import java.util.Map;

/**
 * Map-field operations that take untyped arguments. Each implementation decides which concrete
 * types it accepts.
 */
interface MapFacade {
    Object getMetadata(Object metadata);
    Object mergeEntry(Object destination, Object entry);
    MapMetadata<?, ?> getMapData(Object metadata);
    Object toImmutable(Object mapData);
    boolean isImmutable(Object mapData);

    Map<?, ?> asMap(Object mapData);
    Map<?, ?> asMutableMap(Object mapData);

    int computeEntrySize(int fieldNumber, Object metadata, Object mapData);
}
