/*
 * Checks that NamedThreadFactory gives its new thread exactly the name passed in and that the
 * thread runs the task, which records the name seen from inside.
 */
package com.google.android.gms.common.util.concurrent;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactoryTest {
    @Test
    public void namesTheThreadAndRunsTheTask() throws Exception {
        AtomicReference<String> ran = new AtomicReference<>();
        Thread t = new NamedThreadFactory("w").newThread(() -> ran.set(Thread.currentThread().getName()));
        assertEquals("w", t.getName());
        t.start();
        // The join waits at most 5 s; the AtomicReference makes the worker's write visible to the
        // test thread.
        t.join(5000);
        assertEquals("w", ran.get());
    }
}
