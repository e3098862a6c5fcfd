package com.google.android.gms.measurement.internal;

final class Com2 implements Runnable {
    private final aUx class__2;
    private final LPT3 boolean__2;

    Com2(aUx sessionTracker, LPT3 record) {
        class__2 = sessionTracker;
        this.boolean__2 = record;
    }

    /**
     * Passes the record to case__6 with false, clears tracker.class__2, then calls
     * finally_().case__6 with null.
     */
    @Override
    public final void run() {
        this.class__2.case__6(this.boolean__2, false);
        aUx tracker = this.class__2;
        tracker.class__2 = null;
        tracker.finally_().case__6(null);
    }
}
