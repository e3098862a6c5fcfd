/*
 * Starts a fresh prN on the Robolectric application, queues a probe task on its worker behind the
 * start-up work, and waits for the probe to run. It then checks that start-up has stored a
 * positive first_open_time in the measurement preferences and that public_() reports true.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementStartupTest {

    @Test
    public void startUpOnTheWorkerCompletesAndStoresFirstOpenTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A kernel left by an earlier test was started on that test's application, so start afresh.
        Field instance = prN.class.getDeclaredField("static_");
        instance.setAccessible(true);
        // Clearing the static field makes the following case__3 call build a new instance instead
        // of handing back one that another test left behind.
        instance.set(null, null);
        prN kernel = prN.case__3(context, null);
        // the worker runs its tasks in order, so this one runs after start-up
        CountDownLatch done = new CountDownLatch(1);
        kernel.long_().case__5(done::countDown);
        // The ten-second bound ends the test if the worker never reaches the probe, and a false
        // result fails before any preference is read.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Mode 0 is Context.MODE_PRIVATE, and the default of 0 makes a missing key fail the check.
        assertTrue(context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0).getLong("first_open_time", 0L) > 0L);
        assertTrue(kernel.public_());
    }
}
