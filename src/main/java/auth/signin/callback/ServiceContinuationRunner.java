/*
 * Runs a continueWith continuation. A cancelled source cancels the derived task without calling
 * the continuation; otherwise the returned value, null included, becomes the derived result. A
 * thrown TaskException is unwrapped to its cause when that cause is an Exception, and any other
 * exception fails the derived task directly.
 */
package auth.signin.callback;

final class ServiceContinuationRunner<TResult, TContinuationResult> implements Runnable {
	private final ServiceClient<TResult, TContinuationResult> mWrapper;
	
	private final Task<TResult> mTask;
	
	ServiceContinuationRunner(ServiceClient<TResult, TContinuationResult> wrapper, Task<TResult> task) {
		this.mWrapper = wrapper;
		this.mTask = task;
	}

	@Override
	public final void run() {
		if (this.mTask.isCanceled()) {
			this.mWrapper.mTask.trySetCancelled();
			return;
		}
		TContinuationResult then;
		try {
			then = this.mWrapper.mContinuation.then(this.mTask);
		} catch (TaskException m) {
			if (m.getCause() instanceof Exception) {
				this.mWrapper.mTask.setException((Exception) m.getCause());
				return;
			}
			this.mWrapper.mTask.setException(m);
			return;
		} catch (Exception e) {
			this.mWrapper.mTask.setException(e);
			return;
		}
		this.mWrapper.mTask.setResult(then);
	}
}
