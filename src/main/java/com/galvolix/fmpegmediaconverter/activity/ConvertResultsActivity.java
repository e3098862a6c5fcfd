/*
 * Presents the outcome of one or more conversion processes handed over as a ProcessInfo array in
 * the launching intent. onCreate inflates the layout and calls showResults, which reads the array,
 * counts successes, cancellations and failures, and shows either a single-result panel or a list
 * backed by ResultsAdapter. Both views send open and share actions to openResult and shareResult.
 * Loading of an optional banner ad is posted afterwards, and the adView field it sets is shared
 * with pause, resume and destroy, which forward to it only while it is non-null.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.LayoutIds;
import app.media.MenuIds;
import app.media.converter.PluralIds;
import app.media.StringIds;
import app.media.ViewIds;
import app.logging.AppLog;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo;
import com.galvolix.fmpegmediaconverter.ui.ResultsAdapter;
import app.media2.AdHelper;
import app.media2.DebouncedClickListener;
import app.media2.ShareUtils;
import app.io.file.util.FileCleaner;

import com.galvolix.fmpegmediaconverter.service.MultiConvertService;
import com.galvolix.musicplayerdialog.MusicPlayerDialog;
import com.galvolix.videoplayer.player.VideoPlayer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ConvertResultsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AdView adView;

    /**
     * The two extra keys written here are the ones read back by showResults and loadBannerAd, so
     * renaming one side breaks the other.
     */
    public static Intent createIntent(Context context, ProcessInfo[] infos, String bannerAdId) {
        return new Intent(context, ConvertResultsActivity.class)
                .putExtra("ff_processes", infos)
                .putExtra("banner_ad_id", bannerAdId);
    }

    @Override
    public boolean buildOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.fmc_multi_results_menu, menu);
        // Returning true makes the menu appear; its done item is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findViewById, and the overridden setContentView binds the
        // toolbar, which is why setToolbarTitle on the next line takes effect.
        setContentView(LayoutIds.activity_convert_results);
        setToolbarTitle(getString(StringIds.fmc_multi_done));
        recyclerView = findViewById(ViewIds.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // showResults may call finish when the intent carries nothing usable.
        showResults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView stays null when no ad was requested or the load failed, hence the check here and
        // in onPause and onResume.
        if (adView != null) adView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.done) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    private void openResult(String filePath) {
        // The MIME type is only logged; the branch below depends on the separate media-type code.
        AppLog.info("MimeType", FileCleaner.getMimeType(filePath));
        // 2: audio, 3: video, anything else is opened with a view intent
        switch (FileCleaner.getMediaType(filePath)) {
            case 2: {
                MusicPlayerDialog.show(this, filePath);
                break;
            }
            case 3: {
                VideoPlayer.startVideo(this, filePath, filePath);
                break;
            }
            default: {
                Intent intent = ShareUtils.createViewIntent(this, filePath);
                // Opened only when some app can view this type, as shareResult checks.
                if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
                break;
            }
        }
    }

    private void shareResult(final String filePath) {
        Intent intent = ShareUtils.createShareIntent(this, filePath);
        // Both a null intent and an intent no installed app can handle fall through to the toast
        // below.
        if (intent != null) {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, getString(StringIds.fmc_share_using)));
                return;
            }
        }
        // The toast uses the application context and is centred on screen.
        Toast toast = Toast.makeText(this.getApplicationContext(), this.getString(StringIds.fmc_unable_share), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void loadBannerAd() {
        String adId = getIntent().getStringExtra("banner_ad_id");
        // While the service is active its launch extra takes priority over the intent's own ad ID.
        if (MultiConvertService.isServiceActive()) {
            adId = (String) MultiConvertService.getLaunchExtra("banner_ad_id");
        }
        // If the service is active but holds no ID, the intent extra is used again, so the ad ID
        // is found whichever source has it.
        if (TextUtils.isEmpty(adId)) adId = getIntent().getStringExtra("banner_ad_id");
        // Returning here leaves adView null, so no ad view is added and the lifecycle methods do
        // nothing.
        if (TextUtils.isEmpty(adId) || !ShareUtils.isNetworkAvailable(this)) {
            // no banner ID or no network
            return;
        }
        this.adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adId);

        // Setup banner params
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        FrameLayout layout = findViewById(ViewIds.banner_parent);
        // Clearing the parent first leaves this banner as its only child.
        layout.removeAllViews();
        layout.addView(adView, params);
        AdHelper.loadBannerAd(adView, new AdListener() {
            @Override
            public void onAdLoaded() {
                // The field is checked because the failure callback may already have cleared it.
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The failed view is released now, and clearing the field makes later lifecycle
                // callbacks skip it. The view itself stays in the layout.
                if (adView != null) adView.destroy();
                adView = null;
            }
        });
    }

    private void showResults() {
        final Parcelable[] infos = getIntent().getParcelableArrayExtra("ff_processes");
        // A missing or empty array leaves nothing to show, so the activity closes at once.
        if (infos == null || infos.length == 0) {
            finish();
            return;
        }
        List<ProcessInfo> processes = new ArrayList<>();
        int successCount = 0;
        int cancelCount = 0;
        int failCount = 0;
        // Statuses other than SUCCESS and CANCEL all count as failures, so the three counts always
        // add up to the list size.
        for (Parcelable parcelable : infos) {
            try {
                ProcessInfo process = (ProcessInfo) parcelable;
                processes.add(process);
                if (process.status == ProcessInfo.ProcessStatus.SUCCESS) {
                    successCount++;
                } else if (process.status == ProcessInfo.ProcessStatus.CANCEL) {
                    cancelCount++;
                } else {
                    failCount++;
                }
            } catch (ClassCastException ignore) {
            }
        }
        // Reached when every element failed the cast.
        if (processes.isEmpty()) {
            finish();
            return;
        } else if (processes.size() == 1) {
            findViewById(ViewIds.single_process_content).setVisibility(View.VISIBLE);
            findViewById(ViewIds.multi_process_content).setVisibility(View.INVISIBLE);
            final ProcessInfo singleProcess = processes.get(0);
            // The title string follows the same three-way split as the counts: completed,
            // canceled, or failed for every other status.
            if (singleProcess.status == ProcessInfo.ProcessStatus.SUCCESS) {
                findViewById(ViewIds.single_success_options).setVisibility(View.VISIBLE);
                findViewById(ViewIds.single_btn_close).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(ViewIds.single_process_title)).setText(StringIds.fmc_single_process_result_process_completed);
                findViewById(ViewIds.single_btn_play).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        openResult(singleProcess.filePath);
                    }
                });
                findViewById(ViewIds.single_btn_share).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        shareResult(singleProcess.filePath);
                    }
                });
            } else {
                findViewById(ViewIds.single_success_options).setVisibility(View.INVISIBLE);
                findViewById(ViewIds.single_btn_close).setVisibility(View.VISIBLE);
                ((TextView) findViewById(ViewIds.single_process_title)).setText(singleProcess.status == ProcessInfo.ProcessStatus.CANCEL
                        ? StringIds.fmc_single_process_result_process_canceled
                        : StringIds.fmc_single_process_result_process_failed
                );
                findViewById(ViewIds.single_btn_close).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            findViewById(ViewIds.single_process_content).setVisibility(View.INVISIBLE);
            findViewById(ViewIds.multi_process_content).setVisibility(View.VISIBLE);
            // With several processes, each row's open and share actions reuse the same handlers as
            // the single-process buttons.
            ResultsAdapter adapter = new ResultsAdapter(processes);
            adapter.setListener(new ResultsAdapter.ResultListener() {
                @Override
                public void onOpen(ProcessInfo processInfo) {
                    openResult(processInfo.filePath);
                }

                @Override
                public void onShare(ProcessInfo processInfo) {
                    shareResult(processInfo.filePath);
                }
            });
            recyclerView.setAdapter(adapter);
            // The summary joins only the non-zero plural strings with spaces; for example 3
            // successes, 0 cancels and 1 failure give the success text, a space and the failure
            // text. The trim removes the trailing space left when the last non-zero count is the
            // cancel count.
            StringBuilder results = new StringBuilder();
            if (successCount > 0) {
                results.append(getResources().getQuantityString(PluralIds.fmc_results_success, successCount, successCount));
                results.append(" ");
            }
            if (cancelCount > 0) {
                results.append(getResources().getQuantityString(PluralIds.fmc_results_cancel, cancelCount, cancelCount));
                results.append(" ");
            }
            if (failCount > 0) {
                results.append(getResources().getQuantityString(PluralIds.fmc_results_fail, failCount, failCount));
            }
            ((TextView) findViewById(ViewIds.report)).setText(results.toString().trim());
        }
        (new Handler()).post(new Runnable() {
            @Override
            public void run() {
                // Posted through a Handler on the current thread, this runs after onCreate has
                // returned, so the ad is requested only once the results have been laid out.
                loadBannerAd();
            }
        });
    }
}
