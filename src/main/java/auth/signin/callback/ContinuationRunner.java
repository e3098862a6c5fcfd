/*
 * Runs a continueWithTask continuation for the source task whatever its outcome, cancellation
 * included. A thrown TaskException is unwrapped to its cause when that cause is an Exception; any
 * other exception fails the derived task as is. A null return fails it with NullPointerException;
 * otherwise the adapter subscribes to the returned task.
 */
package auth.signin.callback;

final class ContinuationRunner implements Runnable {
    private final ContinuationAdapter mWrapper;
    
    private final Task mTask;
    
    ContinuationRunner(ContinuationAdapter wrapper, Task task) {
        this.mWrapper = wrapper;
        this.mTask = task;
    }
    
    @Override
    public final void run() {
        Task then;
        try {
            then = (Task) this.mWrapper.mContinuation.then(this.mTask);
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
        if (then == null) {
            this.mWrapper.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The direct executor forwards the inner task's outcome on whichever thread completes it,
        // with no extra hop.
        then.addOnSuccessListener(TaskExecutors.DIRECT_EXECUTOR, this.mWrapper);
        then.addOnFailureListener(TaskExecutors.DIRECT_EXECUTOR, this.mWrapper);
        then.addOnCanceledListener(TaskExecutors.DIRECT_EXECUTOR, this.mWrapper);
    }
}
