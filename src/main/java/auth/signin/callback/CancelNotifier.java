/*
 * Runnable posted by CancelDispatcher that calls the cancel listener on the executor's thread.
 */
package auth.signin.callback;

final class CancelNotifier implements Runnable {
    private final CancelDispatcher mWrapper;
    
    CancelNotifier(CancelDispatcher wrapper) {
        this.mWrapper = wrapper;
    }

    @Override
    public final void run() {
        // Holds the dispatcher's lock during the call, so the listener field cannot change
        // mid-call and calls through one dispatcher never overlap.
        synchronized (this.mWrapper.lock) {
            if (this.mWrapper.mListener != null) {
                this.mWrapper.mListener.onCancel();
            }
        }
    }
}
