/*
 * Runnable whose run method does nothing.
 */
package com.google.android.gms.measurement.service;

final class COM3 implements Runnable {
    @Override
    public final void run() {
    }
}
