/*
 * Robolectric tests for MainActivity. They cover the toolbar and the select-file label, and check
 * that a native ad request is made only when a network is active. They also check that select-file
 * starts GrabFrame with no extras, which per GrabFrameTest sends it on to the picker. The policy
 * menu item must open a view intent for a fixed address, and back must ask for confirmation before
 * the activity finishes.
 */
package com.galvolix.Grabi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.media2.DebouncedClickListener;

import com.adutils.nativeadloader.NativeAdFrameLayout;
import com.galvolix.Grabi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsToolbarAndAsksForAnAdOnlyOnline() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Grabi", toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.select_file), ((TextView) activity.findViewById(R.id.select_file)).getText().toString());
        // With the default connected network, setup makes exactly one ad request.
        assertEquals(1, ((NativeAdFrameLayout) activity.findViewById(R.id.native_content)).getRequestCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is treated as offline, so the screen built next must make no
        // request at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, ((NativeAdFrameLayout) offline.get().findViewById(R.id.native_content)).getRequestCount());
        // Only the offline controller is torn down here.
        offline.destroy();
    }

    @Test
    public void selectFileStartsGrabFrameWithoutExtras() {
        MainActivity activity = start();
        // The click gate is static; a reset posted in an earlier test never ran.
        ReflectionHelpers.setStaticField(DebouncedClickListener.class, "enabled", true);
        // The debounce gate was opened just above, so this click reaches the listener.
        activity.findViewById(R.id.select_file).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrabFrame.class.getName(), started.getComponent().getClassName());
        // Null extras means no bundle was attached at all, not merely an empty one.
        assertNull(started.getExtras());
    }

    @Test
    public void policyMenuViewsThePolicyAddress() {
        MainActivity activity = start();
        // true means the menu item was handled.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.policy)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The data string must equal the policy address exactly.
        assertEquals("http://www.vendor.example/privacy-policy", started.getDataString());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = start();
        // Back does not finish the activity at once; it shows a confirmation dialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs anything the negative click posted, so the check after it sees the final state.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
