/*
 * Shows and controls a batch of media conversions run by MultiConvertService, then hands the
 * finished batch to ConvertResultsActivity. onCreate binds the views and a ProcessAdapter list,
 * and handleIntent either attaches to an already active service (registering serviceListener and
 * loading its tasks) or sends the intent's extras to the service as a new batch. Without an active
 * service or a process list in the intent, the screen leaves through finishToParent. Callbacks on
 * serviceListener keep the adapter current and switch between a single-task layout (exactly one
 * item) and a list layout (more than one). When onAllFailed reports no error and some item
 * succeeded, an interstitial is shown if one is loaded and the activity is replaced by the results
 * screen.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.io.file.util.FileCleaner;
import app.media.ColorIds;
import app.media.LayoutIds;
import app.media.MenuIds;
import app.media.StringIds;
import app.media.ViewIds;
import app.logging.AppLog;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo;
import com.galvolix.fmpegmediaconverter.ui.ProcessAdapter;
import app.media2.AdHelper;
import app.media2.DebouncedClickListener;
import app.media2.ShareUtils;

import com.galvolix.fmpegmediaconverter.service.MultiConvertService;
import com.galvolix.musicplayerdialog.MusicPlayerDialog;
import com.galvolix.videoplayer.player.VideoPlayer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Locale;

public class MultiConvertActivity extends BaseActivity {
    /**
     * Handler() binds to the looper of the thread creating the activity, the main thread here;
     * handleIntent posts the ad loads through it so they run after the current pass has reset the
     * views.
     */
    final Handler handler = new Handler();
    private ProcessAdapter adapter;
    private InterstitialAd interstitialAd;
    /**
     * True between onStop and onStart; onAllFailed reads it so an interstitial is never shown
     * while the activity is stopped, going straight to the results screen instead.
     */
    private boolean stopped = false;
    /**
     * Mirrors whether FLAG_KEEP_SCREEN_ON is currently added, so keepScreenOn and releaseScreenOn
     * touch the window flags only when the state changes.
     */
    private boolean keepScreenOnFlag;
    private ProgressBar startingProgressBar;
    private RelativeLayout multiContent;
    private AppCompatTextView percentText;
    private AppCompatTextView runningProcessTitle;
    private ProgressBar ongoingProgressBar;
    private LinearLayout singleContent;
    private TextView singleFinishedText;
    private TextView singleRunningTitle;
    private TextView singlePercent;
    private ProgressBar singleProgressBar;
    private Button singleCancelButton;
    private FrameLayout singleCancelContent;
    private LinearLayout singleSuccessOptions;
    private TextView singleFinishStatus;
    private FrameLayout cancelAllContent;
    private LinearLayout progressContent;
    private AppCompatTextView topProcessFinished;
    private Button topCancelButton;
    /**
     * Unit id of the last banner loadBannerAd set up; handed to ConvertResultsActivity, and stays
     * null when no banner was ever loaded.
     */
    private String bannerId;
    private AdView bannerAdView;
    /**
     * Set from saved state in onCreate and reset by onNewIntent; handleIntent checks it before
     * sending the intent's process list to the service.
     */
    private boolean recreated;
    /**
     * Order matters: views must be bound and the adapter attached before handleIntent, which
     * writes to those views and fills the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fmc_activity_multi_convert);
        setTitle(StringIds.fmc_multi_title);

        bindViews();
        setupClickListeners();

        ListView list = findViewById(ViewIds.list);
        // The adapter starts with no items; handleIntent and the service callbacks fill it with
        // setItems or updateItems.
        adapter = new ProcessAdapter(this, null);
        adapter.setListener(adapterItemListener);
        list.setAdapter(adapter);
        // A re-created screen re-attaches without sending its batch again.
        recreated = savedInstanceState != null;
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        // Undoes the addListener made in handleIntent, so the service no longer calls into this
        // destroyed activity through serviceListener.
        MultiConvertService.removeListener(serviceListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.info("LifeCycle:", "onStart");
        // onStart and onStop flip the service's auto-prepare flag and the screen-on flag as a
        // pair, so both states track whether this screen is started.
        stopped = false;
        MultiConvertService.setAutoPrepare(false);
        keepScreenOn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.info("LifeCycle:", "onResume");
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.info("LifeCycle:", "onPause");
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.info("LifeCycle:", "onStop");
        // From here until onStart, a finished batch skips the interstitial in onAllFailed.
        stopped = true;
        MultiConvertService.setAutoPrepare(true);
        releaseScreenOn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes every later getIntent() read the new one:
        // isLaunchedFromHistory, the ad id fallbacks and the parent class lookup in
        // finishToParent.
        setIntent(intent);
        // A fresh intent is never a re-creation, so handleIntent may send its process list to the
        // service.
        recreated = false;
        handleIntent(intent);
    }

    /**
     * Inflates the menu whose run-in-background action onPrepareOptionsMenu labels and wires.
     */
    @Override
    public boolean buildOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.fmc_multi_convert_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The action's view is a TextView whose label and click are decided each time the menu is
        // prepared; onProcessListChanged invalidates the menu so the label follows the service
        // state.
        TextView view = (TextView) menu.findItem(ViewIds.action_run_in_backgorund).getActionView();
        view.setText(MultiConvertService.isServiceActive()? StringIds.fmc_run_in_bg : StringIds.fmc_multi_done);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the service is active the click sends the user to the home screen and
                // leaves the batch running; when no home activity resolves, or the service is
                // inactive, it falls through to finishToParent.
                if (MultiConvertService.isServiceActive()) {
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.addCategory(Intent.CATEGORY_HOME);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(sendIntent);
                        return;
                    }
                }
                finishToParent();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishToParent();
    }

    /**
     * Returns to the screen that started the batch, or at least leaves this one; finish() runs on
     * every path.
     */
    public void finishToParent() {
        Class parentClass = null;
        // The parent class is read first from the service's launch extras, which outlive this
        // activity's intent, and only then from the intent's serializable extra.
        Object classObj = MultiConvertService.getLaunchExtra("ARG_MULTI_PARENT_CLASS");
        if (classObj != null) {
            parentClass = (Class) classObj;
        } else {
            try {
                classObj = getIntent().getSerializableExtra("ARG_MULTI_PARENT_CLASS");
                if (classObj != null) {
                    parentClass = (Class) classObj;
                }
            } catch (ClassCastException ex) {
                // A serializable extra of another type is treated as if no parent was given.
                parentClass = null;
            }
        }
        // When other activities lie below this one in the task, finishing alone returns to them,
        // so a parent or launcher activity is started only when this is the root.
        if (isTaskRoot()) {
            boolean startedParent = false;
            if (parentClass != null) {
                try {
                    Intent i = new Intent(this, parentClass);
                    // CLEAR_TOP reuses an existing instance of the parent in the task and drops
                    // activities above it.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    startedParent = true;
                } catch (ActivityNotFoundException e) {}
            }
            // With no parent class, or one that cannot be found, the app's own launch activity is
            // started instead.
            if (!startedParent) {
                relaunchApp();
            }
        }
        finish();
    }

    private void setupClickListeners() {
        topCancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Cancels whichever item the adapter reports as running; the button is disabled
                // until updateProgress re-enables it (progress below 100), and with no running
                // item it stays enabled so the tap can be retried.
                ProcessInfo info = adapter.getRunningItem();
                if (info != null) {
                    v.setEnabled(false);
                    ContextCompat.startForegroundService(MultiConvertActivity.this, MultiConvertService.newCancelProcessIntent(MultiConvertActivity.this, info.id));
                } else {
                    v.setEnabled(true);
                }
            }
        });
        // Same cancel path as the top button, for the single-task layout.
        singleCancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ProcessInfo info = adapter.getRunningItem();
                if (info != null) {
                    v.setEnabled(false);
                    ContextCompat.startForegroundService(MultiConvertActivity.this, MultiConvertService.newCancelProcessIntent(MultiConvertActivity.this, info.id));
                } else {
                    v.setEnabled(true);
                }
            }
        });
        findViewById(ViewIds.cancel_all).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                confirmCancelAll();
            }
        });
        findViewById(ViewIds.btn_single_share).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (adapter != null) {
                    // Item 0 is the only item when the single layout is shown, since that layout
                    // appears only when the adapter holds exactly one item.
                    ProcessInfo info = adapter.getItem(0);
                    if (info != null) {
                        shareFile(info.filePath);
                    }
                }
            }
        });
        findViewById(ViewIds.btn_single_open).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (adapter != null) {
                    ProcessInfo info = adapter.getItem(0);
                    if (info != null) {
                        openMedia(info.filePath);
                    }
                }
            }
        });
    }

    private void bindViews() {
        startingProgressBar = findViewById(ViewIds.starting_progress_bar);
        multiContent = findViewById(ViewIds.multi_content);
        runningProcessTitle = findViewById(ViewIds.running_process_title);
        percentText = findViewById(ViewIds.percent);
        ongoingProgressBar = findViewById(ViewIds.ongoing_process_progress);
        singleContent = findViewById(ViewIds.single_content);
        singleFinishedText = findViewById(ViewIds.single_process_finished);
        singleRunningTitle = findViewById(ViewIds.single_running_process_title);
        singlePercent = findViewById(ViewIds.single_percent);
        singleProgressBar = findViewById(ViewIds.single_ongoing_process_progress);
        singleCancelButton = findViewById(ViewIds.single_btn_cancel);
        singleCancelContent = findViewById(ViewIds.single_cancel_content);
        singleSuccessOptions = findViewById(ViewIds.single_success_options);
        singleFinishStatus = findViewById(ViewIds.single_finish_process_status);
        cancelAllContent = findViewById(ViewIds.cancel_all_content);
        progressContent = findViewById(ViewIds.progress_content);
        topProcessFinished = findViewById(ViewIds.top_process_finished);
        topCancelButton = findViewById(ViewIds.btn_top_cancel);
    }

    private void loadBannerAd() {
        // The banner id comes from the service's launch extras while it is active, else from the
        // intent; a banner is built only when an id exists and the network is available, otherwise
        // any current banner is left as it is.
        String bannerId = "";
        String launchBannerId = "";
        if (MultiConvertService.isServiceActive()) {
            launchBannerId = (String) MultiConvertService.getLaunchExtra("ARG_BANNER_ID");
        }
        if (TextUtils.isEmpty(launchBannerId)) {
            launchBannerId = getIntent().getStringExtra("ARG_BANNER_ID");
        }
        if (!TextUtils.isEmpty(launchBannerId) && ShareUtils.isNetworkAvailable(this)) {
            bannerId = launchBannerId;
        }
        if (TextUtils.isEmpty(bannerId)) {
            return;
        }
        this.bannerId = bannerId;
        // A banner shown for an earlier intent is released before it is replaced.
        if (bannerAdView != null) bannerAdView.destroy();
        // MEDIUM_RECTANGLE is the fixed 300x250 dp banner size; the view is pinned to the bottom
        // centre of its parent.
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        bannerAdView.setAdUnitId(bannerId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        FrameLayout adParent = findViewById(ViewIds.banner_parent);
        // Clearing the parent removes earlier banners, including a view left behind by a failed
        // load, before the new one is added.
        adParent.removeAllViews();
        adParent.addView(bannerAdView, params);
        AdHelper.loadBannerAd(bannerAdView, new AdListener() {

            @Override
            public void onAdLoaded() {
                // The listener reads the field, not the view it was created for, so after a later
                // load or a failure it acts on whatever the field holds then.
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The failed view is released now, and clearing the field makes onResume, onPause
                // and onDestroy skip it. The failed view stays in adParent.
                if (bannerAdView != null) bannerAdView.destroy();
                bannerAdView = null;
            }
        });
    }

    /** Refreshes the run-in-background / done action. */
    private void onProcessListChanged() {
        invalidateOptionsMenu();
    }

    /**
     * Each call first puts both layouts into the starting state (spinner shown, progress and
     * finish status hidden, pending title colour) and only then decides whether to attach to the
     * service, start it, or leave.
     */
    private void handleIntent(Intent intent) {
        // Passing null zeroes both bars and percent texts and enables both cancel buttons, leaving
        // the titles to the setText calls below.
        updateProgress(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
                loadInterstitialAd();
            }
        });
        runningProcessTitle.setText("");
        singleRunningTitle.setText("");
        singleContent.setVisibility(View.INVISIBLE);
        multiContent.setVisibility(View.INVISIBLE);

        startingProgressBar.setVisibility(View.VISIBLE);
        progressContent.setVisibility(View.INVISIBLE);
        topProcessFinished.setVisibility(View.INVISIBLE);

        singlePercent.setVisibility(View.VISIBLE);
        singleProgressBar.setVisibility(View.VISIBLE);
        singleCancelContent.setVisibility(View.VISIBLE);
        singleFinishedText.setVisibility(View.GONE);
        singleSuccessOptions.setVisibility(View.GONE);
        singleFinishStatus.setVisibility(View.GONE);
        singleRunningTitle.setTextColor(ContextCompat.getColor(MultiConvertActivity.this, ColorIds.fmc_multi_pending_processing_txt_color));
        // A null intent is replaced by an empty one, which has no process list and so takes the
        // leave path unless the service is active.
        if (intent == null) {
            intent = new Intent();
        }
        // Without an active service, only an intent that carries ARG_MULTI_PROCESS_LIST and was
        // not reopened from recents may continue; any other case leaves, with a toast only when
        // another activity lies below to return to.
        if (!MultiConvertService.isServiceActive()) {
            if (!intent.hasExtra("ARG_MULTI_PROCESS_LIST")
                    || isLaunchedFromHistory()) {
                if (!isTaskRoot()) {
                    Toast.makeText(getApplicationContext(), getString(StringIds.fmc_invalid_command), Toast.LENGTH_LONG).show();
                }
                finishToParent();
                return;
            }
        }
        // The listener is registered before the convert intent is sent below, so the new batch's
        // callbacks reach this activity.
        MultiConvertService.addListener(serviceListener);
        // Attaching to a running batch: all its tasks are loaded and the layout chosen by count,
        // e.g. three tasks show the list layout with the running task's progress, one task shows
        // the single layout.
        if (MultiConvertService.isServiceActive()) {
            startingProgressBar.setVisibility(View.INVISIBLE);
            List<ProcessInfo> infoList = MultiConvertService.getAllTasks();
            adapter.setItems(infoList);
            if (!adapter.isEmpty()) {
                if (adapter.getCount() == 1) {
                    singleContent.setVisibility(View.VISIBLE);
                    multiContent.setVisibility(View.INVISIBLE);
                } else {
                    singleContent.setVisibility(View.INVISIBLE);
                    multiContent.setVisibility(View.VISIBLE);
                }
                updateProgress(adapter.getRunningItem());
            }
        }
        // The intent's extras go to the service as a new batch even when one is already active; an
        // intent reopened from recents or a re-created screen does not send it again.
        if (intent.hasExtra("ARG_MULTI_PROCESS_LIST")
                && !isLaunchedFromHistory() && !recreated) {
            ContextCompat.startForegroundService(this, MultiConvertService.newConvertIntent(this, intent.getExtras()));
        }
    }

    /**
     * An interstitial that is loading or loaded is kept; otherwise one is created with the same id
     * lookup order as the banner, and a failed load clears the field so the next call tries again.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null
                && (interstitialAd.isLoading()
                    || interstitialAd.isLoaded())) {
            return;
        }
        String interstitialId = "";
        if (MultiConvertService.isServiceActive()) {
            interstitialId = (String) MultiConvertService.getLaunchExtra("ARG_INTERSTITIAL_ID");
        }
        if (TextUtils.isEmpty(interstitialId)) {
            interstitialId = getIntent().getStringExtra("ARG_INTERSTITIAL_ID");
        }
        if (!TextUtils.isEmpty(interstitialId)
                && ShareUtils.isNetworkAvailable(this)) {
            interstitialAd = AdHelper.createInterstitial(this, interstitialId, new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    interstitialAd = null;
                }
            });
        }
    }

    /**
     * Asks before cancelling every task; the positive button sends the cancel-all intent only if
     * the service is still active when tapped, and the negative button just dismisses.
     */
    private void confirmCancelAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(StringIds.fmc_multi_cancel_all_msg)
                .setTitle(null);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (MultiConvertService.isServiceActive()) {
                    ContextCompat.startForegroundService(MultiConvertActivity.this, MultiConvertService.newCancelAllIntent(MultiConvertActivity.this));
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        Dialog dialog = builder.create();
        // The dialog is not shown once the activity is finishing, as its window would be going
        // away.
        if (!isFinishing()) dialog.show();
    }

    private void keepScreenOn() {
        if (!keepScreenOnFlag) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOnFlag = true;
        }
    }

    private void releaseScreenOn() {
        if (keepScreenOnFlag) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOnFlag = false;
        }
    }

    /**
     * Reads the current getIntent(), so after onNewIntent this reflects the newest intent's flags.
     */
    private boolean isLaunchedFromHistory() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    private void openMedia(String path) {
        AppLog.info("MimeType", FileCleaner.getMimeType(path));
        // The media type returned for the path picks the player below; only the type value is
        // used, the logged mime type is not.
        int type = FileCleaner.getMediaType(path);
        // 2: audio, 3: video, anything else is opened by an external viewer
        switch (type) {
            case 2:
                MusicPlayerDialog.show(MultiConvertActivity.this, path);
                break;
            case 3:
                VideoPlayer.startVideo(this, path, path);
                break;
            default:
                startActivity(ShareUtils.createViewIntent(MultiConvertActivity.this, path));
                break;
        }
    }

    private void shareFile(String path) {
        Intent intent = ShareUtils.createShareIntent(MultiConvertActivity.this, path);
        // The chooser opens only when a share intent could be built for the path and some app
        // handles it; otherwise a centred toast reports the failure.
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, getString(StringIds.fmc_share_using)));
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), getString(StringIds.fmc_unable_share), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Starts this package's own launch activity with CLEAR_TOP; when the package has no launch
     * intent, or none resolves, nothing is started.
     */
    private void relaunchApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Percent is progress over max, scaled to 100 and truncated, e.g. progress 45 of max 180 gives
     * 0.25 * 100 = 25; a null info or a max of 0 or less gives 0, and a null info leaves both
     * titles unchanged.
     */
    private void updateProgress(ProcessInfo info) {
        int progress = 0;
        if (info != null && info.max > 0) {
            progress = (int) ((float) info.progress / (float) info.max * 100f);
        }
        if (info != null) {
            runningProcessTitle.setText(info.title);
            singleRunningTitle.setText(info.title);
        }
        ongoingProgressBar.setProgress(progress);
        singleProgressBar.setProgress(progress);
        // The texts read the value back from the bars, which clamp to their range, so text and bar
        // always agree.
        percentText.setText(String.format(Locale.getDefault(), "%d%%", ongoingProgressBar.getProgress()));
        singlePercent.setText(String.format(Locale.getDefault(), "%d%%", singleProgressBar.getProgress()));
        // Both cancel buttons are enabled only below 100 percent, and this is also what re-enables
        // a button disabled by a cancel tap.
        topCancelButton.setEnabled(progress < 100);
        singleCancelButton.setEnabled(progress < 100);
    }

    /**
     * Receives the batch's events from MultiConvertService, registered in handleIntent and removed
     * in onDestroy; each callback refreshes the adapter rows and the layout for the current item
     * count.
     */
    private MultiConvertService.ConvertListener serviceListener = new MultiConvertService.ConvertListener() {
        @Override
        public void onTaskStarted(ProcessInfo info) {
            // A newly started task only refreshes its own row; the layout is left to the progress
            // callbacks.
            if (adapter != null) {
                adapter.updateItem(info);
            }
        }

        @Override
        public void onBatchStarted(List<ProcessInfo> infoList) {
            // onBatchStarted merges the list into the adapter with updateItems, while onQueued
            // below replaces the items with setItems.
            cancelAllContent.setVisibility(View.VISIBLE);
            // Refreshing the menu turns its action into run-in-background while the service
            // reports itself active.
            onProcessListChanged();
            if (adapter != null) {
                adapter.updateItems(infoList);
                if (!adapter.isEmpty()) {
                    if (adapter.getCount() == 1) {
                        singleContent.setVisibility(View.VISIBLE);
                        multiContent.setVisibility(View.INVISIBLE);
                        updateProgress(adapter.getItem(0));
                    } else {
                        singleContent.setVisibility(View.INVISIBLE);
                        multiContent.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onQueued(List<ProcessInfo> queuedList) {
            cancelAllContent.setVisibility(View.VISIBLE);
            onProcessListChanged();
            if (adapter != null) {
                // Replaces all items with the queued list, then chooses the layout by count; a
                // single item also has its progress shown at once.
                adapter.setItems(queuedList);
                if (!adapter.isEmpty()) {
                    if (adapter.getCount() == 1) {
                        singleContent.setVisibility(View.VISIBLE);
                        multiContent.setVisibility(View.INVISIBLE);
                        updateProgress(adapter.getItem(0));
                    } else {
                        singleContent.setVisibility(View.INVISIBLE);
                        multiContent.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onProgress(final ProcessInfo startedInfo, int percent) {
            // The first progress event ends the starting state by hiding its spinner.
            startingProgressBar.setVisibility(View.INVISIBLE);
            updateProgress(startedInfo);
            if (adapter != null) {
                // With one item its row is refreshed and the single layout set to its running
                // look; with several only the list layout's visibility is set here, the rows being
                // left to the task callbacks.
                if (adapter.getCount() == 1) {
                    adapter.updateItem(startedInfo);
                    singleContent.setVisibility(View.VISIBLE);
                    multiContent.setVisibility(View.INVISIBLE);
                    singlePercent.setVisibility(View.VISIBLE);
                    singleProgressBar.setVisibility(View.VISIBLE);
                    singleCancelContent.setVisibility(View.VISIBLE);
                    singleSuccessOptions.setVisibility(View.GONE);
                    singleFinishStatus.setVisibility(View.GONE);
                    singleFinishedText.setVisibility(View.GONE);
                    singleRunningTitle.setTextColor(ContextCompat.getColor(MultiConvertActivity.this, ColorIds.fmc_multi_running_process_txt_color));
                } else {
                    singleContent.setVisibility(View.INVISIBLE);
                    multiContent.setVisibility(View.VISIBLE);
                    progressContent.setVisibility(View.VISIBLE);
                    topProcessFinished.setVisibility(View.INVISIBLE);
                    cancelAllContent.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onTaskSwitched(ProcessInfo finishedInfo, final ProcessInfo runningInfo) {
            startingProgressBar.setVisibility(View.INVISIBLE);
            updateProgress(runningInfo);
            // Both the finished and the newly running rows are refreshed, while the shown progress
            // is the running one's; with an empty adapter only the spinner and progress change.
            if (adapter != null && !adapter.isEmpty()) {
                adapter.updateItem(finishedInfo);
                adapter.updateItem(runningInfo);
                if (adapter.getCount() == 1) {
                    singleContent.setVisibility(View.VISIBLE);
                    multiContent.setVisibility(View.INVISIBLE);
                    singlePercent.setVisibility(View.VISIBLE);
                    singleProgressBar.setVisibility(View.VISIBLE);
                    singleCancelContent.setVisibility(View.VISIBLE);
                    singleSuccessOptions.setVisibility(View.GONE);
                    singleFinishStatus.setVisibility(View.GONE);
                    singleFinishedText.setVisibility(View.GONE);
                    singleRunningTitle.setTextColor(ContextCompat.getColor(MultiConvertActivity.this, ColorIds.fmc_multi_running_process_txt_color));
                } else {
                    singleContent.setVisibility(View.INVISIBLE);
                    multiContent.setVisibility(View.VISIBLE);
                    progressContent.setVisibility(View.VISIBLE);
                    topProcessFinished.setVisibility(View.INVISIBLE);
                    cancelAllContent.setVisibility(View.VISIBLE);
                }
            }
        }

        // A task's end refreshes its row and shows its final progress; the layout switch waits for
        // onAllFailed.
        @Override
        public void onTaskEnded(ProcessInfo runningInfo) {
            updateProgress(runningInfo);
            if (adapter != null) {
                adapter.updateItem(runningInfo);
            }
        }

        // Called with the final task list: the items are replaced, progress and cancel-all hidden,
        // and then the screen either shows a single failure, leaves on an invalid command list, or
        // opens the results for a batch with at least one success.
        @Override
        public void onAllFailed(Exception error, final List<ProcessInfo> infoList) {
            adapter.setItems(infoList);

            onProcessListChanged();

            startingProgressBar.setVisibility(View.INVISIBLE);
            progressContent.setVisibility(View.INVISIBLE);
            cancelAllContent.setVisibility(View.GONE);
            topCancelButton.setEnabled(false);
            // With one item that did not succeed, the single layout turns into a finish view whose
            // status reads cancelled for CANCEL and failed for any other status; a successful
            // single item is left for the results screen below.
            if (adapter.getCount() == 1) {
                ProcessInfo info = infoList.get(0);
                if (info != null && info.status != ProcessInfo.ProcessStatus.SUCCESS) {
                    singleProgressBar.setVisibility(View.GONE);
                    singlePercent.setVisibility(View.GONE);
                    singleCancelContent.setVisibility(View.GONE);
                    singleFinishedText.setVisibility(View.VISIBLE);
                    singleSuccessOptions.setVisibility(View.GONE);
                    CharSequence finishText = info.status == ProcessInfo.ProcessStatus.CANCEL? getText(StringIds.fmc_multi_process_cancelled) : getString(StringIds.fmc_multi_process_failed);
                    singleFinishStatus.setText(finishText);
                    singleFinishStatus.setVisibility(View.VISIBLE);
                    singleRunningTitle.setTextColor(ContextCompat.getColor(MultiConvertActivity.this, ColorIds.fmc_multi_process_title_failed_txt_color));
                }
            }
            // With several items the shared bar and percent are reset to 0, as no task is running
            // any more.
            if (adapter.getCount() > 1) {
                updateProgress(null);
            }
            // An invalid command list rejected while no service is active means there is nothing
            // to show, so the screen leaves as handleIntent does for a bad intent.
            if (error != null && "Invalid command list".equals(error.getMessage()) && !MultiConvertService.isServiceActive()) {
                if (!isTaskRoot()) {
                    Toast.makeText(getApplicationContext(), getString(StringIds.fmc_invalid_command), Toast.LENGTH_LONG).show();
                }
                finishToParent();
                return;
            }
            // Only a batch ended without an error goes to the results screen, and only when at
            // least one item succeeded; otherwise the screen stays, showing the final statuses.
            if (error == null && adapter != null) {
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    final ProcessInfo info = adapter.getItem(i);
                    // The first successful item decides; the whole final list, not just that item,
                    // is passed to ConvertResultsActivity together with the banner id.
                    if (info != null && info.status == ProcessInfo.ProcessStatus.SUCCESS) {
                        // A loaded interstitial is shown only while the activity is started, and
                        // the results screen opens when the ad is closed; otherwise the results
                        // open at once.
                        if (interstitialAd != null && interstitialAd.isLoaded() && !stopped) {
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent intent = ConvertResultsActivity.createIntent(MultiConvertActivity.this, infoList.toArray(new ProcessInfo[0]), bannerId);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            interstitialAd.show();
                        } else {
                            Intent intent = ConvertResultsActivity.createIntent(MultiConvertActivity.this, infoList.toArray(new ProcessInfo[0]), bannerId);
                            startActivity(intent);
                            finish();
                        }
                        // Returning after the first success makes sure only one results activity
                        // is started per batch.
                        return;
                    }
                }
            }
        }
    };

    /**
     * Row actions in the list reuse the same open and share helpers as the single-layout buttons,
     * and a row's cancel sends the same per-task cancel intent as the cancel buttons.
     */
    private ProcessAdapter.ProcessActionListener adapterItemListener = new ProcessAdapter.ProcessActionListener() {
        @Override
        public void onOpen(ProcessInfo info) {
            if (info != null) {
                openMedia(info.filePath);
            }
        }

        @Override
        public void onShare(ProcessInfo info) {
            if (info != null) {
                shareFile(info.filePath);
            }
        }

        @Override
        public void onCancel(ProcessInfo info) {
            if (info != null) {
                ContextCompat.startForegroundService(
                        MultiConvertActivity.this,
                        MultiConvertService.newCancelProcessIntent(MultiConvertActivity.this, info.id));
            }
        }
    };
}
