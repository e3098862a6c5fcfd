package com.google.android.gms.measurement.service;

import static org.junit.Assert.*;

import com.google.android.gms.measurement.boolean_.prN;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMetadataTest {

    private static boolean dirty(AppMetadata m) throws Exception {
        Field f = AppMetadata.class.getDeclaredField("dirty");
        f.setAccessible(true);
        return f.getBoolean(m);
    }

    @Test
    public void dirtyTracksChangesAndBundleIndexWraps() throws Exception {
        AppMetadata m = new AppMetadata(prN.case__3(RuntimeEnvironment.getApplication(), null), "app");
        assertFalse(dirty(m));
        m.setGmpAppId("x");
        assertTrue(dirty(m));
        m.clearDirty();
        m.setGmpAppId("x");
        m.setAppInstanceId(null);
        m.setLastEventTime(0);
        assertFalse(dirty(m));
        m.setAppName("n");
        m.setAppName("n");
        assertTrue(dirty(m));
        assertEquals("x", m.getGmpAppId());

        try {
            m.setBundleIndex(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        m.setBundleIndex(2147483646L);
        m.incrementBundleIndex();
        assertEquals(2147483647L, m.getBundleIndex());
        m.incrementBundleIndex();
        assertEquals(0L, m.getBundleIndex());
    }
}
