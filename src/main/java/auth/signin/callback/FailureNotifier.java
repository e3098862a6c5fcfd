/*
 * Runnable from FailureDispatcher that passes the task's stored exception to the listener, holding
 * the dispatcher's lock so the listener field stays fixed during the call.
 */
package auth.signin.callback;

final class FailureNotifier implements Runnable {
    private final FailureDispatcher mWrapper;
    private final Task mTask;
    FailureNotifier(FailureDispatcher wrapper, Task task) {
        this.mWrapper = wrapper;
        this.mTask = task;
    }

    @Override
    public final void run() {
        synchronized (this.mWrapper.lock) {
            if (this.mWrapper.mListener != null) {
                this.mWrapper.mListener.onFailure(this.mTask.getException());
            }
        }
    }
}
