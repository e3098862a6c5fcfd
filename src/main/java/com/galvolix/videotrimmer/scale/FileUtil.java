/*
 * Schedules Task runnables on a shared pool and tracks them in one list under the class lock. A
 * task with a serial is scheduled only when no other task of that serial holds a future. Otherwise
 * it waits with a null future until finished, called from the task's own run, schedules the next
 * waiting one in submission order.
 */
package com.galvolix.videotrimmer.scale;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background executor: runs tasks off the UI thread, after their delay. Tasks that share a
 * non-empty serial run one after another; tasks can be cancelled by id.
 */
public final class FileUtil {

    private static final ScheduledExecutorService executor =
            Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
    /**
     * Every submitted task not yet finished or cancelled; a null future marks one still waiting on
     * its serial.
     */
    private static final List<Task> tasks = new ArrayList<>();

    private FileUtil() {
    }

    public static synchronized void submit(Task task) {
        // The delay starts when a waiting task is finally scheduled, not when it is submitted.
        if (task.serial.isEmpty() || !isSerialRunning(task.serial)) {
            task.future = executor.schedule(task, task.remainingDelay, TimeUnit.MILLISECONDS);
        }
        tasks.add(task);
    }

    /** Cancels the tasks with this id: queued ones never run, a running one is interrupted if asked. */
    public static synchronized void cancelTasks(String id, boolean mayInterruptIfRunning) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Task task = tasks.get(i);
            if (id.equals(task.id)) {
                if (task.future != null) {
                    task.future.cancel(mayInterruptIfRunning);
                }
                tasks.remove(i);
            }
        }
    }

    private static boolean isSerialRunning(String serial) {
        for (Task task : tasks) {
            if (serial.equals(task.serial) && task.future != null) {
                return true;
            }
        }
        return false;
    }

    private static synchronized void finished(Task done) {
        // A task already removed by cancelTasks, or one with no serial, wakes nobody.
        if (!tasks.remove(done) || done.serial.isEmpty()) {
            return;
        }
        for (Task task : tasks) {
            if (done.serial.equals(task.serial) && task.future == null) {
                task.future = executor.schedule(task, task.remainingDelay, TimeUnit.MILLISECONDS);
                return;
            }
        }
    }

    public abstract static class Task implements Runnable {
        private final String id;
        private final long remainingDelay;
        private final String serial;
        private Future<?> future;

        public Task(String id, long delay, String serial) {
            // Null id and serial are stored as empty strings, so the equals checks never meet
            // null; an empty serial skips ordering.
            this.id = id == null ? "" : id;
            this.remainingDelay = delay;
            this.serial = serial == null ? "" : serial;
        }

        @Override
        public void run() {
            try {
                execute();
            } finally {
                finished(this);
            }
        }

        public abstract void execute();
    }
}
