// Stand-in for the measurement SDK's queued warning/error log entry; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class LPt5 implements Runnable {
    LPt5(Com1 logger, int priority, String msg, Object a, Object b, Object c) {
    }

    @Override
    public final void run() {
    }
}
