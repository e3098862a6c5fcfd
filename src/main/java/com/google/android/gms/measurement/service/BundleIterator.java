/*
 * Adapts the key set of an EventBundle2's bundle field to Iterator<String>.
 */
package com.google.android.gms.measurement.service;

import java.util.Iterator;

/**
 * Walks the keys of an EventBundle2's bundle; remove is not supported.
 */
final class BundleIterator implements Iterator<String> {
    private final Iterator<String> keys;

    BundleIterator(EventBundle2 owner) {
        // Reads owner.bundle directly, so the bundle must be non-null when the iterator is built.
        this.keys = owner.bundle.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final String next() {
        return this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
