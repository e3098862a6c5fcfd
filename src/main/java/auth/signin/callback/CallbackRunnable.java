package auth.signin.callback;

final class CallbackRunnable implements Runnable {
    private final CompleteDispatcher client;
    private final Task callback;

    CallbackRunnable(final CompleteDispatcher client, final Task callback){
        this.client = client;
        this.callback = callback;
    }

    // Delivers the event to the listener unless it was cleared in the meantime.
    @Override
    public final void run() {
        // The null check and the call happen under client.lock, so a listener cleared under that
        // lock is never invoked afterwards. onComplete also runs while the lock is held.
        synchronized (client.lock) {
            if (client.mListener != null) {
                client.mListener.onComplete(callback);
            }
        }
    }
}
