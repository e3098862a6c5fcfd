/*
 * Runnable that pauses the given zzbl when run. The constructor is private, so instances come only
 * from case__2.
 */
package com.google.android.gms.ads.internal;

final class lPt3 implements Runnable {
    private final zzbl boolean__2;

    private lPt3(zzbl controller) {
        this.boolean__2 = controller;
    }

    static Runnable case__2(zzbl player) {
        return new lPt3(player);
    }

    @Override
    public final void run() {
        boolean__2.pause();
    }
}
