/*
 * Callback given the result of a task that completed successfully.
 */
package auth.signin.callback;

public interface SuccessListener<TResult> {
	public abstract void onSuccess(TResult result);
}
