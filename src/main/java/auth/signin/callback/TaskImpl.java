/*
 * Completable task that holds one outcome, set once: a result, an exception, or cancellation.
 * Completion methods write state under the lock and then flush the listener queue outside it.
 * Every add method queues a dispatcher and flushes at once if the task is already complete, so
 * listeners added before or after completion all run. Each continuation gets a new TaskImpl that
 * its dispatcher completes from this task's outcome.
 */
package auth.signin.callback;

import com.google.android.gms.common.internal.Preconditions;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult> {
	
    private final Object lock;
    private final ListenerQueue<TResult> listeners;
    private boolean completed;
    /**
     * Volatile because isCanceled reads it without taking the lock.
     */
    private volatile boolean cancelled;
    private TResult result;
    /**
     * Null on success and on cancellation; isSuccessful and getResult rely on this to tell a
     * failure apart.
     */
    private Exception exception;

    public TaskImpl() {
	this.lock = new Object();
        this.listeners = new ListenerQueue<TResult>();
    }

    /**
     * Returns without flushing while incomplete; the completing call flushes later and drains
     * everything queued so far.
     */
    private final void dispatchIfComplete() {
	synchronized (this.lock) {
	    if (!this.completed) {
		return;
	    }
	}
	// Flushes outside the lock, so dispatcher code never runs while this task's lock is held.
	this.listeners.flush(this);
    }

    private final void checkComplete() {
	Preconditions.checkState(this.completed, "Task is not yet complete");
    }

    private final void checkNotCancelled() {
	if (this.cancelled) {
	    throw new CancellationException("Task is already canceled.");
	}
    }

    private final void checkNotComplete() {
	Preconditions.checkState(!this.completed, "Task is already complete");
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor,
	    Continuation<TResult, Task<TContinuationResult>> continuation) {
	TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
	this.listeners.add(new ContinuationAdapter<TResult, TContinuationResult>(
		executor, continuation, task));
	// Queueing before the completion check means a listener added just as another thread completes
	// the task is still run by one of the two flushes.
	this.dispatchIfComplete();
        return task;
    }

    @Override
    public final TResult getResult() {
	// Throws IllegalStateException if the task is not complete, CancellationException if it was
	// cancelled, and TaskException wrapping the stored exception if it failed; only a successful
	// task returns its result, which may be null.
	synchronized (this.lock) {
	    this.checkComplete();
	    this.checkNotCancelled();
	    if (this.exception != null) {
		throw new TaskException(this.exception);
	    }
	    return this.result;
	}
    }
    
    public final boolean trySetException(Exception exception) {
	// A null exception is rejected, since a null field would make the task read as successful.
	Preconditions.checkNotNull(exception, "Exception must not be null");
	synchronized (this.lock) {
	    // Returns false and keeps the first outcome when the task is already complete.
	    if (this.completed) {
		return false;
	    }
	    this.completed = true;
	    this.exception = exception;
	}
	this.listeners.flush(this);
	return true;
    }

    public final boolean trySetResult(TResult result) {
	synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            // A null result is allowed; the task still counts as successful and getResult returns
            // null.
            this.result = result;
        }
	this.listeners.flush(this);
        return true;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor,
	    Continuation<TResult, TContinuationResult> continuation) {
	TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
	this.listeners.add(new ServiceClient<TResult, TContinuationResult>(executor,
		continuation, task));
	this.dispatchIfComplete();
        return task;
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor,
	    FailureListener listener) {
	this.listeners.add(new FailureDispatcher<TResult>(executor, listener));
	this.dispatchIfComplete();
	return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor,
	    SuccessListener<? super TResult> listener) {
	this.listeners.add(new SuccessDispatcher<TResult>(executor, listener));
	this.dispatchIfComplete();
	return this;
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor,
	    CancelListener listener) {
	this.listeners.add(new CancelDispatcher<TResult>(executor, listener));
	this.dispatchIfComplete();
	return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor,
	    ManifestReader<TResult> listener) {
	this.listeners.add(new CompleteDispatcher<TResult>(executor, listener));
	this.dispatchIfComplete();
	return this;
    }

    @Override
    public final Exception getException() {
	synchronized (this.lock) {
	    return this.exception;
	}
    }
    
    @Override
    public final <X extends Throwable> TResult getResult(Class<X> exceptionType) {
        synchronized (this.lock) {
            this.checkComplete();
            this.checkNotCancelled();
            // isInstance is false for a null exception, so a successful task skips this branch. A
            // matching exception is rethrown as is through sneakyThrow, not wrapped: with
            // IOException.class and a stored IOException, that IOException itself reaches the
            // caller.
            if (exceptionType.isInstance(this.exception)) {
                throw TaskImpl.<RuntimeException>sneakyThrow(exceptionType.cast(this.exception));
            }
            if (this.exception != null) {
                throw new TaskException(this.exception);
            }
            return this.result;
        }
    }

    public final void setException(Exception exception) {
	Preconditions.checkNotNull(exception, "Exception must not be null");
	synchronized (this.lock) {
	    // Unlike trySetException, completing a second time throws IllegalStateException instead of
	    // returning false.
	    this.checkNotComplete();
	    this.completed = true;
	    this.exception = exception;
	}
	this.listeners.flush(this);
    }

    public final void setResult(TResult result) {
	synchronized (this.lock) {
            this.checkNotComplete();
            this.completed = true;
            this.result = result;
        }
	this.listeners.flush(this);
    }

    @Override
    public final boolean isCanceled() {
	return this.cancelled;
    }

    @Override
    public final boolean isComplete() {
	synchronized (this.lock) {
	    return this.completed;
	}
    }

    public final boolean trySetCancelled() {
	synchronized (this.lock) {
	    if (this.completed) {
		return false;
	    }
	    this.completed = true;
	    // Result and exception stay unset, so getResult reports cancellation through
	    // checkNotCancelled.
	    this.cancelled = true;
	}
	this.listeners.flush(this);
	return true;
    }

    @Override
    public final boolean isSuccessful() {
	synchronized (this.lock) {
	    // Cancellation and failure both set completed, so each is excluded explicitly.
	    return (this.completed && !this.cancelled && this.exception == null);
	}
    }

    // Throws the given throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// The cast to T is erased at runtime, so the throwable is thrown unchanged even when it is a
	// checked exception.
	throw (T) thrown;
    }
}
