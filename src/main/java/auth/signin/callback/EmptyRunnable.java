/*
 * Runnable whose run method does nothing.
 */
package auth.signin.callback;

final class EmptyRunnable implements Runnable {

    public final void run() {}
}
