/*
 * Shows that COM8 and StringPreference, both built on the SharedPreferences from lPt3, return
 * their default until a value is set, and write through when set. After that they keep their
 * cached value even when the preference file changes underneath them, while a newly made
 * StringPreference reads the file again.
 */
package com.google.android.gms.measurement.service;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.google.android.gms.measurement.internal.lPt3;
import com.google.android.gms.measurement.internal.prN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHoldersTest {

    @Test
    public void booleanAndStringAreCachedAfterFirstReadAndWritten() {
        lPt3 owner = prN.case__3(RuntimeEnvironment.getApplication(), null).default_();
        SharedPreferences prefs = owner.break_();
        // Clearing first removes values left by earlier tests, so that the defaults are seen.
        prefs.edit().clear().commit();

        COM8 flag = new COM8(owner, "b", true);
        assertTrue(flag.case__3());
        flag.case__2(false);
        assertFalse(prefs.getBoolean("b", true));
        prefs.edit().putBoolean("b", true).commit();
        // The stored true is ignored because the holder keeps the false it wrote itself.
        assertFalse(flag.case__3());

        StringPreference text = new StringPreference(owner, "s", "d");
        assertEquals("d", text.getValue());
        text.setValue("v");
        assertEquals("v", prefs.getString("s", null));
        prefs.edit().putString("s", "other").commit();
        assertEquals("v", text.getValue());
        // A new holder has no cached value, so it reads "other" from the file.
        assertEquals("other", new StringPreference(owner, "s", "d").getValue());
    }
}
