/*
 * Hosts a three-page ViewPager whose icon tabs mirror the current page, builds the list, browse
 * and record fragments from the media type, and receives picks through onMediaClick. Launch
 * settings travel as intent extras written by buildPickIntent and read once in onCreate. The
 * target class is passed by name and resolved with Class.forName. The status bar colour is
 * animated while an action mode runs, and an optional banner AdView follows the activity's resume,
 * pause and destroy calls.
 */
package com.galvolix.mediapicker.view.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.res.ResourceIds;
import app.mediapicker.fragment.AudioFragment;
import app.mediapicker.fragment.BaseMediaFragment;
import app.mediapicker.fragment.BrowseFragment;
import app.mediapicker.fragment.RecordFragment;
import app.mediapicker.fragment.VideoListFragment;

import com.galvolix.Grabi.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Picker host with three tabs: the media list (videos for media type 0, audio for 1), browsing
 * and recording. A chosen path goes to the target class as its data with ARG_RETURN_DATA, or,
 * without a target, back to the caller as the result.
 */
public class MediaPickActivity extends AppCompatActivity implements BaseMediaFragment.OnMediaClickListener {
    public static final String ARG_MEDIA_TYPE = "ARG_MEDIA_TYPE";
    public static final String ARG_OPTION = "ARG_OPTION";
    public static final String ARG_TARGET_CLASS = "ARG_TARGET_CLASS";
    public static final String ARG_EXTRA = "ARG_EXTRA";
    public static final String ARG_BANNER_ID = "ARG_BANNER_ID";
    public static final String ARG_RETURN_DATA = "ARG_RETURN_DATA";
    public static final String ARG_MULTI_SELECT = "ARG_MULTI_SELECT";
    public static final String ARG_PLACE_HOLDER = "ARG_PLACE_HOLDER";
    public static final String EXTRA_PATHS = "EXTRA_PATHS";

    /**
     * A missing value reads as 0, and any value other than 1 gives the video title, icons and list
     * fragment.
     */
    private int mediaType;
    private int option;
    private Class<?> targetClass;
    private Bundle extra;
    private AdView adView;
    private ViewPager pager;
    private ImageView[] tabs;
    /**
     * This array is filled by instantiateItem, not getItem, so after recreation the fragments the
     * FragmentManager restores are stored too. An entry stays null until its page is first
     * created, which the instanceof checks tolerate.
     */
    private final Fragment[] pages = new Fragment[3];
    private ValueAnimator colorAnimator;

    /**
     * @param mediaType 0 video, 1 audio
     * @param option    placeholder icon of the audio rows (0 = default icon)
     * @param target    activity started with the chosen path; null returns it as the result
     * @param extra     extras handed on with the path; its ARG_MULTI_SELECT allows multi-select
     */
    public static Intent buildPickIntent(Activity activity, int mediaType, int option, Class<?> target,
                                         Bundle extra, String bannerUnitId) {
        Intent intent = new Intent(activity, MediaPickActivity.class);
        intent.putExtra(ARG_MEDIA_TYPE, mediaType);
        intent.putExtra(ARG_OPTION, option);
        // A Class cannot go into extras, so only its name is stored; without a target, no key is
        // written and onCreate leaves targetClass null.
        if (target != null) intent.putExtra(ARG_TARGET_CLASS, target.getName());
        if (extra != null) intent.putExtra(ARG_EXTRA, extra);
        intent.putExtra(ARG_BANNER_ID, bannerUnitId);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpick_activity_media_pick);

