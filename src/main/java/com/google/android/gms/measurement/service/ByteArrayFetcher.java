/*
 * Measurement component whose getEventBytes yields no bytes: it calls the inherited finally_ and
 * helper.stop, then throw null raises a NullPointerException.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.LPT1;

public final class ByteArrayFetcher extends LpT2 {
    public ByteArrayFetcher(LPT1 host) {
        super(host);
    }

    @Override
    protected final boolean continue_() {
        return false;
    }

    public final byte[] getEventBytes(EventParams event, String name) {
        finally_();
        this.helper.stop();
        // No payload is produced here; the call always fails.
        throw null;
    }
}
