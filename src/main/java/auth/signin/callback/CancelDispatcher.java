/*
 * Completion listener that reacts only to a cancelled task: it checks under its lock that a
 * listener is present, then hands a CancelNotifier to the executor, which repeats that check
 * before calling onCancel.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

final class CancelDispatcher<TResult> implements CompletionListener<TResult> {
	
        final Object lock;
	CancelListener mListener;
	private final Executor executor;

	public CancelDispatcher(Executor executor, CancelListener listener) {
	    this.lock = new Object();
	    this.executor = executor;
	    this.mListener = listener;
	}

	@Override
	public final void onComplete(Task task) {
	    if (task.isCanceled()) {
	    		synchronized (this.lock) {
		            if (this.mListener == null) {
		                return;
		            }
		        }
	        this.executor.execute(new CancelNotifier(this));
	    }
	}
}
