/*
 * Runnable from SuccessDispatcher that, under the dispatcher's lock, reads the task result and
 * passes it to the success listener if one is set.
 */
package auth.signin.callback;

final class Logger<TResult> implements Runnable {
	
    private final SuccessDispatcher<TResult> mWrapper;
    
    private final Task<TResult> mTask;

    Logger(SuccessDispatcher<TResult> wrapper, Task<TResult> task) {
	this.mWrapper = wrapper;
	this.mTask = task;
    }

    @Override
    public final void run() {
	synchronized (this.mWrapper.lock) {
	    if (this.mWrapper.mListener != null) {
		this.mWrapper.mListener.onSuccess(this.mTask.getResult());
	    }
	}
    }
}
