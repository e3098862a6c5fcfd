package com.google.android.gms.measurement.service;

final class ByteArrayFetcher extends BaseServiceTask {
    public ByteArrayFetcher(AppMeasurementHelper host) {
        super(host);
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    public final byte[] getEventBytes(EventParams event, String name) {
        // Both of these side effects run on every call, before the throw.
        ensureInitialized();
        this.helper.stop();
        // No payload is produced here; the call always fails.
        throw null;
    }
}
