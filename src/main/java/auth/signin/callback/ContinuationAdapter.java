/*
 * Bridges continueWithTask: when the source task completes, a ContinuationRunner runs the
 * continuation on the executor, and this adapter then listens to the task the continuation
 * returned, copying its result, failure or cancellation into mTask, the task handed back to the
 * caller.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

final class ContinuationAdapter<TResult, TContinuationResult> implements CancelListener, FailureListener, SuccessListener<TContinuationResult>, CompletionListener<TResult> {
	
	private final Executor executor;
	
	final Continuation<TResult, Task<TContinuationResult>> mContinuation;
	
	final TaskImpl<TContinuationResult> mTask;

	public ContinuationAdapter(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation, TaskImpl<TContinuationResult> task) {
		this.executor = executor;
		this.mContinuation = continuation;
		this.mTask = task;
	}

	@Override
	public final void onCancel() {
		// Uses the try variant, so a cancel arriving after mTask has already completed is ignored
		// instead of throwing.
		this.mTask.trySetCancelled();
	}

	@Override
	public final void onComplete(Task<TResult> completedTask) {
		this.executor.execute(new ContinuationRunner(this, completedTask));
	}

	@Override
	public final void onFailure(Exception e) {
		this.mTask.setException(e);
	}

	@Override
	public final void onSuccess(TContinuationResult result) {
		this.mTask.setResult(result);
	}
}
