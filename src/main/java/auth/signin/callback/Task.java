/*
 * Describes a result that completes later, in one of three ways, through state queries, result and
 * exception getters, and callback registration. Each listener or continuation is registered
 * together with an Executor, and every registration returns a Task, so calls can be chained.
 * continueWith maps the outcome to a new value, while continueWithTask's continuation itself
 * returns the next Task.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

/**
 * A result that arrives later: one of a value, an exception or a cancellation. TaskImpl is the
 * implementation; EventParams completes it.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, CancelListener listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, ManifestReader<TResult> listener);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation);
}
