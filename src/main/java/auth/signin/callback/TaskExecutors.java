/*
 * Shared executors for task callbacks. MAIN_THREAD posts each runnable to a Handler bound to the
 * main looper, so it runs later on the main thread; DIRECT_EXECUTOR runs it at once on the calling
 * thread.
 */
package auth.signin.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

	private static final class MainThreadExecutor implements Executor {
		private final Handler handler = new Handler(Looper.getMainLooper());

		public MainThreadExecutor() {}

		@Override
		public final void execute(Runnable runnable) {
			this.handler.post(runnable);
		}
	}
	
    static final Executor DIRECT_EXECUTOR;

    /**
     * Runs work on the main thread.
     */
    public static final Executor MAIN_THREAD;

    static {
        MAIN_THREAD = new MainThreadExecutor();
        DIRECT_EXECUTOR = new DirectExecutor();
    }
}
