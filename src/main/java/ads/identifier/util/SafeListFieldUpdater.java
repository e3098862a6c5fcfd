/*
 * Implements FieldAccessor's list operations by forwarding each call, with the same message and
 * offset, to the accessor that getListUpdater returns.
 */
package ads.identifier.util;

import java.util.List;

/** The list updater where field offsets are not to be trusted: it hands the work to the plain one. */
final class SafeListFieldUpdater extends FieldAccessor {
    @Override
    void makeImmutable(Object message, long offset) {
        // Adds no checks of its own; the forwarded accessor does all of the work and decides the
        // outcome.
        getListUpdater().makeImmutable(message, offset);
    }

    @Override
    <L> List<L> getMutableList(Object message, long offset) {
        return getListUpdater().getMutableList(message, offset);
    }

    @Override
    <L> void mergeList(Object message, Object mineValue, long offset) {
        getListUpdater().mergeList(message, mineValue, offset);
    }
}
