/*
 * Runs a transparent activity that obtains the runtime permissions named in its launching intent
 * and reports RESULT_OK or RESULT_CANCELED to the caller. Callers build the intent with
 * createIntent, passing the permissions and at least two messages: a rationale text and a text
 * that leads to the app settings. A per-permission "denied_" flag in the app's private shared
 * preferences remembers earlier refusals. onCreate combines that flag with shouldShowRationale to
 * choose between a direct system request, a rationale dialog or a settings dialog. The outcome
 * arrives through onRequestPermissionsResult or onActivityResult, and onResume finishes early with
 * OK once everything is granted.
 */
package com.galvolix.mediapicker.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.media.res.StringResources;

public class PermissionsRequestActivity extends AppCompatActivity {

    /**
     * Array form of the same pair that hasStoragePermissions checks, usable as the permissions
     * argument of createIntent.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Extra keys shared by createIntent and every handler that rereads the launching intent.
     */
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_MESSAGE = "messages";
    /**
     * REQUEST_CODE routes the system permission prompt to onRequestPermissionsResult;
     * REQUEST_CONSENT tags the settings launch so onActivityResult reacts only to its return.
     */
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_CONSENT = 2;

    /**
     * Shown when permissions were refused before and the system no longer allows a rationale; the
     * negative button finishes with the RESULT_CANCELED already set in onCreate.
     */
    private void showSettingsRationale(String reason) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(null);
            builder.setMessage(reason);
            builder.setPositiveButton(StringResources.mpick_request_permission_settings, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openAppSettings();
                }
            });
            builder.setNegativeButton(StringResources.mpick_request_permission_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // Non-cancelable so the user must pick a button, and the transparent activity is never
            // left open with no dialog.
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * All permissions go into one system prompt, whose answer reaches onRequestPermissionsResult
     * with REQUEST_CODE.
     */
    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    /**
     * messages[0] is the rationale text and messages[1] the settings text; onCreate finishes
     * without asking when fewer than two are given and something is still missing.
     */
    public static Intent createIntent(Activity activity, String[] permissions, String[] messages) {
        return new Intent(activity, PermissionsRequestActivity.class)
            .putExtra(KEY_PERMISSIONS, permissions)
            .putExtra(KEY_MESSAGE, messages);
    }

    /**
     * Returns true as soon as any one permission qualifies, and false for an empty list.
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasStoragePermissions(Context context) {
        return hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * True only if every permission is granted, so an empty list yields true; a RuntimeException
     * from the check counts as not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            int permission;
            try {
                permission = ContextCompat.checkSelfPermission(context, p);
            } catch (RuntimeException e) {
                return false;
            }

            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The flag lives in the preferences file named after the package under "denied_" plus the
     * permission name; if it is absent, the permission counts as not denied.
     */
    private boolean isPermissionDenied(String permission) {
        return getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("denied_" + permission, false);
    }

    /**
     * commit() writes synchronously, so the flag is stored before the activity goes on to finish;
     * the annotation silences the lint hint toward apply().
     */
    @SuppressLint("ApplySharedPref")
    private void clearDeniedFlag(String permission) {
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().remove("denied_" + permission).commit();
    }

    private void clearDeniedFlags(String[] permissions) {
        for (String p : permissions) clearDeniedFlag(p);
    }

    @SuppressLint("ApplySharedPref")
    private void markPermissionDenied(String permission) {
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("denied_" + permission, true).commit();
    }

    /**
     * True if any one permission carries the denied flag.
     */
    private boolean anyPermissionDenied(String[] permissions) {
        for (String p : permissions) {
            if (isPermissionDenied(p)) return true;
        }
        return false;
    }

    /**
     * The positive button rereads the permissions from the intent and prompts again; if the extra
     * is gone, it finishes instead.
     */
    private void showRationaleDialog(String reason) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(null);
            builder.setMessage(reason);
            builder.setPositiveButton(StringResources.mpick_request_permission_grant, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = getIntent();
                    String[] permissions = intent.getStringArrayExtra(KEY_PERMISSIONS);
                    if (permissions == null) {
                        finish();
                    } else {
                        requestPermissions(permissions);
                    }
                }
            });
            builder.setNegativeButton(StringResources.mpick_request_permission_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Opens this app's details page, or general settings when no activity handles that intent, for
     * a result so the return lands in onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        startActivityForResult(intent, REQUEST_CONSENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The user may have changed grants in settings, so they are checked again here; only a
        // full grant gives RESULT_OK and clears the flags.
        if (requestCode == REQUEST_CONSENT) {
            int result = Activity.RESULT_CANCELED;
            final String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
            if (hasPermissions(this, permissions)) {
                clearDeniedFlags(permissions);
                result = Activity.RESULT_OK;
            }
            setResult(result);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window shows only the dialogs or the system prompt over the caller.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Cancel is the default, so every early finish or back press reports it.
        setResult(Activity.RESULT_CANCELED);

        Intent intent = getIntent();
        final String[] permissions = intent.getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null) {
            finish();
            return;
        }

        // nothing to request if everything is already granted
        if (hasPermissions(this, permissions)) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        String[] messages = intent.getStringArrayExtra(KEY_MESSAGE);
        if (messages == null || messages.length < 2) {
            finish();
            return;
        }

        // Never refused before: the system is asked directly. Refused before with a rationale
        // allowed: dialog with messages[0]. Refused before with no rationale (for example after
        // "don't ask again"): settings dialog with messages[1].
        boolean shouldRequestRationale = shouldShowRationale(this, permissions);
        if (anyPermissionDenied(permissions)) {
            if (shouldRequestRationale) {
                showRationaleDialog(messages[0]);       // denied before: explain and ask again
            } else {
                showSettingsRationale(messages[1]);     // denied before and no rationale allowed: send the user to the settings
            }
        } else {
            requestPermissions(permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {

            // Grants are rechecked from the intent's list rather than from grantResults, so
            // permissions granted in other ways also count.
            final String[] appMissingPermissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
            if (hasPermissions(this, appMissingPermissions)) {
                clearDeniedFlags(appMissingPermissions);
                setResult(Activity.RESULT_OK);

            } else {
                // Read before the loop updates the flags, so it reflects the state before this
                // answer.
                boolean notDeniedBefore = !anyPermissionDenied(appMissingPermissions);

                // After a partial grant, only the refused permissions stay flagged.
                for (String perm : appMissingPermissions) {
                    if (hasPermissions(this, perm)) {
                        clearDeniedFlag(perm);
                    } else {
                        markPermissionDenied(perm);
                    }
                }

                // A first refusal that still allows a rationale keeps the activity open with the
                // rationale dialog. Example: refuse once, and the flags were clear, so the dialog
                // appears; tap grant and refuse again, the flags are now set, so it finishes with
                // cancel.
                if (notDeniedBefore && shouldShowRationale(this, appMissingPermissions)) {
                    showRationaleDialog(getIntent().getStringArrayExtra(KEY_MESSAGE)[0]);
                    return;
                }

                setResult(Activity.RESULT_CANCELED);
            }
            finish();

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips when onCreate or a handler has already called finish().
        if (isFinishing()) return;
        final String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null) {
            finish();
            return;
        }
        // Covers a return from settings or elsewhere with everything granted, finishing with OK
        // without waiting for a dialog choice.
        if (hasPermissions(this, permissions)) {
            clearDeniedFlags(permissions);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
