/*
 * Runs callbacks on the main thread after a delay and groups them under string keys so that all
 * tasks still queued under one key can be dropped with a single cancel. runTask reuses or creates
 * one PendingTask per key, raises its count and posts a message whose obj is that task. The
 * handler runs the callback and then calls release, which lowers the count and removes the key's
 * map entry once no posted message for it is left. cancel takes the entry out of the map and
 * removes every queued message tagged with that task. The map is guarded by synchronizing on
 * itself, so keys may be scheduled from any thread.
 */
package com.galvolix.videotrimmer.scale;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public final class CallbackScheduler {
    private static final Handler handler;
    private static final Map<String,PendingTask> pendingTasks;
    static {
        // Dispatch happens on the main looper, so every task runs on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage( final Message msg ) {
                final Runnable run = msg.getCallback();
                if ( run != null ) {
                    run.run();
                    // Each message carries its PendingTask in obj, so every run message is matched
                    // by exactly one release.
                    CallbackScheduler.release( (PendingTask) msg.obj );
                }
                else {
                    super.dispatchMessage( msg );
                }
            }
        };
        pendingTasks = new HashMap<>();
    }
    private static void release( PendingTask pt ) {
        synchronized( pendingTasks ) {
            // The count reaches zero only after each message posted under this task has run.
            final boolean remove = --pt.count == 0;
            if ( remove ) {
                final String key = pt.key;
                // Drop the entry only if it still maps to this task; otherwise put the other task back
                PendingTask removed = pendingTasks.remove( key );
                // After cancel and a new runTask, the key maps to a newer task, and that newer
                // task must stay registered.
                if (removed != pt) {
                    pendingTasks.put(key, removed);
                }
            }
        }
    }
    private static final class PendingTask {
        String key;
        int count;
    }

    /** Runs the task on the UI thread after delay ms, unless cancel(key) comes first. */
    public static void runTask(final String key, final Runnable task, final long delay) {
        PendingTask pt;
        synchronized( pendingTasks ) {
            pt = pendingTasks.get( key );
            if ( pt == null ) {
                pt = new PendingTask();
                pt.key = key;
                pendingTasks.put( key, pt );
            }
            // One count for each posted message. Example: three calls under the same key before
            // any has run give count 3.
            pt.count++;
        }
        final Message msg = Message.obtain( handler, task );
        msg.obj = pt;
        handler.sendMessageAtTime( msg, SystemClock.uptimeMillis() + delay );
    }

    public static void cancel(final String key) {
        final PendingTask pt;
        synchronized( pendingTasks ) {
            pt = pendingTasks.remove( key );
        }
        if ( pt == null ) {
            return;
        }
        // Messages are removed by token, meaning by their obj, so only messages tagged with this
        // task are dropped.
        handler.removeCallbacksAndMessages( pt );
    }
}
