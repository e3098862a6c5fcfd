/*
 * Shows media playback controls inflated into itself, drives a MediaPlayerControl from a pause
 * button, a seek bar and media keys, and keeps the time labels and progress bar current.
 * attachToView inflates and binds the controls and records the anchor, and show and hide have
 * their effect only once an anchor exists. setMediaPlayer must come before anything that reaches
 * the player. messageHandler runs two messages: 1 hides the controller, and 2 refreshes progress
 * and re-queues itself at the next whole second while the controller is showing, playing and not
 * being dragged. Each show call restarts the timed hide, and dragging the seek bar suspends the
 * progress updates.
 */
package com.galvolix.videoplayer.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.media.ViewIds;
import app.media.res.ResourceIds;
import app.res.values.LayoutIds;

import java.util.Formatter;
import java.util.Locale;

class PlayerControlView extends FrameLayout {

    /**
     * Created in bindViews and shared by every formatTime call, so time formatting needs bound
     * views first.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    private MediaController.MediaPlayerControl player;
    private Context context;
    /**
     * Set by show only when an anchor exists and cleared by hide; the periodic progress update
     * stops once it is false.
     */
    private boolean showing;
    private ProgressBar progressBar;
    private TextView durationLabel;
    private TextView currentTimeLabel;
    private FrameLayout pauseButton;
    private ImageView playButton;
    /**
     * True while the seek bar is dragged; updateProgress then returns 0 without touching the
     * views.
     */
    private boolean dragging;
    private WindowManager.LayoutParams layoutParams;
    private View anchorView;
    private View controllerView;
    private Handler uiHandler;
    private SeekBarCallbacks seekCallbacks;
    /**
     * Because updatePlayButton posts this runnable again after 500 ms, the icon and progress keep
     * refreshing while controllerView and pauseButton are set.
     */
    private Runnable iconUpdater = new Runnable() {

        @Override
        public void run() {

            if (controllerView != null) {
                updatePlayButton();
                updateProgress();
            }
        }
    };
    /**
     * Created during construction with the no-argument Handler constructor, so it uses the Looper
     * of the thread that builds the view.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            int pos;
            switch (msg.what) {
                case 1:
                    hide();
                    break;
                case 2:
                    pos = updateProgress();
                    if (!dragging && showing && player.isPlaying()) {

                        // Aligns the next tick to a whole second: at position 2300 ms the delay is
                        // 700 ms.
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, 1000 - pos % 1000);
                    }
                    break;
            }
        }
    };
    private View.OnClickListener pauseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            togglePlayPause();
            // The controller then hides after 3000 ms of no further interaction.
            show(3000);
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

            if (seekCallbacks != null) {
                seekCallbacks.onProgressChanged(bar, progress, fromUser);
            }
            if (!fromUser) {
                return;
            }

            // The bar runs from 0 to 1000; with a 120000 ms duration, progress 250 seeks to 30000
            // ms. The long product avoids int overflow.
            long newPosition = ((long) player.getDuration() * progress) / 1000L;
            player.seekTo((int)newPosition);
            if (currentTimeLabel != null) {
                currentTimeLabel.setText(formatTime((int)newPosition));
            }
        }

        public void onStartTrackingTouch(SeekBar bar) {

            if (seekCallbacks != null) {
                seekCallbacks.onStartTrackingTouch(bar);
            }

            // One hour keeps the controls up during the drag, and removing message 2 stops
            // periodic updates from moving the bar under the finger.
            show(3600000);
            dragging = true;
            messageHandler.removeMessages(2);
        }

        public void onStopTrackingTouch(SeekBar bar) {

            if (seekCallbacks != null) {
                seekCallbacks.onStopTrackingTouch(bar);
            }
            dragging = false;
            updateProgress();
            updatePlayButton();
            show(3000);
            // Restarts the periodic progress loop stopped in onStartTrackingTouch.
            messageHandler.sendEmptyMessage(2);
        }
    };

    public PlayerControlView(Activity context) {
        this(context, true);
    }

    public PlayerControlView(Activity context, boolean useFastForward) {
        super(context);

        // Rewind and fast-forward listeners are created but never attached to a view
        new View.OnClickListener() {
            public void onClick(View v) {
                int pos = player.getCurrentPosition();
                pos -= 5000; // milliseconds
                player.seekTo(pos);
                updateProgress();

                show(3000);
            }
        };

        new View.OnClickListener() {
            public void onClick(View v) {
                int pos = player.getCurrentPosition();
                pos += 15000; // milliseconds
                player.seekTo(pos);
                updateProgress();

                show(3000);
            }
        };

        // Used by makeControllerView to get the layout inflater.
        this.context = context;
        // Both constructors end here: uiHandler is what updatePlayButton needs once views are bound.
        uiHandler = new Handler();
        initLayoutParams();
    }

    /**
     * Converts input time to <hours>:<minutes>:<seconds> format.
     *
     * @param timeMs Input time in milliseconds.
     * @return Formatted time string.
     */
    private String formatTime(int timeMs) {

        // E.g. 3725000 ms gives 3725 s, shown as 1:02:05; 65000 ms shows as 01:05.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The formatter appends to formatBuilder, so it is cleared first or earlier results would
        // stay in the returned string.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Any control missing from the layout stays null, and later calls check for that before using
     * it.
     */
    private void bindViews(View controllerView) {

        pauseButton = controllerView.findViewById(ViewIds.pause);
        if (pauseButton != null) {

            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }
        playButton = controllerView.findViewById(ViewIds.iv_play);
        progressBar = controllerView.findViewById(ViewIds.mediacontroller_progress);
        if (progressBar != null) {

            if (progressBar instanceof SeekBar) {

                SeekBar progressSeek = (SeekBar)progressBar;
                progressSeek.setOnSeekBarChangeListener(seekBarListener);
                progressBar.setProgress(0);
            }

            // A maximum of 1000 puts progress in tenths of a percent, the scale that
            // updateProgress and seekBarListener both assume.
            progressBar.setMax(1000);
        }
        durationLabel = controllerView.findViewById(ViewIds.time);
        currentTimeLabel = controllerView.findViewById(ViewIds.time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    private void initLayoutParams() {

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        layoutParams.token = null;
        layoutParams.windowAnimations = 0;
    }

    private void togglePlayPause() {

        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayButton();
    }

    /**
     * Only ever disables the button. IncompatibleClassChangeError, which is thrown when the
     * player's class has no canPause, is caught and the button is left unchanged.
     */
    private void updatePauseButton() {

        try {

            if (pauseButton != null && player != null && !player.canPause()) {
                pauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {

        }
    }

    private void updatePlayButton() {

        // Needs bound views; each call posts iconUpdater again.
        if (controllerView != null && pauseButton != null) {

            if (player.isPlaying()) {
                playButton.setImageResource(ResourceIds.vp_ic_video_pause);
            } else {
                playButton.setImageResource(ResourceIds.vp_ic_play);
            }

            uiHandler.postDelayed(iconUpdater, 500);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Marks the controller as hidden and stops the progress updates.
     */
    public void hide() {

        if (anchorView == null) {
            return;
        }

        // Only stops message 2 and clears the flag; it does not remove any view.
        if (showing) {

            try {
                messageHandler.removeMessages(2);
            } catch (IllegalArgumentException ex) {
                Log.w("MediaController", "already removed");
            }
            showing = false;
        }
    }

    /**
     * Show the controller on screen. A non-zero timeout schedules hiding after that many
     * milliseconds.
     */
    public void show(int timeout) {

        // The first show refreshes progress, focuses pause and applies canPause; later calls only
        // refresh the icon and restart timers.
        if (!showing && anchorView != null) {

            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }

            updatePauseButton();
            showing = true;
        }
        updatePlayButton();

        messageHandler.sendEmptyMessage(2);
        Message msg = messageHandler.obtainMessage(1);
        // Removing queued hides first makes the latest timeout win; with zero, a hide already
        // queued stays in place.
        if (timeout != 0) {

            messageHandler.removeMessages(1);
            messageHandler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Replaces all children with a freshly inflated controller that fills this view.
     */
    public void attachToView(View anchor) {

        final FrameLayout.LayoutParams frameParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

        anchorView = anchor;
        removeAllViews();
        View controllerView = makeControllerView();
        addView(controllerView, frameParams);
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {

        this.player = player;
        updatePlayButton();
    }

    public void setSeekCallbacks(SeekBarCallbacks callbacks) {
        seekCallbacks = callbacks;
    }

    /**
     * Inflated without a parent because attachToView adds it with its own layout params;
     * subclasses may return another layout but still get bindViews.
     */
    protected View makeControllerView() {

        LayoutInflater inflate =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflate.inflate(LayoutIds.vp_media_controller, null);
        bindViews(controllerView);
        return controllerView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        // Only the first down event acts, but the keys handled below are consumed on every action
        // and repeat.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {

            if (uniqueDown) {

                togglePlayPause();
                show(3000);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {

            if (uniqueDown && !player.isPlaying()) {

                player.start();
                updatePlayButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {

            if (uniqueDown && player.isPlaying()) {

                player.pause();
                updatePlayButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // don't show the controller for volume adjustment
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {

            if (uniqueDown) {
                hide();
            }
            return true;
        }

        // Any other key brings up the controls for 3 s and is then passed on.
        show(3000);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the position in ms. E.g. position 30000 of 120000 sets progress 250; the buffer
     * percentage is multiplied by 10 to match the 0 to 1000 scale.
     */
    public int updateProgress() {

        if (player == null || dragging) {
            return 0;
        }

        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progressBar != null) {

            // An unknown or zero duration leaves the bar as it is and avoids dividing by zero.
            if (duration > 0) {

                long pos = (position * 1000L) / duration;
                progressBar.setProgress((int)pos);
            }
            int percent = player.getBufferPercentage();
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (durationLabel != null) {
            durationLabel.setText(formatTime(duration));
        }

        if (currentTimeLabel != null) {
            currentTimeLabel.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Rebinds only when a controller has already been inflated.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        if (controllerView != null) {
            bindViews(controllerView);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {

        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's name.
        event.setClassName(PlayerControlView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {

        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(PlayerControlView.class.getName());
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {

        // Returns false so the trackball event stays unconsumed.
        show(3000);
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {

        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }

        // Runs after enabling so that a player unable to pause keeps its pause button disabled.
        updatePauseButton();
        super.setEnabled(enabled);
    }

    /**
     * Receives every seek bar event before this controller's own handling.
     */
    public interface SeekBarCallbacks {

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

}
