/*
 * Holds an upload's outcome as final fields and passes it to the callback whenever something runs
 * it.
 */
package com.google.android.gms.measurement.service;

import java.util.List;
import java.util.Map;

/**
 * The outcome of one upload, handed to its callback when run.
 */
final class UploadResult implements Runnable {
    private final String appId;
    private final COM1 callback;
    private final int status;
    private final Throwable error;
    private final byte[] body;
    private final Map<String, List<String>> headers;

    UploadResult(String appId, COM1 callback, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        // Only the callback is checked, so a null fails here rather than later in run. The other
        // values are stored as given, nulls included.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callback);
        this.appId = appId;
        this.callback = callback;
        this.status = status;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // Passes all five stored values to case__2 in constructor order.
        this.callback.case__2(this.appId, this.status, this.error, this.body, this.headers);
    }
}
