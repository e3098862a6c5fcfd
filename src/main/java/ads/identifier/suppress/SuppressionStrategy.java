/*
 * Abstract hook that attaches a suppressed throwable to another. One subclass records it and one
 * discards it.
 */
package ads.identifier.suppress;

abstract class SuppressionStrategy {
    public abstract void addSuppressed(Throwable thrown, Throwable suppressed);
}
