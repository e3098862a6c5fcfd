/*
 * Internal hook that ListenerQueue calls for each queued entry when a task completes.
 */
package auth.signin.callback;

interface CompletionListener<TResult> {
	public abstract void onComplete(Task<TResult> task);
}
