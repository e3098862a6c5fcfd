// Stand-in for the measurement SDK's logger channel (one priority of Com1); only the members this project calls.
package com.google.android.gms.measurement.internal;

public final class lpT7 {
    private final Com1 logger;
    private final int priority;
    private final boolean skipLog;
    private final boolean skipScheduler;

    lpT7(Com1 logger, int priority, boolean skipLog, boolean skipScheduler) {
        this.logger = logger;
        this.priority = priority;
        this.skipLog = skipLog;
        this.skipScheduler = skipScheduler;
    }

    public final void case__2(String msg) {
        logger.case__7(priority, skipLog, skipScheduler, msg, null, null, null);
    }

    public final void case__3(String msg, Object a) {
        logger.case__7(priority, skipLog, skipScheduler, msg, a, null, null);
    }

    public final void case__4(String msg, Object a, Object b) {
        logger.case__7(priority, skipLog, skipScheduler, msg, a, b, null);
    }

    public final void case__5(String msg, Object a, Object b, Object c) {
        logger.case__7(priority, skipLog, skipScheduler, msg, a, b, c);
    }
}
