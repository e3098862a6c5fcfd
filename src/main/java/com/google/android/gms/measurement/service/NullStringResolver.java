/*
 * Shared resolver instance that ignores its key and value and resolves every lookup to null.
 */
package com.google.android.gms.measurement.service;

final class NullStringResolver implements StringResolver {
    static final StringResolver NULL_RESOLVER = new NullStringResolver();

    private NullStringResolver() {
    }

    @Override
    public final String resolve(String key, String value) {
        return null;
    }
}
