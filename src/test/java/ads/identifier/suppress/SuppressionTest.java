/*
 * Checks the suppressed-exception helpers. RecordingSuppression keeps one list per throwable
 * inside a private SuppressedRegistry and rejects self-suppression and null. DiscardingSuppression
 * accepts even self-suppression without throwing. ThrowableKey compares the wrapped throwable by
 * identity.
 */
package ads.identifier.suppress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;

public class SuppressionTest {
    @Test
    public void recordingKeepsOneListPerThrowableAndRejectsSelfAndNull() throws Exception {
        RecordingSuppression recording = new RecordingSuppression();
        Throwable t = new Exception("t");
        Throwable s1 = new Exception("s1");
        Throwable s2 = new Exception("s2");
        recording.addSuppressed(t, s1);
        recording.addSuppressed(t, s2);
        // The registry field is read reflectively because the test has no accessor for it.
        Field field = RecordingSuppression.class.getDeclaredField("registry");
        field.setAccessible(true);
        SuppressedRegistry registry = (SuppressedRegistry) field.get(recording);
        // Two lookups with the flag true return the same list, so a second lookup never replaces
        // stored entries.
        assertSame(registry.getSuppressedList(t, true), registry.getSuppressedList(t, true));
        assertEquals(Arrays.asList(s1, s2), registry.getSuppressedList(t, true));
        try {
            recording.addSuppressed(t, t);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            recording.addSuppressed(t, null);
            fail();
        } catch (NullPointerException expected) {
        }
        // Passes as long as no exception is thrown.
        new DiscardingSuppression().addSuppressed(t, t);
    }

    @Test
    public void keysCompareByIdentity() {
        Throwable t = new Exception();
        ThrowableKey a = new ThrowableKey(t, null);
        ThrowableKey b = new ThrowableKey(t, null);
        assertEquals(a, b);
        // The hash is the identity hash of the wrapped throwable, not its own hashCode.
        assertEquals(System.identityHashCode(t), a.hashCode());
        assertNotEquals(a, new ThrowableKey(new Exception(), null));
    }
}
