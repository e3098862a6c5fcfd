/*
 * Runnable that, when run, passes its owner's class__2 and null to cOM9.access$200, then calls
 * try_ on class__2.
 */
package com.google.android.gms.measurement.internal;

final class COm5 implements Runnable {
    private final COm6 boolean__2;

    COm5(COm6 owner) {
        this.boolean__2 = owner;
    }

    public final void run() {
        cOM9.access$200(boolean__2.class__2, null);
        boolean__2.class__2.try_();
    }
}
