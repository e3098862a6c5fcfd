/*
 * Robolectric tests for PermissionsRequestActivity's three outcomes: a first refusal is stored and
 * ends in RESULT_CANCELED, an earlier refusal with a rationale shows the first message and asks
 * again, and an earlier refusal without a rationale shows the second message and opens the app's
 * settings. Earlier refusals live in the SharedPreferences file named after the package, as
 * booleans keyed "denied_" plus the permission. setUp denies every storage permission, so each
 * test starts without access.
 */
package com.galvolix.mediapicker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsRequestActivityTest {
    private static final String[] PERMS = PermissionsRequestActivity.STORAGE_PERMISSIONS;
    private Application app;

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(PERMS);
    }

    private PermissionsRequestActivity start() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The message array gives the rationale text first ("why") and the settings text second
        // ("settings"), as the dialogs shown in the tests confirm.
        Intent intent = PermissionsRequestActivity.createIntent(caller, PERMS, new String[]{"why", "settings"});
        return Robolectric.buildActivity(PermissionsRequestActivity.class, intent).setup().get();
    }

    private void deniedBefore() {
        // Written with commit, which is synchronous, so the flag is stored before the activity
        // starts and reads it.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("denied_" + PERMS[1], true).commit();
    }

    private static String shownMessage() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test public void firstRefusalIsRememberedAndCancels() {
        PermissionsRequestActivity a = start();
        // The request goes out as soon as the activity starts, without any dialog.
        assertEquals(PERMS[0], shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(1, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("denied_" + PERMS[0], false));
    }

    /**
     * The activity is started with both a stored refusal and a rationale flag set.
     */
    @Test public void refusedBeforeWithRationaleExplainsAndAsksAgain() {
        deniedBefore();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], true);
        PermissionsRequestActivity a = start();
        assertEquals("why", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the positive button must request the permissions again.
        assertEquals(PERMS[1], shadowOf(a).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(app).grantPermissions(PERMS);
        // 0 is PERMISSION_GRANTED, so both permissions are reported as granted.
        a.onRequestPermissionsResult(1, PERMS, new int[]{0, 0});
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test public void refusedBeforeWithoutRationaleSendsToSettingsAndRechecks() {
        deniedBefore();
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "settings";
        info.activityInfo.name = "Details";
        // Registers a handler for the app-details settings intent with this package's URI so that
        // the activity can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", app.getPackageName(), null)), info);
        PermissionsRequestActivity a = start();
        assertEquals("settings", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity sa = shadowOf(a);
        Intent settings = sa.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(PERMS);
        // The settings screen's result code is ignored; the activity checks the permissions again,
        // and since they are now granted it returns RESULT_OK.
        sa.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        assertTrue(a.isFinishing());
    }
}
