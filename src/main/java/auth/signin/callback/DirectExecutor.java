/*
 * Executor that runs each task immediately on the calling thread.
 */
package auth.signin.callback;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

    @Override
    public final void execute(Runnable r) {
	r.run();
    }
}
