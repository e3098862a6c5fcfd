/*
 * Schedules a DelayedTask subclass on a prN and advances the main looper past the delay. It then
 * checks that the body ran exactly once and off the main thread. After that it shows that cancel,
 * or a later schedule with a negative delay, leaves nothing pending, so no second run happens.
 */
package com.google.android.gms.measurement.service;

import static org.junit.Assert.*;

import com.google.android.gms.measurement.internal.prN;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskTest {

    @Test
    public void runsOnceOffTheMainThreadAndCancels() throws Exception {
        prN kernel = prN.case__3(RuntimeEnvironment.getApplication(), null);
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch ran = new CountDownLatch(1);
        // A one-element array lets the anonymous run() record a value that the test reads back
        // afterwards.
        boolean[] onMain = new boolean[1];
        DelayedTask task = new DelayedTask(kernel) {
            @Override
            public void run() {
                onMain[0] = MainThreadChecker.isMainThread();
                runs.incrementAndGet();
                ran.countDown();
            }
        };
        task.schedule(100);
        assertTrue(task.isScheduled());
        // The 100 ms delay passes only when the test advances the main looper's clock. The body
        // then runs on another thread, so the latch waits for it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(1, runs.get());
        assertFalse(onMain[0]);
        assertFalse(task.isScheduled());

        task.schedule(100);
        task.cancel();
        assertFalse(task.isScheduled());
        task.schedule(100);
        // A schedule of -1 that follows a pending schedule of 100 leaves isScheduled false, so the
        // negative delay also drops the earlier one.
        task.schedule(-1);
        assertFalse(task.isScheduled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pause gives any run still pending time to happen before the count is checked again.
        Thread.sleep(100);
        assertEquals(1, runs.get());
    }
}
