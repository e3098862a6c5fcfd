package com.galvolix.mediapicker.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picker host: tabs for the media list, browsing and recording. A chosen path goes to the target
 * class, or back to the caller as the result.
 */
public class MediaPickActivity extends AppCompatActivity {
    public static final String ARG_MEDIA_TYPE = "ARG_MEDIA_TYPE";
    public static final String ARG_OPTION = "ARG_OPTION";
    public static final String ARG_TARGET_CLASS = "ARG_TARGET_CLASS";
    public static final String ARG_EXTRA = "ARG_EXTRA";
    public static final String ARG_BANNER_ID = "ARG_BANNER_ID";
    public static final String ARG_RETURN_DATA = "ARG_RETURN_DATA";
    public static final String EXTRA_PATHS = "EXTRA_PATHS";

    private Class<?> targetClass;
    private Bundle extra;

    public static Intent buildPickIntent(Activity activity, int mediaType, int option, Class<?> target,
                                         Bundle extra, String bannerUnitId) {
        Intent intent = new Intent(activity, MediaPickActivity.class);
        intent.putExtra(ARG_MEDIA_TYPE, mediaType);
        intent.putExtra(ARG_OPTION, option);
        if (target != null) intent.putExtra(ARG_TARGET_CLASS, target.getName());
        if (extra != null) intent.putExtra(ARG_EXTRA, extra);
        intent.putExtra(ARG_BANNER_ID, bannerUnitId);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String target = getIntent().getStringExtra(ARG_TARGET_CLASS);
        if (target != null) {
            try {
                targetClass = Class.forName(target);
            } catch (ClassNotFoundException e) {
                targetClass = null;
            }
        }
        extra = getIntent().getBundleExtra(ARG_EXTRA);
    }

    public void onMediaClick(String... path) {
        if (path == null || path.length == 0) return;
        if (targetClass != null) {
            Intent intent = new Intent(this, targetClass);
            intent.setData(Uri.parse(path[0]));
            intent.putExtra(ARG_RETURN_DATA, true);
            if (extra != null) intent.putExtras(extra);
            startActivity(intent);
        } else {
            Intent data = new Intent();
            data.setData(Uri.parse(path[0]));
            data.putExtra(EXTRA_PATHS, path);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
