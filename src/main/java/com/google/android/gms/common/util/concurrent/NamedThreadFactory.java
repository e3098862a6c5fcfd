/*
 * Creates threads from Executors.defaultThreadFactory, renames each one and runs its task through
 * a PriorityRunnable at priority 0.
 */
package com.google.android.gms.common.util.concurrent;

import com.google.android.gms.common.util.concurrent.PriorityRunnable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that builds on the platform default factory, runs each task at default priority,
 * and gives every thread the same fixed name.
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Provides the settings that the default factory applies, such as non-daemon threads at normal
     * Java priority; this class changes only the name and wraps the task.
     */
    private final ThreadFactory baseFactory;
    private final String name;

    public NamedThreadFactory(String name) {
        this(name, 0);
    }

    private NamedThreadFactory(String name, int priority) {
        this.baseFactory = Executors.defaultThreadFactory();
        Preconditions.checkNotNull(name, "Name must not be null");
        // The name is stored unchanged and given to every thread this factory creates.
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Priority 0 is applied inside the new thread when it starts the task.
        Thread newThread = this.baseFactory.newThread(new PriorityRunnable(runnable, 0));
        // Thread names are not unique; every thread from this factory gets this name.
        newThread.setName(this.name);
        return newThread;
    }
}
