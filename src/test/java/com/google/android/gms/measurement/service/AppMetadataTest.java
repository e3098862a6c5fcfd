/*
 * Checks AppMetadata's dirty flag and bundle index. Setters raise the flag only when they change a
 * stored value. The index rejects a negative value and wraps to zero once it passes
 * Integer.MAX_VALUE.
 */
package com.google.android.gms.measurement.service;

import static org.junit.Assert.*;

import com.google.android.gms.measurement.internal.prN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMetadataTest {

    @Test
    public void dirtyTracksChangesAndBundleIndexWraps() throws Exception {
        AppMetadata m = new AppMetadata(prN.case__3(RuntimeEnvironment.getApplication(), null), "app");
        assertFalse(m.isDirty());
        m.setGmpAppId("x");
        assertTrue(m.isDirty());
        m.clearDirty();
        m.setGmpAppId("x");
        m.setAppInstanceId(null);
        m.setLastEventTime(0);
        // None of these three setters changed what was stored, so the flag cleared by clearDirty
        // stays clear.
        assertFalse(m.isDirty());
        m.setAppName("n");
        // The first call raises the flag, and repeating the same name does not lower it again.
        m.setAppName("n");
        assertTrue(m.isDirty());
        assertEquals("x", m.getGmpAppId());

        try {
            m.setBundleIndex(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // 2147483646 plus one gives Integer.MAX_VALUE (2147483647), and the next increment gives 0
        // rather than 2147483648.
        m.setBundleIndex(2147483646L);
        m.incrementBundleIndex();
        assertEquals(2147483647L, m.getBundleIndex());
        m.incrementBundleIndex();
        assertEquals(0L, m.getBundleIndex());
    }
}
