/*
 * Producer side of a task: owns one TaskImpl, exposes it through getTask, and completes it. The
 * set methods throw IllegalStateException if the task is already complete, while the try methods
 * return false instead.
 */
package auth.signin.callback;

public class EventParams<TResult> {
	private final TaskImpl<TResult> task = new TaskImpl<TResult>();

    public boolean trySetException(Exception exception) {
        return this.task.trySetException(exception);
    }

    public boolean trySetResult(TResult result) {
        return this.task.trySetResult(result);
    }

    public Task<TResult> getTask() {
        return this.task;
    }
    
    public void setException(Exception exception) {
        this.task.setException(exception);
    }

    public void setResult(TResult result) {
        this.task.setResult(result);
    }
}
