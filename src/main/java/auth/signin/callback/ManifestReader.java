/*
 * Callback that receives a task once it completes, whatever its outcome.
 */
package auth.signin.callback;

public interface ManifestReader<TResult> {
	public abstract void onComplete(Task<TResult> task);
}
