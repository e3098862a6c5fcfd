package com.google.android.gms.measurement.internal;

final class lPT9 implements Runnable {
    private final LPT8 class__2;
    private final long boolean__2;

    /**
     * The timestamp is captured here, not when run executes.
     */
    lPT9(LPT8 owner, long timestamp) {
        this.class__2 = owner;
        this.boolean__2 = timestamp;
    }

    @Override
    public final void run() {
        // Runs boolean__3 later with the stored timestamp.
        class__2.boolean__3(boolean__2);
    }

}
