/*
 * Unchecked wrapper that getResult throws around a task's stored exception.
 */
package auth.signin.callback;

public class TaskException extends RuntimeException {
	public TaskException(Throwable cause) {
        super(cause);
    }
}
