/*
 * Completion listener that acts only on successful tasks, those completed with no exception and no
 * cancellation; if a listener is present, it runs a Logger on the executor to deliver the result.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

final class SuccessDispatcher<TResult> implements CompletionListener<TResult> {
	
        final Object lock;
	
	SuccessListener<? super TResult> mListener;
	
	private final Executor executor;

	public SuccessDispatcher(Executor executor, SuccessListener<? super TResult> listener) {
	    this.lock = new Object();
	    this.executor = executor;
	    this.mListener = listener;
	}

	@Override
	public final void onComplete(Task<TResult> task) {
	    if (task.isSuccessful()) {
	    		synchronized (this.lock) {
		            if (this.mListener == null) {
		                return;
		            }
		        }
	        this.executor.execute(new Logger<TResult>(this, task));
	    }
	}
}
