/*
 * Checks how Com1.case__5 joins a message with up to three values. With the first flag true, 4321
 * is shown as 1000...9999 and -250 as -100...-999. An exception keeps its type and this test's
 * stack frame but loses its message, and a plain Object becomes -.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerFormatTest {

    @Test
    public void masksValuesAndKeepsTheMeasurementFrame() {
        IOException e = new IOException("x");
        String masked = Com1.case__5(true, "m", 4321L, -250L, e);
        assertTrue(masked, masked.startsWith("m: 1000...9999, -100...-999, java.io.IOException: "));
        assertTrue(masked, masked.contains(LoggerFormatTest.class.getName() + ".masksValuesAndKeepsTheMeasurementFrame"));
        assertFalse(masked, masked.contains(": x"));
        assertEquals("m: 42, -, true", Com1.case__5(true, "m", 42, new Object(), true));
        assertEquals("m: 4321, obj", Com1.case__5(false, "m", 4321L, null, "obj"));
        // A null message leaves just the values, null values are skipped, and a value wrapped by
        // Com1.case__3 prints as is.
        assertEquals("5", Com1.case__5(false, null, null, 5, null));
        assertEquals("a: id", Com1.case__5(true, "a", Com1.case__3("id"), null, null));
    }
}
