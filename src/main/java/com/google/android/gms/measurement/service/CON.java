/*
 * Runnable that, when run, calls goto__2 on the given CoM2 with the name and timestamp captured at
 * construction.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.CoM2;

final class CON implements Runnable {
    private final CoM2 goto_;
    private final String boolean__2;
    private final long class__2;

    CON(CoM2 store, String name, long timestamp) {
        this.goto_ = store;
        this.boolean__2 = name;
        this.class__2 = timestamp;
    }

    @Override
    public final void run() {
        this.goto_.goto__2(this.boolean__2, this.class__2);
    }
}