        Intent intent = getIntent();
        mediaType = intent.getIntExtra(ARG_MEDIA_TYPE, 0);
        option = intent.getIntExtra(ARG_OPTION, 0);
        extra = intent.getBundleExtra(ARG_EXTRA);
        String target = intent.getStringExtra(ARG_TARGET_CLASS);
        if (target != null) {
            try {
                targetClass = Class.forName(target);
            } catch (ClassNotFoundException e) {
                // An unknown class name falls back to returning the pick as the activity result.
                targetClass = null;
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(mediaType == 1 ? R.string.mpick_title_audio : R.string.mpick_title_video);

        // The array order matches pager positions 0, 1 and 2, which the click listeners and
        // selectTab rely on.
        tabs = new ImageView[]{findViewById(R.id.mpick_tab_list), findViewById(R.id.mpick_tab_browse),
                findViewById(R.id.mpick_tab_record)};
        tabs[0].setImageResource(mediaType == 1 ? ResourceIds.mpick_audio_icon : ResourceIds.mpick_video_icon);
        tabs[0].setContentDescription(getString(mediaType == 1 ? R.string.mpick_tab_audio : R.string.mpick_tab_video));
        tabs[2].setImageResource(mediaType == 1 ? ResourceIds.mpick_icon_record_audio : ResourceIds.mpick_icon_record_video);

        pager = findViewById(R.id.mpick_pager);
        pager.setAdapter(new PagesAdapter());
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // A tap on the shown list tab scrolls it back to the top.
                    if (pager.getCurrentItem() == page && pages[page] instanceof BaseMediaFragment) {
                        ((BaseMediaFragment) pages[page]).onDataCleared();
                    }
                    pager.setCurrentItem(page);
                }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0 to match the pager's first page and tracks the page being left, since
            // onPageSelected reports only the new one.
            private int current = 0;

            @Override public void onPageSelected(int position) {
                // Leaving a list ends its selection mode and search.
                if (pages[current] instanceof BaseMediaFragment) {
                    ((BaseMediaFragment) pages[current]).onDataLoaded();
                }
                current = position;
                selectTab(position);
            }
        });
        // Marks the tab of the page shown at start, because the listener above handles only page
        // changes.
        selectTab(pager.getCurrentItem());

        String bannerId = intent.getStringExtra(ARG_BANNER_ID);
        // A null or empty unit id skips the banner and leaves adView null, which the lifecycle
        // methods check before use.
        if (!TextUtils.isEmpty(bannerId)) {
            adView = new AdView(this);
            // The size is 320 by 50 dp, the same as AdSize.BANNER.
            adView.setAdSize(new AdSize(320, 50));
            adView.setAdUnitId(bannerId);
            ((FrameLayout) findViewById(R.id.banner_parent)).addView(adView);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == position);
    }

    private class PagesAdapter extends FragmentPagerAdapter {
        PagesAdapter() {
            super(getSupportFragmentManager());
        }

        /**
         * Called only when the FragmentManager holds no fragment for the position; position 2 and
         * any higher index fall to the record page.
         */
        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Fragment list = mediaType == 1 ? new AudioFragment() : new VideoListFragment();
                    Bundle args = new Bundle();
                    // The multi-select flag defaults to false when extra or its key is missing,
                    // and option becomes the list's placeholder argument.
                    args.putBoolean(ARG_MULTI_SELECT, extra != null && extra.getBoolean(ARG_MULTI_SELECT, false));
                    args.putInt(ARG_PLACE_HOLDER, option);
                    list.setArguments(args);
                    return list;
                case 1:
                    return BrowseFragment.newInstance(mediaType);
                default:
                    return RecordFragment.newInstance(mediaType);
            }
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages[position] = fragment;
            // Only the video list can switch between list and grid.
            if (position == 0 && mediaType == 0) ((BaseMediaFragment) fragment).setMultiSelect(true);
            return fragment;
        }

        @Override public int getCount() {
            return 3;
        }
    }

    @Override public void onMediaClick(String... path) {
        if (path == null || path.length == 0) return;
        // With a target, only the first path goes on as data, ARG_RETURN_DATA is set to true and
        // extra's keys are merged in; the picker stays open behind the started activity.
        if (targetClass != null) {
            Intent intent = new Intent(this, targetClass);
            // Uri.parse on a plain path such as "/a/clip.mp4" gives a Uri with no scheme.
            intent.setData(Uri.parse(path[0]));
            intent.putExtra(ARG_RETURN_DATA, true);
            if (extra != null) intent.putExtras(extra);
            startActivity(intent);
        } else {
            Intent data = new Intent();
            // Without a target, the first path becomes the result's data and all paths go under
            // EXTRA_PATHS. Keys from extra are added afterwards, so a same-named key in extra
            // replaces them, and then the activity finishes.
            data.setData(Uri.parse(path[0]));
            data.putExtra(EXTRA_PATHS, path);
            if (extra != null) data.putExtras(extra);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        // Any action mode started in this activity tints the status bar with the action-mode
        // colour; the return to the primary colour goes through animateBackToPrimary.
        animateStatusBar(ContextCompat.getColor(this, R.color.mpick_colorActionMode));
    }

    /** Brings the status bar back to the primary colour once the selection mode has ended. */
    public void animateBackToPrimary() {
        animateStatusBar(ContextCompat.getColor(this, R.color.mpick_colorPrimaryDark));
    }

    private void animateStatusBar(int to) {
        // getStatusBarColor and setStatusBarColor exist only from API 21, so older devices keep
        // their colour.
        if (Build.VERSION.SDK_INT < 21) return;
        // Cancelling the running animation keeps two animators from writing the colour at once.
        // The new one starts from the current colour, so an interrupted fade continues without a
        // jump.
        if (colorAnimator != null) colorAnimator.cancel();
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getWindow().getStatusBarColor(), to);
        colorAnimator.setDuration(300);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // ArgbEvaluator yields a boxed Integer colour, which is unboxed here on each frame
                // of the 300 ms fade.
                getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
            }
        });
        colorAnimator.start();
    }

    @Override protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override protected void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override protected void onDestroy() {
        if (adView != null) adView.destroy();
        // Cancelling here stops update callbacks from touching the window after destroy.
        if (colorAnimator != null) colorAnimator.cancel();
        super.onDestroy();
    }
}
