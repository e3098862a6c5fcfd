/*
 * Completion listener behind continueWith: on completion it runs a ServiceContinuationRunner on
 * the executor, which applies mContinuation to the finished task and stores the outcome in mTask,
 * the derived task returned to the caller.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

final class ServiceClient<TResult, TContinuationResult> implements CompletionListener<TResult> {
	
	    private final Executor executor;
	
	    final Continuation<TResult, TContinuationResult> mContinuation;
	
	    final TaskImpl<TContinuationResult> mTask;

	    public ServiceClient(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskImpl<TContinuationResult> task) {
	        this.executor = executor;
	        this.mContinuation = continuation;
	        this.mTask = task;
	    }

	    @Override
	    public final void onComplete(Task<TResult> completedTask) {
	        this.executor.execute(new ServiceContinuationRunner<TResult, TContinuationResult>(this, completedTask));
	    }
}
