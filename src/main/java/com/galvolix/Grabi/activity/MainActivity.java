/*
 * Home screen. One button opens the frame grabber, a native ad loads when the network is
 * available, and the menu opens the privacy policy. Back is intercepted to ask before exiting.
 */
package com.galvolix.Grabi.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.media2.DebouncedClickListener;
import app.media.ui.MediaUtils;

import com.adutils.nativeadloader.NativeAdFrameLayout;
import com.galvolix.Grabi.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MainActivity extends BaseToolbarActivity {

    /**
     * Exit finishes the activity; Cancel's empty handler is enough because the dialog closes
     * itself when any button is pressed.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_msg);
        builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    NativeAdFrameLayout nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mainScreenColorPrimary));
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // GrabFrame is started without extras, so it launches the media picker and closes itself.
        findViewById(R.id.select_file).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(MainActivity.this, GrabFrame.class));
            }
        });

        // No ad request is made offline. Both listener callbacks are empty, so the load outcome is
        // not acted on here.
        if(MediaUtils.isNetworkAvailable(this)) {
            nativeAd.loadAd(getString(R.string.native_ad_unit_id), new NativeAdFrameLayout.NativeAdListener() {
                @Override
                public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ad held by the bound view.
        nativeAd.destroy();
    }

    @Override
    public boolean buildOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.privacy_policy_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the privacy policy page in a viewer and consumes the item; all other items fall
        // through to the base class.
        if (item.getItemId() == R.id.policy) {
            MediaUtils.openInViewer(this, "http://www.vendor.example/privacy-policy");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
