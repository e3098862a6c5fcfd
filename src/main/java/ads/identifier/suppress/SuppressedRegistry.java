/*
 * Map from throwables to their suppressed lists. Keys are weak and compared by identity. When a
 * key's throwable is collected, the key lands on the queue and is purged at the start of the next
 * lookup.
 */
package ads.identifier.suppress;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedRegistry {
    private final ConcurrentHashMap<ThrowableKey, List<Throwable>> referenceMap = new ConcurrentHashMap<>(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    public final List<Throwable> getSuppressedList(Throwable throwable, boolean allowTicks) {
        Reference<? extends Throwable> reference;
        // A cleared key can still be removed, because its equals matches itself and its stored
        // hash is unchanged.
        while ((reference = referenceQueue.poll()) != null) {
            referenceMap.remove(reference);
        }
        // The lookup key is registered with no queue, so it is never enqueued. Only keys actually
        // stored in the map carry the queue.
        ThrowableKey key = new ThrowableKey(throwable, null);
        List<Throwable> suppressed = referenceMap.get(key);
        if (suppressed != null) {
            return suppressed;
        }
        suppressed = new Vector<Throwable>(2);
        // If another thread stored a list first, putIfAbsent returns that list and this thread's
        // new Vector is dropped.
        List<Throwable> existing = referenceMap.putIfAbsent(new ThrowableKey(throwable, referenceQueue), suppressed);
        return existing == null ? suppressed : existing;
    }
}
