/*
 * Operations on map fields that are passed as plain Objects: conversion, merging, immutability,
 * empty defaults, metadata, and serialized size for a given field number.
 */
package ads.identifier.util;

import java.util.Map;

interface MapFacade {
    Map<?, ?> forMap(Object map);

    Object toImmutable(Object map);

    Object mergeMaps(Object destMap, Object srcMap);

    boolean isImmutable(Object map);

    Map<?, ?> asMap(Object map);

    Object emptyMap(Object defaultEntry);

    MapDescriptor<?, ?> getMetadata(Object defaultEntry);

    int computeSize(int fieldNumber, Object mapField, Object defaultEntry);
}
