/*
 * Function applied to a finished task to produce the value of a derived task.
 */
package auth.signin.callback;

public interface Continuation<TResult, TContinuationResult> {
    public TContinuationResult then(Task<TResult> task);
}
