/*
 * Queue of completion listeners for one task, drained by flush once the task is complete. The
 * queue is created on the first add, so a flush before any add does nothing. Each entry is polled
 * and removed before it runs, so it runs at most once.
 */
package auth.signin.callback;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<TResult> {
	 
        private final Object lock = new Object();
	
	private Queue<CompletionListener<TResult>> queue;
	
        private boolean flushing;

        public final void flush(Task<TResult> task) {
	    synchronized (this.lock) {
                // The flushing flag lets only one thread drain at a time; a second flush returns
                // at once, and the loop already running picks up the remaining entries.
                if (this.queue == null || this.flushing) {
                    return;
                }
                this.flushing = true;
            }
            while (true) {
                CompletionListener<TResult> callbackWrapper;
                synchronized (this.lock) {
                    callbackWrapper = this.queue.poll();
                    if (callbackWrapper == null) {
                        this.flushing = false;
                        return;
                    }
                }
                // Called outside the lock so listeners can add entries without blocking; entries
                // added meanwhile are polled by this same loop.
                callbackWrapper.onComplete(task);
            }
        }

        public final void add(CompletionListener<TResult> callbackWrapper) {
	        synchronized (this.lock) {
                if (this.queue == null) {
                    this.queue = new ArrayDeque<CompletionListener<TResult>>();
                }
                this.queue.add(callbackWrapper);
            }
        }
}
