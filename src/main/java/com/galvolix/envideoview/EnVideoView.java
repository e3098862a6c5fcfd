/*
 * Hosts a VideoView with a play/pause button, an optional trim button and a seek bar with time
 * labels, and limits playback to a trim window from startPosition to endPosition inside the full
 * duration. Loading a path wires the error, prepared and completion callbacks, which fan out to
 * listener lists. On the first prepare, the internal listener calls initTrim with the media
 * duration unless initTrim was already called, then reapplies the window. While playing,
 * ProgressHandler polls the position every 10 ms, and updateProgress moves the seek bar and pauses
 * at endPosition. Controls fade out two seconds after play starts and toggle on single taps.
 */
package com.galvolix.envideoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class EnVideoView extends FrameLayout {

    /**
     * Drives the position polling loop through CHECK_VIDEO messages and holds this view only
     * weakly.
     */
    private final ProgressHandler progressHandler = new ProgressHandler(this);
    /**
     * Only schedules hideControlsDelayed; the no-argument constructor binds it to the looper of
     * the thread that builds the view.
     */
    private Handler uiHandler = new Handler();
    /**
     * Width over height; the default is about 1.778. A value of 0 turns off the fitting in
     * onMeasure.
     */
    private double aspectRatio = 16f / 9f;
    private Uri videoUri;
    private ObjectAnimator controlsAnimator;
    private ObjectAnimator seekbarAnimator;
    /**
     * Reset by setVideoURI and set once per load by the wrapping prepared listener; seekTo and
     * onSeekProgress do nothing while it is false.
     */
    private boolean prepared = false;
    /**
     * When true, the next startPlayback seeks to startPosition first; completion and reaching
     * endPosition set it again.
     */
    private boolean atStart = true;
    /**
     * Holds the target of the latest fade, not the current alpha, so a toggle during an animation
     * reverses it.
     */
    private boolean controlsVisible = true;
    /**
     * Stays false until initTrim gets a positive duration; setTrimPositions and reloadTrim return
     * early until then.
     */
    private boolean hasDuration;
    private int totalDuration;
    /**
     * startPosition and endPosition bound the trim window in milliseconds; minPosition and
     * maxPosition are 0 and the full duration.
     */
    private int startPosition;
    private int endPosition;
    private int minPosition;
    private int maxPosition;
    /**
     * setupVideoListeners also keeps the internal listeners in these lists, and the VideoView
     * callbacks call every entry in list order.
     */
    private List<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<>();
    private List<MediaPlayer.OnErrorListener> errorListeners = new ArrayList<>();
    VideoView videoView;
    LinearLayout playControls;
    LinearLayout seekbarContainer;
    ImageView playButton;
    ImageView trimButton;
    SeekBar seekBar;
    TextView currentTimeText;
    TextView totalTimeText;

    public EnVideoView(Context context) {
        super(context);
        initViews();
    }

    public EnVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EnVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void fadeOutControls(int duration) {
        // A pending auto-hide is dropped so it cannot fire again after this explicit fade.
        uiHandler.removeCallbacks(hideControlsDelayed);
        // While paused or after an error, a fade-out request instead makes sure the controls are
        // shown.
        if (videoView == null || !videoView.isPlaying()) {
            if (!isControlsVisible())
                fadeInControls(0);
            return;
        }
        if (!isControlsVisible())
            return;
        // Cancelling the running fades first keeps two animators from fighting over the same
        // alpha.
        if (seekbarAnimator != null)
            seekbarAnimator.cancel();
        if (controlsAnimator != null)
            controlsAnimator.cancel();
        // Set before the animation runs so a tap during the fade already counts the controls as
        // hidden.
        controlsVisible = false;
        seekbarAnimator = ObjectAnimator.ofFloat(seekbarContainer, "alpha", 1f, 0f).setDuration(duration);
        seekbarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Playback is checked again because it may have paused during the fade; hiding
                // only while playing keeps a paused player's controls in layout.
                if (videoView != null && videoView.isPlaying())
                    seekbarContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (videoView != null && videoView.isPlaying())
                    seekbarContainer.setVisibility(View.INVISIBLE);
            }
        });
        controlsAnimator = ObjectAnimator.ofFloat(playControls, "alpha", 1f, 0f).setDuration(duration);
        controlsAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (videoView != null && videoView.isPlaying())
                    playControls.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (videoView != null && videoView.isPlaying())
                    playControls.setVisibility(View.INVISIBLE);
            }
        });
        seekbarAnimator.start();
        controlsAnimator.start();
    }

    /**
     * Posted 2000 ms after play starts or after a seek drag ends; fades the controls out over 1000
     * ms.
     */
    private Runnable hideControlsDelayed = new Runnable() {
        public void run() {
            fadeOutControls(1000);
        }
    };

    private void fadeInControls(int duration) {
        // The play button icon is refreshed and the auto-hide rescheduled before the visibility
        // check, so these run even when the controls are already shown.
        uiHandler.removeCallbacks(hideControlsDelayed);
        if (videoView != null && videoView.isPlaying()) {
            uiHandler.postDelayed(hideControlsDelayed, 2000);
            playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.envv_trim_pause_button));
        } else
            playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.envv_trim_play_button));
        if (isControlsVisible())
            return;
        // Cancelling a fade-out fires its cancel listener, which may set INVISIBLE; the VISIBLE
        // calls below come after it so they win.
        if (seekbarAnimator != null)
            seekbarAnimator.cancel();
        if (controlsAnimator != null)
            controlsAnimator.cancel();
        controlsVisible = true;
        seekbarContainer.setVisibility(View.VISIBLE);
        seekbarAnimator = ObjectAnimator.ofFloat(seekbarContainer, "alpha", 0f, 1f).setDuration(duration);
        seekbarAnimator.start();
        playControls.setVisibility(View.VISIBLE);
        controlsAnimator = ObjectAnimator.ofFloat(playControls, "alpha", 0f, 1f).setDuration(duration);
        controlsAnimator.start();
    }

    /**
     * Seek bar progress is relative to startPosition: with a window of 5000 to 9000 ms, progress
     * 3000 maps to 8000 ms.
     */
    private void onSeekProgress(int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false, so updateProgress never feeds
        // back into a seek.
        if (!prepared || !fromUser)
            return;
        int seekPos = progress + startPosition;
        // Polling stops during a drag so it cannot pull the thumb back; onStopTrackingTouch
        // restarts it if the video still plays.
        progressHandler.removeMessages(ProgressHandler.CHECK_VIDEO);
        if (seekPos <= startPosition) {
            updateProgress(startPosition);
            seekPos = startPosition;
            atStart = false;
        } else if (seekPos >= endPosition) {
            updateProgress(endPosition);
            seekPos = endPosition;
        } else {
            atStart = false;
            updateTimeLabels();
        }
        // seekPos is clamped into the window above, so seekTo's range check passes once prepared.
        seekTo(seekPos);
    }

    private void setupVideoListeners() {
        atStart = true;
        // The view is looked up again on each call because the error listener clears this field.
        videoView = findViewById(ViewIds.envv_video_loader);
        // Removing before adding keeps the internal listener in the list only once and moves it to
        // the end, after listeners registered earlier.
        errorListeners.remove(internalErrorListener);
        errorListeners.add(internalErrorListener);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                for (MediaPlayer.OnErrorListener listener : errorListeners) {
                    if (listener != null)
                        listener.onError(mp, what, extra);
                }
                // The error is always reported as handled to the media player, whatever the
                // listeners return.
                return true;
            }
        });
        preparedListeners.remove(internalPreparedListener);
        preparedListeners.add(internalPreparedListener);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
                Log.i("TotalDuration::" , player.getDuration()+"");
                // Repeated prepare callbacks for the same load are ignored; setVideoURI clears the
                // flag for the next one.
                if (prepared)
                    return;
                prepared = true;
                for (MediaPlayer.OnPreparedListener listener : preparedListeners) {
                    if (listener != null)
                        listener.onPrepared(player);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onPlaybackCompleted();
            }
        });
    }

    private void startPlayback() {
        if (videoView == null)
            return;
        // After completion or reaching the end, play restarts from the trim start instead of the
        // current position.
        if (atStart) {
            atStart = false;
            seekTo(startPosition);
        }
        // Starts the poll loop; ProgressHandler keeps resending only while the video reports it is
        // playing.
        progressHandler.sendEmptyMessage(ProgressHandler.CHECK_VIDEO);
        uiHandler.postDelayed(hideControlsDelayed, 2000);
        videoView.start();
        playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.envv_trim_pause_button));
    }

    private void pausePlayback() {
        // Returns early when not playing, so calling pause twice does nothing.
        if (videoView == null || !videoView.isPlaying())
            return;
        progressHandler.removeMessages(ProgressHandler.CHECK_VIDEO);
        // Controls are shown at once, with no fade, when playback pauses.
        fadeInControls(0);
        videoView.pause();
        // Set after pause because fadeInControls ran while the video was still playing and showed
        // the pause icon.
        playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.envv_trim_play_button));
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates the layout into this view, so the child lookups below search it.
        View view = inflater.inflate(Layouts.envv_enhvideoview, this);
        playControls = view.findViewById(ViewIds.envv_play_edit);
        playButton = view.findViewById(ViewIds.envv_icon_video_play);
        trimButton = view.findViewById(ViewIds.envv_icon_video_trim);
        seekbarContainer = view.findViewById(ViewIds.envv_seekbar_container);
        currentTimeText = view.findViewById(ViewIds.envv_time_current);
        seekBar = view.findViewById(ViewIds.envv_seek_bar);
        totalTimeText = view.findViewById(ViewIds.envv_time_total);
        setupVideoListeners();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekProgress(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holding the thumb keeps the controls on screen during the drag.
                uiHandler.removeCallbacks(hideControlsDelayed);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After a drag while paused, neither polling nor auto-hide restarts.
                if (videoView == null || !videoView.isPlaying())
                    return;
                progressHandler.sendEmptyMessage(ProgressHandler.CHECK_VIDEO);
                uiHandler.postDelayed(hideControlsDelayed, 2000);
            }
        });
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            public boolean onSingleTapUp(MotionEvent e)
            {
                toggleControls();
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Every touch on this view is consumed, and only a single tap toggles the
                // controls.
                return true;
            }});
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        // The trim button stays hidden until setOnTrimClickListener gets a non-null listener.
        trimButton.setVisibility(GONE);
    }

    private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Video loading error. Lets perform the following:
            // 1.- Remove CHECK_VIDEO handler
            // 2.- Disable seek bar
            // 3.- Make sure the controls are visible
            // 4.- Make sure seek bar progress is at 0
            // 5.- make sure the video view is remove so clicking play button will show a warning
            if (videoView != null)
                videoView.setVisibility(INVISIBLE);
            // With the field null, a later setVideoPath, or reloadTrim after a completed prepare,
            // finds the view again and reloads.
            videoView = null;
            progressHandler.removeMessages(ProgressHandler.CHECK_VIDEO);
            seekBar.setEnabled(false);
            seekBar.setProgress(0);
            // With progress at 0, the current-time label reads 00:00.
            updateTimeLabels();
            fadeInControls(0);
            return true;
        }
    };

    private MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            handlePrepared(mp);
        }
    };

    /**
     * Runs through the wrapping listener, which has already set prepared, so the seeks below are
     * allowed.
     */
    private void handlePrepared(MediaPlayer mp) {
        // The wrapping listener already lets this run once per load.
        prepared = true;
        // Without an earlier initTrim call, the window becomes the whole clip, from 0 to the media
        // duration.
        if (!hasDuration)
            initTrim(mp.getDuration(), 0, mp.getDuration());
        // Reapplies the window now that the media is loaded, setting the seek bar's max and moving
        // the thumb to the start.
        setTrimPositions(startPosition, endPosition);
        updateTimeLabels();
    }

    /**
     * Turns milliseconds into mm:ss, or h:mm:ss from one hour up: 65000 gives 01:05 and 3725000
     * gives 1:02:05.
     */
    private String formatTime(int duration) {
        duration /= 1000;
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;

        Formatter fmt = new Formatter();
        String output;

        if (hours > 0)
            output = fmt.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            output = fmt.format(Locale.US, "%02d:%02d", minutes, seconds).toString();

        return output;
    }

    /**
     * Updates seek bar progress and current time start/end labels. Pauses playback
     * when the end position is reached
     * @param newPos New position
     */
    private void updateProgress(int newPos) {
        // Reaching or passing endPosition pauses playback and pins the position to the end, which
        // also ends the poll loop.
        if (newPos >= endPosition) {
            pausePlayback();
            atStart = true;
            newPos = endPosition;
        }
        // Position 8000 with startPosition 5000 gives progress 3000.
        if (seekBar.isEnabled())
            seekBar.setProgress(newPos - startPosition);
        updateTimeLabels();
    }

    private void updateTimeLabels() {
        // Progress is relative, so this shows time since the trim start, while the total shows the
        // window's length.
        currentTimeText.setText(formatTime(seekBar.getProgress()));
        totalTimeText.setText(formatTime(endPosition - startPosition));
    }

    private boolean isControlsVisible() {
        return controlsVisible;
    }

    private void toggleControls() {
        // Taps fade over 500 ms, faster than the 1000 ms auto-hide.
        if (isControlsVisible())
            fadeOutControls(500);
        else
            fadeInControls(500);
    }

    private void togglePlayback() {
        // No video view means no video loaded or a load error; the user gets a dialog instead of
        // playback.
        if (videoView == null) {
            Context context = getContext();
            try {
                // The cast fails when the context is not an Activity, and the catch below then
                // falls back to a toast on the application context.
                Activity activity = (Activity) context;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                builder.setTitle(Strings.envv_unable_play_video_title);
                builder.setMessage(Strings.envv_unable_play_video_message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }});
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                // Showing a dialog for a finishing activity is skipped.
                if (!activity.isFinishing())
                    dialog.show();
            } catch (Exception e) {
                Toast t = Toast.makeText((context.getApplicationContext()), Strings.envv_cannot_play_video, Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
            return;
        }
        if (videoView.isPlaying())
            pausePlayback();
        else
            startPlayback();
    }

    /**
     * Called when video finished playing. Make sure the controls are visible and set {@link #atStart} to true
     * so if the user hits the play button again, it will restart from start position
     */
    private void onPlaybackCompleted() {
        fadeInControls(500);
        atStart = true;
    }

    public void pause() {
        pausePlayback();
    }

    /**
     * Updates the visual elements given the start, end and current point trim video object
     *
     * @param newStart New start position
     * @param newEnd New end position
     */
    public void setTrimPositions(int newStart, int newEnd) {
        if (!hasDuration)
            return; // if this method is called before initTrim we just return
        boolean posChanged = false;
        // Clamping example with maxPosition 10000: start 12000 and end 9000 become 0 and 9000;
        // start 3000 and end 2000 become 3000 and 10000.
        if (newStart < minPosition || newStart > maxPosition || newStart > newEnd || newEnd > maxPosition) {
            if (newStart < 0 || newStart > maxPosition)
                newStart = 0;
            // This check uses the already corrected newStart.
            if (newStart > newEnd || newEnd > maxPosition)
                newEnd = maxPosition;
        }
        endPosition = newEnd;
        if (startPosition != newStart) {
            startPosition = newStart;
            posChanged = true;
        }
        // Seeks only when the start moved; seekTo checks against the window just updated.
        if (posChanged)
            seekTo(startPosition);
        // The seek bar spans only the window, so progress 0 is startPosition and the max is
        // endPosition.
        seekBar.setMax(endPosition - startPosition);
        // Resets the thumb to 0; an empty window, with start equal to end, pauses playback at
        // once.
        updateProgress(startPosition);
    }

    /**
     * Calls trim button click event
     */
    public void performTrimClick() {
        trimButton.callOnClick();
    }

    /**
     * Seeks video to new position. Valid positions are within startPosition and endPosition
     *
     * @param pos Position to move to
     */
    public void seekTo(int pos) {
        // Positions outside the window, calls before prepare and calls after an error are dropped
        // silently.
        if (pos < startPosition || pos > endPosition || videoView == null || !prepared)
            return;
        videoView.seekTo(pos);
    }

    /**
     * Applies new trim values and, if the video view was removed after an error, reloads the video
     * from the last known URI. Has no effect before {@link #initTrim(int, int, int)} is called
     *
     * @param newStart New trim start
     * @param newEnd New trim end
     */
    public void reloadTrim(int newStart, int newEnd) {
        if (!hasDuration)
            return;
        setTrimPositions(newStart, newEnd);
        // Reloads only when a load had prepared and the error listener then cleared the view,
        // since errors do not reset prepared.
        if (!prepared || videoView != null)
            return;
        seekBar.setEnabled(true);
        setupVideoListeners();
        videoView.setVisibility(View.VISIBLE);
        // setVideoURI runs setupVideoListeners again and resets prepared, so the reload goes
        // through a fresh prepare.
        setVideoURI(videoUri);
    }

    /**
     * Initializes the trim tool with video duration and default values
     *
     * @param duration Duration of video
     * @param defStart Initial trim start location
     * @param defEnd Initial trim end location
     */
    public void initTrim(int duration, int defStart, int defEnd) {
        if (duration <= 0)
            return;
        // Example: duration 10000 with defaults -2000 and 9000 spans 11000, so the window becomes
        // 0 to 10000; narrower bad values are clamped by setTrimPositions.
        if ((defEnd - defStart) > duration) {
            defStart = 0;
            defEnd = duration;
        }
        minPosition = 0;
        maxPosition = duration;
        totalDuration = duration;
        hasDuration = true;
        setTrimPositions(defStart, defEnd);
    }

    public void addOnErrorListener(MediaPlayer.OnErrorListener listener) {
        // Null and duplicate listeners are ignored; listeners are called in the order they were
        // added.
        if (listener == null || errorListeners.contains(listener))
            return;
        errorListeners.add(listener);
    }

    public void addOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        if (listener == null || preparedListeners.contains(listener))
            return;
        preparedListeners.add(listener);
    }

    public void stopPlayback() {
        if (videoView != null)
            videoView.stopPlayback();
    }

    /**
     * Returns current video position
     *
     * @return Current video position
     */
    public int getCurrentPosition() {
        // Reads 0 before prepare and after an error.
        return  videoView != null && prepared ? videoView.getCurrentPosition() : 0;
    }

    /**
     * Returns video Duration
     *
     * @return Video Duration
     */
    public int getDuration() {
        // Reads -1 after an error has cleared the video view.
        return videoView != null ? videoView.getDuration() : -1;
    }

    /**
     * Returns end position of trim video
     *
     * @return End position
     */
    public int getEndPosition() {
        return endPosition;
    }

    /**
     * Returns start position of trim video
     *
     * @return Start position
     */
    public int getStartPosition() {
        return startPosition;
    }

    /**
     * Returns original video duration
     *
     * @return Total duration
     */
    public int getTotalDuration() {
        return totalDuration;
    }

    /**
     * Returns trim duration. Value = (getEndPosition() - getStartPosition())
     *
     * @return Trim duration
     */
    public int getTrimDuration() {
        return endPosition - startPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // An unspecified height arrives as 0; using 1 keeps the ratio division below finite.
            if (height <= 0)
                height = 1;
            int widthPadding = getPaddingLeft() + getPaddingRight();
            int heightPadding = getPaddingTop() + getPaddingBottom();
            int boundsWidth = width - widthPadding;
            int boundsHeight = height - heightPadding;
            // Calculate ratio from viewport values of the video
            if (!(Math.abs(aspectRatio / ((double) boundsWidth / boundsHeight) - 1) < 0.01)) {
                // A 1080x1080 box at 16:9 is too tall, so height becomes 607; a 2000x900 box is
                // too wide, so width becomes 1600.
                if (aspectRatio / ((double) boundsWidth / boundsHeight) - 1 > 0)
                    boundsHeight = (int) (boundsWidth / aspectRatio);
                else
                    boundsWidth = (int) (boundsHeight * aspectRatio);
                height = boundsHeight + heightPadding;
                width = boundsWidth + widthPadding;
                // Both specs become EXACTLY, so the children are measured to the fitted size.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Defines the expected ratio of the video
     * 1 = Square size
     * 16 / 9 = HD video (default)
     * @param ratio Aspect ratio as a floating point, not negative; 0 turns the ratio off
     */
    public void setAspectRatio(double ratio) {
        if (ratio < 0)
            throw new IllegalArgumentException();
        // A layout pass is requested only when the ratio actually changes.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setOnTrimClickListener(OnClickListener listener) {
        trimButton.setOnClickListener(listener);
        // A null listener hides the button again.
        trimButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setVideoPath(String path) {
        if (path == null)
            return;
        // Wraps the path in a file URI, so only local files load this way.
        Uri videoURI = Uri.fromFile(new File(path));
        setVideoURI(videoURI);
    }

    private void setVideoURI(Uri uri) {
        if (uri == null)
            return;
        // Clearing prepared lets the new load's prepare callback run again.
        prepared = false;
        // Re-enables the seek bar after an earlier error disabled it.
        seekBar.setEnabled(true);
        setupVideoListeners();
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(uri);
        videoUri = uri;

        if (videoView != null) {
            // VideoView keeps this position as a pending seek until the media has been prepared.
            videoView.seekTo(200);
            videoView.requestFocus();
        }
    }


    /**
     * Static with a weak reference, so queued messages do not keep the view alive after it is
     * dropped.
     */
    private static class ProgressHandler extends Handler {
        private static final int CHECK_VIDEO = 2;
        private final WeakReference<EnVideoView> viewRef;

        ProgressHandler(EnVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            EnVideoView view = viewRef.get();
            if (view == null)
                return;

            // After a load error the loop ends here until playback starts again.
            if (view.videoView == null)
                return;

            view.updateProgress(view.videoView.getCurrentPosition());
            // Reschedules every 10 ms only while playing, so a pause, or the pause made by
            // updateProgress at endPosition, ends the loop.
            if (view.videoView.isPlaying())
                sendEmptyMessageDelayed(CHECK_VIDEO, 10L);
        }
    }
}
