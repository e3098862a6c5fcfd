/*
 * Full-screen activity that plays one local video file, passed as the intent's data URI, in an
 * EnhancedVideoView with a toolbar on top and a PlayerControlView below. onCreate builds the views
 * and the controller once. Each onStart resolves the URI to a path, checks that it is a playable
 * video and prepares playback. Each onStop records whether playback was running and releases the
 * player, so the next start seeks back to the saved position and resumes only if it had been
 * playing. Taps slide the toolbar and controls on and off screen, and a delayed runnable hides
 * them three seconds into playback; playback errors offer to open the file in another app, then
 * finish the activity.
 */
package com.galvolix.videoplayer.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.media.ViewIds;
import lib.common.content.util.UriPaths;
import lib.player.core.DimenIds;
import lib.player.core.LayoutIds;
import lib.player.core.StringIds;
import lib.player.core.StyleIds;
import lib.player.core.media.FileTypes;
import lib.player.core.media.MediaTypes;

import java.io.File;

public class VideoPlayer extends BaseVideoActivity {

    //<editor-fold desc="Handlers">
    Handler handler = new Handler();
    /**
     * Posted on handler with HIDE_CONTROLS_DELAY; callers remove it before re-posting, or when the
     * user touches the controls, so a pending hide does not fire in the middle of an interaction.
     */
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls(700);
        }
    };
    //</editor-fold>

    private static final int HIDE_CONTROLS_DELAY = 3000;

    /**
     * True until the first onPrepared; every later prepare seeks to savedPosition, which
     * releasePlayer records.
     */
    private boolean firstLoad = true;
    private String videoPath;
    private int savedPosition;
    /**
     * elapsedRealtime of the last back press that showed the press-again toast; starts at 0, so
     * the first press always shows it.
     */
    private long lastBackPressMillis;
    /**
     * The base class's toolbar, fetched in onCreate after setContentView has assigned it.
     */
    private Toolbar toolbar2;
    /**
     * Set true when the hide animation ends and false when the show animation ends; toggleControls
     * shows the controls while it is true.
     */
    private boolean controlsVisible;

    EnhancedVideoView videoView;
    private ProgressBar progressBar;
    private ViewGroup controllerContainer;
    private AlertDialog alertDialog;
    private GestureDetector gestureDetector;

    private PlayerControlView controller;
    /**
     * Mirrors whether FLAG_KEEP_SCREEN_ON is on the window, so each add and each clear reaches the
     * window only once.
     */
    private boolean screenOnFlagSet;
    /**
     * Set in onStop to true when the video was not playing; initPlayer passes its negation as
     * autoPlay, so a paused video stays paused after the activity returns, and the first launch
     * autoplays.
     */
    private boolean resumeOnStart;
    private EnhancedVideoView.VideoViewCallback videoViewCallback = new EnhancedVideoView.VideoViewCallback() {

        @Override
        public void onBufferingEnd(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onBufferingStart(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            finish();
        }

        @Override
        public void onPlaybackStateChanged(boolean isPlaying) {
        }

        // Removing before posting leaves only one pending hide, so the three-second countdown
        // restarts at every play.
        @Override
        public void onPlay(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, HIDE_CONTROLS_DELAY);
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.INVISIBLE);
            showControls(700);
        }
    };

    /**
     * Slides both bars back to translationY 0 over duration ms. The auto-hide is armed only while
     * playing; when paused it is cancelled, so the controls stay up.
     */
    private void showControls(long duration) {
        if (videoView.isPlaying()) {
            handler.postDelayed(hideControlsRunnable, HIDE_CONTROLS_DELAY);
        } else {
            handler.removeCallbacks(hideControlsRunnable);
        }
        toolbar2.animate()
                .translationY(0)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controlsVisible = false;
                    }
                }).start();

        controllerContainer.animate().translationY(0).setDuration(duration).start();
    }

    /**
     * Explicit intent to this activity, carrying the file URI as data and the title as
     * EXTRA_TITLE, both of which initPlayer reads back.
     */
    private static Intent createIntent(Context context, String videoPath, String videoTitle, int orientationMode) {
        return new Intent(context, VideoPlayer.class)
                .setData(Uri.fromFile(new File(videoPath)))
                .putExtra(Intent.EXTRA_TITLE, videoTitle);
    }

    public static void startVideo(Context context, String videoPath, String videoTitle) {
        context.startActivity(createIntent(context, videoPath, videoTitle));
    }

    /**
     * The OK button offers a chooser of apps that can open the file, and the no button just closes
     * the dialog; any dismissal finishes the activity.
     */
    private void showErrorDialog(final String filePath) {
        showAlertDialog(this, StringIds.vp_error_playing_video_message, android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PackageManager pm = getPackageManager();
                Intent intent = createOpenWithIntent(pm, filePath);
                if (intent != null && intent.resolveActivity(pm) != null) {
                    startActivity(Intent.createChooser(intent, getString(StringIds.vp_open_with)));
                }
            }
        }, android.R.string.no, null, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        progressBar.setVisibility(View.INVISIBLE);
    }

    private static Intent createIntent(Context context, String videoPath, String videoTitle) {
        return createIntent(context, videoPath, videoTitle, -1);
    }

    private Intent createOpenWithIntent(PackageManager pm, String filePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(filePath);
        intent.setDataAndType(getUriForFile(file, this), "video/*");

        if (intent.resolveActivity(pm) == null) {
            intent.setDataAndType(getUriForFile(file, this), "*/*");
        }

        intent.setFlags(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Returns null for a null file. The authority must match a FileProvider declared for this
     * package, and the file must lie under its configured paths, or FileProvider throws
     * IllegalArgumentException.
     */
    public static Uri getUriForFile(File file, Context app) {
        if (file != null) {
            String authority = app.getPackageName() + ".fileprovider";
            return FileProvider.getUriForFile(app, authority, file);
        }
        return null;
    }

    /**
     * Cancels any pending auto-hide, then moves the toolbar up by its height and the controller
     * container down by the same dimension, off the screen edges. A duration of 0, used at init
     * and on errors, hides them instantly.
     */
    private void hideControls(long duration) {
        int toolbarHeight = getResources().getDimensionPixelOffset(DimenIds.toolbar_height);
        int progressHeight = getResources().getDimensionPixelOffset(DimenIds.toolbar_height);

        handler.removeCallbacks(hideControlsRunnable);
        toolbar2.animate()
                .translationY(-toolbarHeight)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controlsVisible = true;
                    }
                }).start();

        controllerContainer.animate().translationY(progressHeight).setDuration(duration).start();
    }

    /**
     * Registers the callbacks and listeners before setVideoURI so prepare and error events reach
     * them, and keeps the screen on while a video is loaded.
     */
    private void prepareVideo(final boolean autoPlay) {
        if (isPlayable(videoPath)) {
            videoView.setVideoViewCallback(videoViewCallback);
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    clearKeepScreenOn();
                    hideControls(0);
                    showErrorDialog(videoPath);
                    // Returning true reports the error as handled by this listener.
                    return true;
                }
            });

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The first prepare starts from the beginning. Later ones seek to the position
                    // that releasePlayer saved; for example, a stop at 42000 ms saves 42000, and
                    // the next onStart seeks there.
                    if (!firstLoad) {
                        videoView.seekTo(savedPosition);
                    }
                    firstLoad = false;

                    if (autoPlay) {
                        videoView.start();
                    }
                }
            });

            videoView.requestFocus();
            videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
            setKeepScreenOn();

        } else {
            clearKeepScreenOn();
            hideControls(0);
            showErrorDialog(videoPath);
        }
    }

    /**
     * True only when the path is non-empty, the file exists and FileTypes classifies it as a video
     * type; a null or empty path gives false.
     */
    private boolean isPlayable(String videoPath) {
        return !TextUtils.isEmpty(videoPath) &&
                new File(videoPath).exists()
                && MediaTypes.isVideo(FileTypes.getType(new File(videoPath)));
    }

    private void releasePlayer() {
        // The position is read before releasePlayback so the next prepare can seek back to it.
        savedPosition = videoView.getCurrentPosition();
        videoView.releasePlayback();
        clearKeepScreenOn();
    }

    private void clearKeepScreenOn() {
        if (screenOnFlagSet) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            screenOnFlagSet = false;
        }
    }

    private void setKeepScreenOn() {
        if (!screenOnFlagSet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            screenOnFlagSet = true;
        }
    }

    /**
     * Hides the controls instantly. If the intent has no data, the activity finishes once the
     * dialog is dismissed; a path that is not playable gets the error dialog. Otherwise the title
     * comes from EXTRA_TITLE or the default string, and playback is prepared.
     */
    private void initPlayer() {
        hideControls(0);
        Uri intentData = getIntent().getData();
        if (intentData == null) {
            showAlertDialog(this, StringIds.vp_unable_playing_video, android.R.string.ok, null, 0, null, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            return;
        }

        videoPath = UriPaths.getPath(this, intentData);

        if (!isPlayable(videoPath)) {
            showErrorDialog(videoPath);
            return;
        }

        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = getString(StringIds.vp_default_player_title);
        }
        setToolbarTitle(title);

        prepareVideo(!resumeOnStart);
    }

    /**
     * Because of how controlsVisible is set, a tap after a hide shows the controls and a tap after
     * a show hides them.
     */
    private void toggleControls() {
        if (controlsVisible) {
            showControls(700);
        } else {
            hideControls(700);
        }
    }

    /**
     * Does nothing for a null or finishing activity or for messageId 0, and a 0 button id omits
     * that button. Any open dialog is dismissed first, so alertDialog holds at most one. If this
     * activity is finishing, dismissListener is called directly instead of showing.
     */
    public void showAlertDialog(Activity activity, int messageId, int okId, DialogInterface.OnClickListener okListener, int cancelId, DialogInterface.OnClickListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing() || messageId == 0) {
            return;
        }

        if (alertDialog != null)
            alertDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.Theme_AppCompat_Light_Dialog_MinWidth);
        builder.setMessage(messageId);
        if (okId != 0) {
            builder.setPositiveButton(okId, okListener);
        }
        if (cancelId != 0) {
            builder.setNegativeButton(cancelId, cancelListener);
        }
        alertDialog = builder.create();
        alertDialog.setOnDismissListener(dismissListener);

        if (!isFinishing()) {
            alertDialog.show();
        } else if (dismissListener != null) {
            dismissListener.onDismiss(alertDialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before getToolbar, because the base class assigns the toolbar
        // there.
        setContentView(LayoutIds.vp_video_player);

        toolbar2 = getToolbar();
        if (toolbar2 != null) {
            // An alpha of 170 out of 255 makes the toolbar translucent over the video.
            toolbar2.getBackground().setAlpha(170);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        View layout = findViewById(ViewIds.root);

        // Fed from onTouchEvent; only a confirmed single tap toggles the controls, so double taps
        // do not toggle twice.
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleControls();
                return true;
            }
        });

        videoView = findViewById(ViewIds.videoView);
        controller = new PlayerControlView(this);
        controller.attachToView(layout);
        controller.setSeekCallbacks(new PlayerControlView.SeekBarCallbacks() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            // Dragging the seek bar keeps the controls up; onStopTrackingTouch rearms the
            // auto-hide only while playing.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideControlsRunnable);
                showControls(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (videoView != null && videoView.isPlaying()) {
                    handler.postDelayed(hideControlsRunnable, HIDE_CONTROLS_DELAY);
                }
            }
        });

        // Touches on the controller are consumed and keep the controls shown, cancelling any
        // pending hide.
        controller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handler.removeCallbacks(hideControlsRunnable);
                showControls(0);
                return true;
            }
        });
        controllerContainer = findViewById(ViewIds.controller_view);
        controllerContainer.addView(controller);
        videoView.setMediaController(controller);

        progressBar = findViewById(ViewIds.progress_bar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * The first back press shows a toast and is consumed, and a second press within 2000 ms passes
     * to the default handling. For example, presses at 10000 and 11500 ms differ by 1500, so the
     * second one goes through.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long now = SystemClock.elapsedRealtime();
            if ((now - lastBackPressMillis) > 2000L) {
                lastBackPressMillis = now;
                Toast.makeText(getApplicationContext(), StringIds.vp_press_back_again, Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stops the current video and resets the position to 0; setIntent makes initPlayer read the
     * new data on the next onStart.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        savedPosition = 0;
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing the dialog here keeps it from outliving the stopped activity's window.
        hideControls(700);
        if (alertDialog != null)
            alertDialog.dismiss();
        // Computed before releasePlayer, which ends playback and would make isPlaying false.
        resumeOnStart = !videoView.isPlaying();
        releasePlayer();
    }

    /**
     * All activity touches go to the gesture detector, which decides whether a tap toggles the
     * controls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
