/*
 * Callback run when a task ends by cancellation.
 */
package auth.signin.callback;

public interface CancelListener {
	public abstract void onCancel();
}
