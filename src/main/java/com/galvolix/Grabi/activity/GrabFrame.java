/*
 * Lets the user pick a video, trim a window of it and grab still frames from that window into a
 * thumbnail strip. Started without the ARG_RETURN_DATA extra, it hands off to the media picker and
 * closes. Started with it, it reads file info for the intent's data and loads the video into the
 * player. Once the player is prepared, the guide dialog (or, if disabled, nothing) leads to a trim
 * click. The trim result then sets both the player's trim window and the grabber's range, and
 * resumePosition carries the playback spot across these steps and across pause and resume.
 */
package com.galvolix.Grabi.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.ButterKnife;

import app.io.file.util.FileCleaner;
import app.shell.CommandOptions;
import app.media2.ShareUtils;
import app.media2.ThumbnailLoader;
import app.media.model.MediaItem;
import app.media.ui.MediaUtils;

import com.galvolix.Grabi.R;
import com.galvolix.Grabi.widget.VideoFramesGrabber;
import com.galvolix.envideoview.EnVideoView;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.savefiledialog.ExternalStorageDialog;
import com.galvolix.videotrimmer.VidTrimmer;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class GrabFrame extends BaseToolbarActivity {

    /**
     * Labels and FRAME_LIMIT_VALUES are parallel by spinner position; entry 0 gets the localized
     * no-limit text in setupViews and maps to 0.
     */
    private static final String[] FRAME_LIMIT_LABELS = new String[]{"", "10", "15", "30", "60", "100", "120", "160", "200"};

    private static final Integer[] FRAME_LIMIT_VALUES = new Integer[]{
            0, 10, 15, 30, 60, 100, 120, 160, 200
    };

    /**
     * Becomes true once any trimmer reply has come back, including a cancelled one; later cancels
     * then keep the existing grab range.
     */
    private boolean framesLoaded;

    EnVideoView mEnVideoView;

    private MediaItem mediaItem;

    VideoFramesGrabber mFramesGrabber;

    AppCompatSpinner mFramesCountSpinner;

    private ProgressDialog progressDialog;

    private SharedPreferences preferences;


    /**
     * Reads media info for the URI through a callback. Only the first result is used; a missing
     * result, a result with no video track, or a failure ends in the error dialog, which closes
     * the screen.
     */
    private void loadMediaFromUri(String uri) {
        ThumbnailLoader.getFilesInfo(this, new ThumbnailLoader.FileInfoListener() {
            @Override
            public void onSuccess(CommandOptions... commands) {
                CommandOptions commandOptions = commands[0];
                if (commandOptions == null || !commandOptions.hasVideo()) {
                    showErrorDialog(getString(R.string.read_file_failed));
                    return;
                }
                mediaItem = MediaItem.fromRaw(GrabFrame.this, commandOptions);
                loadVideo();
            }

            @Override
            public void onFailure() {
                showErrorDialog(getString(R.string.read_file_failed));
            }
        }, uri);
    }

    /**
     * Latches so the guide is offered only on the first prepare callback, not on every prepare.
     */
    private boolean guideShownOnPrepare = false;

    /**
     * Latches so the automatic trim click fires at most once per activity instance.
     */
    private boolean initialSeekDone = false;

    /**
     * When force is true (from the menu), the dialog is cancelable, hides the don't-show-again
     * row, and its OK does nothing more. Otherwise it appears only if the preference allows and
     * cannot be cancelled; OK saves the inverted checkbox and fires the first trim click. If the
     * preference is off, that trim click fires at once with no dialog.
     */
    private void showGuideAlert(final boolean force) {
        boolean showAlertFromPreference = preferences.getBoolean("SHOW_GUIDE_ALERT_AGAIN_KEY", true);
        if (force || showAlertFromPreference) {
            @SuppressWarnings("ConstantConditions") final View v = LayoutInflater.from(this).inflate(R.layout.grab_frame_guide_alert, null);
            final CheckBox dontShowAgain = v.findViewById(R.id.chk_dont_show_again);
            dontShowAgain.setChecked(false);
            // The whole row toggles the checkbox, not only the box itself.
            v.findViewById(R.id.dont_show_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dontShowAgain.toggle();
                }
            });
            if (force) {
                v.findViewById(R.id.dont_show_again).setVisibility(View.GONE);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(v);
            builder.setTitle(R.string.grab_frame_guid_alert_title);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (force) return;
                    // commit writes synchronously; an unchecked box stores true, so the guide
                    // appears again next time.
                    preferences.edit().putBoolean("SHOW_GUIDE_ALERT_AGAIN_KEY", !dontShowAgain.isChecked()).commit();
                    if (!initialSeekDone) {
                        mEnVideoView.performTrimClick();
                        initialSeekDone = true;
                    }
                }
            });
            builder.setCancelable(force);
            Dialog dialog = builder.create();
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            if (!initialSeekDone) {
                mEnVideoView.performTrimClick();
                initialSeekDone = true;
            }
        }
    }

    /**
     * Passes GrabFrame as the class for the picker to open, along with the banner ad unit id.
     */
    private void pickMedia() {
        startActivity(MediaPickActivity.buildPickIntent(this, 0, 0,
                GrabFrame.class, null,
                getString(R.string.banner_unit_id)));
    }

    private void setupViews() {
        // Written into the shared static label array on each setup, so the first label follows the
        // current locale.
        FRAME_LIMIT_LABELS[0] = getString(R.string.grab_frame_no_limit);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.white_spinner_dropdown_item,
                android.R.id.text1, FRAME_LIMIT_LABELS);
        adapter.setDropDownViewResource(R.layout.black_spinner_item);
        mFramesCountSpinner.setAdapter(adapter);
        mFramesCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: choosing "30" at position 3 sets a cap of 30 frames, and position 0 (no
                // limit) sets 0.
                mFramesGrabber.setMaxNumFrames(FRAME_LIMIT_VALUES[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mFramesCountSpinner.setSelection(0);

        // A long press saves that single frame directly; a tap opens the gallery over all grabbed
        // frames, starting at the tapped one.
        mFramesGrabber.setOnThumbClickListener(new VideoFramesGrabber.OnThumbClickListener() {
            @Override
            public void onThumbLongClick(int position, File file) {
                String path = file.getAbsolutePath();
                saveFrame(path);
            }

            @Override
            public void onThumbClick(int position, File file) {
                String[] photoPaths = mFramesGrabber.getFrames();
                Intent intent = GalleryActivity.newIntent(GrabFrame.this, photoPaths, position);
                startActivity(intent);
            }
        });

        mEnVideoView.addOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The spinner shown by loadVideo is dismissed here on prepare, or in the error
                // listener below.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Videos longer than 200 start at 200 and shorter ones start at 0;
                // onActivityResult and onPause apply the same 200 floor.
                resumePosition = mEnVideoView.getTotalDuration() > 200 ? 200 : 0;
                mEnVideoView.seekTo(resumePosition);
                if (!guideShownOnPrepare) {
                    showGuideAlert(false);
                    guideShownOnPrepare = true;
                }
            }
        });
        mEnVideoView.addOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            }
        });
        mEnVideoView.setOnTrimClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused before leaving for the trimmer. The video path, total
                // duration and current trim start and end are passed along, and the reply arrives
                // in onActivityResult under request code 11000.
                pauseVideo();
                Intent intent = VidTrimmer.getStartIntent(GrabFrame.this,
                        mediaItem.getPath(),
                        mEnVideoView.getTotalDuration(),
                        1000, 5000,
                        mEnVideoView.getStartPosition(),
                        mEnVideoView.getEndPosition(),
                        getString(R.string.trim_view_video_btn_txt),
                        mediaItem.getDisplayName());
                startActivityForResult(intent, 11000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11000) {
            if (resultCode == RESULT_OK && data != null) {
                int start = data.getIntExtra("EXTRA_TRIM_START_POSITION", -1);
                int duration = data.getIntExtra("EXTRA_TRIM_TIME", -1);
                // A missing start, or a trim shorter than 1000, is ignored and leaves the player
                // and grabber unchanged.
                if (start < 0 || duration < 1000) {
                    return;
                }
                // Example: start 3000 and duration 4000 give resumePosition 3000, a player trim of
                // 3000 to 7000 and a grab range of 2500 to 6500. With start 300, the grab start
                // clamps to 0, giving a range of 0 to duration.
                resumePosition = start < 200 ? 200 : start;
                mEnVideoView.reloadTrim(start, start + duration);
                // Grab frames starting half a second before the trimmed start
                start -= 500;
                if (start < 0) start = 0;
                mFramesGrabber.setTrimRange(start, start + duration);
                framesLoaded = true;
            } else {
                // A cancel or failed result before any trimmer reply has been handled falls back
                // to a grab range of 0 to 5000.
                if (!framesLoaded) {
                    mFramesGrabber.setTrimRange(0, 5000);
                }
                framesLoaded = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_frame);
        setTitle(R.string.app_name);
        ButterKnife.bind(this);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // Preferences file named after the package; it holds the guide's show-again flag.
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        setupViews();

        // Without the extra, the screen only launches the picker and closes itself at once.
        if (getIntent().getBooleanExtra("ARG_RETURN_DATA", false)) {
            loadMediaFromUri(getIntent().getDataString());
        } else {
            pickMedia();
            finish();
        }
    }

    /**
     * Points the grabber at the video and shows a non-cancelable spinner. It then starts loading
     * the player with an initial trim window of 0 to 5000; onPrepared or onError dismisses the
     * spinner.
     */
    private void loadVideo() {
        setToolbarTitle(mediaItem.getDisplayName());

        mFramesGrabber.setVideoPath(mediaItem.getPath());

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.progress_dialog_preparing_video));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        String trimmVideoPath = mediaItem != null ? mediaItem.getPath() : null;
        if (trimmVideoPath == null) {
            progressDialog.dismiss();
            finish();
            return;
        }
        mEnVideoView.initTrim((int) mediaItem.getDuration(), 0, 5000);
        // isFinishing is checked before showing, so no dialog window opens for an activity that is
        // already closing.
        if (!isFinishing()) progressDialog.show();
        mEnVideoView.setVideoPath(trimmVideoPath);
    }

    private void pauseVideo() {
        mEnVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the player and the grabber's work and dismisses the progress dialog when the
        // activity goes away.
        super.onDestroy();
        pauseVideo();
        mEnVideoView.stopPlayback();
        mFramesGrabber.cancel();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.show_guide) {
            showGuideAlert(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Playback position to return to. onPause and trim results keep it at 200 or above, while
     * onPrepared may set 0 for very short videos.
     */
    private int resumePosition;

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
        // Example: pausing at 120 stores 200, and pausing at 8000 stores 8000; onResume seeks
        // there.
        resumePosition = mEnVideoView.getCurrentPosition();
        if (resumePosition < 200) {
            resumePosition = 200;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEnVideoView.seekTo(resumePosition);
    }

    /**
     * OK and every other dismissal both call finish, so closing this dialog in any way ends the
     * screen.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Copies the frame to frame_<millis>.jpg under the Grabi folder, shows a toast for the
     * outcome, and runs a media scan on success.
     */
    private void saveFrame(String framePath) {
        String targetPath = new File(ExternalStorageDialog.storageRoot, "Grabi").getPath();
        File destFile = new File(targetPath, "frame_" + System.currentTimeMillis() + ".jpg");
        boolean saved = FileCleaner.copyFile(this, framePath, destFile.getAbsolutePath());
        MediaUtils.showToastRes(getApplicationContext(),
                saved ? R.string.grab_frame_saved_successfull : R.string.grab_frame_saved_fail, true);
        if (saved) {
            ShareUtils.scanMediaFile(GrabFrame.this, destFile.getAbsolutePath());
        }
    }

    /**
     * Provides the menu whose show_guide item reopens the guide in forced mode.
     */
    @Override
    public boolean buildOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.grab_frame_menu, menu);
        return true;
    }
}
