/*
 * Callback given the exception a task failed with.
 */
package auth.signin.callback;

public interface FailureListener {
	public abstract void onFailure(Exception e);
}
