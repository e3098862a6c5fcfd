/*
 * Weak reference used as a map key that compares throwables by identity. The identity hash is
 * captured at construction, so the key's hash stays the same after its referent is cleared.
 */
package ads.identifier.suppress;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class ThrowableKey extends WeakReference<Throwable> {
    private final int identityHash;

    public ThrowableKey(Throwable throwable, ReferenceQueue<Throwable> rq) {
        super(throwable, rq);
        // super must run first, so a null referent is rejected only after the reference exists.
        if (throwable == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass() == ThrowableKey.class) {
            if (this == o) {
                return true;
            }
            ThrowableKey key = (ThrowableKey) o;
            // Distinct keys match only when they share the hash and still point at the same
            // object.
            return identityHash == key.identityHash && get() == key.get();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
