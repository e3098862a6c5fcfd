/*
 * Covers the flag helpers. SharedPrefsStore reads a named SharedPreferences file and sees later
 * commits, and getInstance returns an equal store for the same name. The flag classes prefix names
 * with their FlagContext and convert raw values.
 */
package ads.identifier.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagsTest {
    @Test
    public void sharedPrefsStoreServesASnapshotAndRefreshesAfterAChange() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before the store reads it.
        context.getSharedPreferences("n", 0).edit().putString("k", "v").commit();
        SharedPrefsStore store = SharedPrefsStore.getInstance(context, "n");
        assertEquals("v", store.get("k"));
        context.getSharedPreferences("n", 0).edit().putString("k", "w").commit();
        assertEquals("w", store.get("k"));
        assertEquals(store, SharedPrefsStore.getInstance(context, "n"));
    }

    @Test
    public void flagConversions() {
        FlagContext flags = new FlagContext("p_");
        LongFlag longFlag = new LongFlag(flags, "f", 1L);
        assertEquals(12L, longFlag.convert("12"));
        // A non-numeric string converts to null instead of throwing.
        assertNull(longFlag.convert("x"));
        assertEquals("p_f", longFlag.getName());
        DoubleFlag doubleFlag = new DoubleFlag(flags, "d", 0.0);
        assertEquals(1.5, doubleFlag.convert("1.5"));
        // A Float input is widened to a Double.
        assertEquals(2.0, doubleFlag.convert(2f));
        assertNull(new StringExtractor(flags, "s", "").convert(5));
        // The name is URI-encoded in the path, so the space becomes %20.
        assertEquals("content://com.google.android.gms.phenotype/a%20b", PhenotypeUris.getUri("a b").toString());
    }
}
