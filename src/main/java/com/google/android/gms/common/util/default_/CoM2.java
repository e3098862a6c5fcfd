package com.google.android.gms.common.util.default_;

import com.google.android.gms.common.internal.lpT6;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that builds on the platform default factory, runs each task at default priority,
 * and gives every thread the same fixed name.
 */
public class CoM2 implements ThreadFactory {
    private final ThreadFactory boolean__2;
    private final String case__2;

    public CoM2(String str) {
        this(str, 0);
    }

    private CoM2(String str, int i) {
        this.boolean__2 = Executors.defaultThreadFactory();
        lpT6.case__4(str, "Name must not be null");
        this.case__2 = str;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Priority 0 is applied inside the new thread when it starts the task.
        Thread newThread = this.boolean__2.newThread(new coM6(runnable, 0));
        // Thread names are not unique; every thread from this factory gets this name.
        newThread.setName(this.case__2);
        return newThread;
    }
}
