/*
 * Suppression strategy that drops every suppressed throwable without recording it.
 */
package ads.identifier.suppress;

final class DiscardingSuppression extends SuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable thrown, Throwable suppressed) {
    }
}
