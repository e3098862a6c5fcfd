/*
 * Completion listener for tasks that ended with an exception, meaning neither successful nor
 * cancelled; once a listener is found present under the lock, it runs a FailureNotifier on the
 * executor.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

final class FailureDispatcher<TResult> implements CompletionListener<TResult> {
	
        final Object lock;
	
	FailureListener mListener;
	
	private final Executor executor;

	public FailureDispatcher(Executor executor, FailureListener listener) {
	    this.lock = new Object();
	    this.executor = executor;
	    this.mListener = listener;
	}

	@Override
	public final void onComplete(Task<TResult> task) {
	    if (!task.isSuccessful() && !task.isCanceled()) {
	    		synchronized (this.lock) {
		            if (this.mListener == null) {
		                return;
		            }
		        }
	        this.executor.execute(new FailureNotifier(this, task));
	    }
	}
}
