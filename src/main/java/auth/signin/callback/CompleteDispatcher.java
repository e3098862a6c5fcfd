/*
 * Completion listener that forwards every finished task, whatever its outcome, to a
 * ManifestReader: after confirming under its lock that a listener is present, it runs a
 * CallbackRunnable with the task on the executor.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

final class CompleteDispatcher<TResult> implements CompletionListener<TResult> {
	
	ManifestReader<TResult> mListener;
	    final Object lock;
	    private final Executor executor;

	    public CompleteDispatcher(Executor executor, ManifestReader<TResult> listener) {
	        this.lock = new Object();
	        this.executor = executor;
	        this.mListener = listener;
	    }

	    @Override
	    public final void onComplete(Task<TResult> completedTask) {
	        synchronized (this.lock) {
		            if (this.mListener == null) {
		                return;
		            }
		        }
	        this.executor.execute(new CallbackRunnable(this, completedTask));
	    }
}
