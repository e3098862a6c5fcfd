/*
 * Suppression strategy that appends each suppressed throwable to a per-throwable list kept in its
 * own registry.
 */
package ads.identifier.suppress;

final class RecordingSuppression extends SuppressionStrategy {
    private final SuppressedRegistry registry = new SuppressedRegistry();

    @Override
    public final void addSuppressed(Throwable thrown, Throwable suppressed) {
        // Self-suppression is checked before null, so the same throwable passed twice fails with
        // IllegalArgumentException.
        if (suppressed == thrown) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        registry.getSuppressedList(thrown, true).add(suppressed);
    }
}
