/*
 * Presents a video trimming screen: it plays a local video file and lets the user choose a start
 * and end time with a two-thumb range bar, four nudge buttons and a playback seek bar, then
 * returns the chosen range as the activity result. onCreate binds the views, wires every listener,
 * aligns the timeline with the range bar and reads the intent extras, which sets the video source.
 * When the player reports it is prepared, initPlayer reads the durations, clamps the allowed range
 * and places the thumbs. startPos and endPos, both in milliseconds, are the shared state that
 * every handler reads and rewrites. Playback is kept inside them by a ProgressHandler polling loop
 * that pauses at endPos, and a menu action hands the current range to a second trimmer activity
 * and forwards its result.
 */
package com.galvolix.videotrimmer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.galvolix.Grabi.activity.BaseToolbarActivity;
import com.galvolix.videotrimmer.listener.ProgressListener;
import com.galvolix.videotrimmer.listener.RangeSeekBarListener;
import com.galvolix.videotrimmer.scale.CallbackScheduler;
import com.galvolix.videotrimmer.scale.FileUtil;
import com.galvolix.videotrimmer.view.MySeekBar;
import com.galvolix.videotrimmer.view.RangeSeekBarView;
import com.galvolix.videotrimmer.view.SeekHandle;
import com.galvolix.videotrimmer.view.TimeLineView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VidTrimmer extends BaseToolbarActivity {

    private static final String TAG = VidTrimmer.class.getSimpleName();

    /**
     * Intent extra keys: getStartIntent writes them, and readIntentArguments, initPlayer and
     * initRangePositions read them; onOptionsItemSelected writes the start and end positions under
     * the same literal strings.
     */
    private static final String ARG_VIDEO_PATH = "ARG_VIDEO_PATH";
    private static final String ARG_VIDEO_TOTAL_DURATION = "ARG_VIDEO_TOTAL_DURATION";
    private static final String ARG_VIDEO_MIN_DURATION = "ARG_VIDEO_MIN_DURATION";
    private static final String ARG_VIDEO_MAX_DURATION = "ARG_VIDEO_MAX_DURATION";
    private static final String ARG_START_POS = "ARG_START_POS";
    private static final String ARG_END_POS = "ARG_END_POS";
    private static final String ARG_TRIM_TITLE = "ARG_TRIM_TITLE";
    private static final String ARG_BTN_TRIM_TEXT = "ARG_BTN_TRIM_TEXT";

    MySeekBar progressBar;      // video progress bar
    RangeSeekBarView rangeSeekBar;  // video trim-bar
    RelativeLayout surfaceLayout;       // player surface
    VideoView videoView;                // player video view
    ImageView playIcon;
    TextView timeRangeText;          // range times text view
    RelativeLayout controlsLayout;
    TextView minTimeText;
    TextView maxTimeText;
    TextView playTimeText;
    TimeLineView timeLineView;
    LinearLayout cutButton;

    /**
     * Drives the playback poll. Message code 2 is queued by startPlayback and removed by
     * pauseVideo and by the player error path.
     */
    private final ProgressHandler handler = new ProgressHandler(this);
    /**
     * Created in setupListeners with a single entry that forwards to onPlayerTick.
     * notifyProgressListeners calls either every entry or only the last one.
     */
    private List<ProgressListener> progressListeners;

    private Bundle extras;
    /**
     * totalDuration, startPos and endPos are in milliseconds. totalDuration stays 0 until
     * initPlayer runs, and notifyProgressListeners and updateProgressTime skip their work while it
     * is 0.
     */
    private int totalDuration = 0;
    private int startPos = 0;
    private int endPos = 0;
    private String videoPath;
    /**
     * Set on the first prepare callback; onSeekBarProgress ignores seek bar moves until then.
     */
    private boolean videoPrepared;
    private androidx.appcompat.app.AlertDialog dialog;
    /**
     * Position restored in onResume. onPause stores the playhead here, and initPlayer stores its
     * initial seek target.
     */
    private int savedPosition = 0;
    /**
     * Both are clamped in initPlayer before any range logic uses them.
     */
    private int minDuration;
    private int maxDuration;

    /**
     * Holds only a weak reference, so a pending delayed message does not keep a finished activity
     * alive. Each message pushes the current position to all listeners and, while the video is
     * playing, queues the next one 10 ms later, so the loop stops once playback pauses.
     */
    private static class ProgressHandler extends Handler{

        private final WeakReference<VidTrimmer> trimmerRef;

        ProgressHandler(VidTrimmer trimmer){
            trimmerRef = new WeakReference<>(trimmer);
        }

        @Override
        public void handleMessage(Message msg) {
            final VidTrimmer trimmer = trimmerRef.get();
            if (null != trimmer && null != trimmer.videoView){
                trimmer.notifyProgressListeners(true);
                if (trimmer.videoView.isPlaying())
                    sendEmptyMessageDelayed(2, 10);
            }
        }
    }


    FrameLayout maxRightButton;
    FrameLayout minLeftButton;
    FrameLayout minRightButton;
    FrameLayout maxLeftButton;
    /**
     * Whether the next startPlayback jumps back to startPos. It is set after the end thumb moves,
     * when the seek bar reaches endPos, on completion and when a tick reaches endPos. It is
     * cleared when playback resumes from the current point.
     */
    private boolean leftThumbSelected = true;

    /*-------------------------------------SET VIDEO SOURCE---------------------------------------------*/
    private void setVideoSource(String source){
        // The player gets a file URI built from the path, while the timeline gets the raw path
        // parsed as a URI.
        videoView.setVideoURI(Uri.fromFile(new File(source)));
        if (null != videoView)
            videoView.requestFocus();

        /*----------------------SET THE DATA SOURCE FOR TIME LINE--------------------*/
        timeLineView.setVideo(Uri.parse(source));
    }

    /*-------------------------------------------SET THE DEFAULT VALUE--------------------------------------*/
    // default start and end time of video range
    private void initRangePositions(){
        // A default of -1 marks a missing extra; a missing or out-of-range value falls back to 0
        // for the start and to the whole video for the end.
        final int vStartPos = extras.getInt(ARG_START_POS, -1);
        final int vEndPos = extras.getInt(ARG_END_POS, -1);

        startPos = vStartPos < 0 || vStartPos > totalDuration ? 0 : vStartPos;
        endPos = vEndPos < 0 || vEndPos > totalDuration ? totalDuration : vEndPos;

        // An inverted pair keeps the start and stretches the end to the end of the video.
        if (endPos < startPos) endPos = totalDuration;
        int range = endPos - startPos;
        // Keeps startPos unless startPos plus the limit would run past the video, in which case
        // the range restarts at 0. For example, with total 60000, start 10000, end missing and max
        // 15000, the range is 50000, start 10000 is kept and end becomes 25000.
        if (range > maxDuration){
            startPos = startPos + maxDuration > totalDuration ? 0 : startPos;
            endPos = startPos + maxDuration;
        }else if (range < minDuration){
            startPos = startPos + minDuration > totalDuration ? 0 : startPos;
            endPos = startPos + minDuration;
        }

        updateProgressTime(startPos);

        // seek the video to the range start
        if (null != videoView) videoView.seekTo(startPos);
        // initialize thumbs range
        rangeSeekBar.setThumbValue(0 /* start thumb */, 0F);
        // Thumb values are percentages of totalDuration. The end thumb is first placed at the
        // max-duration fraction (15000 of 60000 gives 25) and updateThumbs is called before both
        // thumbs move to the real start and end percentages.
        rangeSeekBar.setThumbValue(1 /* end thumb */, 100F * maxDuration / totalDuration);
        rangeSeekBar.updateThumbs();
        rangeSeekBar.setThumbValue(0 /* start thumb */, 100F * startPos / totalDuration);
        rangeSeekBar.setThumbValue(1 /* end thumb */, 100F * endPos / totalDuration);

        rangeSeekBar.setVisibility(View.VISIBLE);
        // The playback seek bar is shown only while a player exists.
        if (null != videoView)
            progressBar.setVisibility(View.VISIBLE);

        // Rebuilds the menu so that onPrepareOptionsMenu sees the clamped maxDuration and
        // totalDuration.
        invalidateOptionsMenu();
    }

    /*-------------------------------------SET THE STARTING INTENT FOR VIDEO TRIMMER--------------------------------------------*/
    public static Intent getStartIntent(Activity context, String sourcePath, int totalDuration, int minDuration, int maxDuration,int startPos, int endPos, String btnTrimText, String trimTitle) {
        // A null or empty path throws IllegalArgumentException at once. Durations and positions
        // are in milliseconds; out-of-range start or end values are corrected later by
        // initRangePositions.
        if (TextUtils.isEmpty(sourcePath)) throw new IllegalArgumentException(TAG + ": path = null");
        final Intent intent = new Intent(context, VidTrimmer.class);
        intent.putExtra(ARG_VIDEO_PATH, sourcePath);
        intent.putExtra(ARG_VIDEO_TOTAL_DURATION, totalDuration);
        intent.putExtra(ARG_VIDEO_MIN_DURATION, minDuration);
        intent.putExtra(ARG_VIDEO_MAX_DURATION, maxDuration);
        intent.putExtra(ARG_START_POS, startPos);
        intent.putExtra(ARG_END_POS, endPos);
        intent.putExtra(ARG_BTN_TRIM_TEXT, btnTrimText);
        intent.putExtra(ARG_TRIM_TITLE, trimTitle);
        return intent;
    }

    /*--------------------------------------RANGE CHANGES -------------------------------------*/
    private void onRangeThumbMoved(int index, float value){
        // Converts the thumb percentage to milliseconds, so total 60000 at value 25 gives 15000.
        // The other end is re-read from the range bar's opposite thumb.
        pauseVideo();
        switch (index){
            // If the gap exceeds maxDuration, only the stored startPos is pulled up to endPos
            // minus maxDuration. For example, end 40000, max 15000 and a dragged start of 20000
            // gives 25000; the thumb itself is not moved here.
            case 0:{
                // start thumb moved
                startPos = Math.round(totalDuration * (value / 100F));
                // keep end position unchanged
                endPos = Math.round(totalDuration * (((SeekHandle) rangeSeekBar.getThumbs().get(1)).getPosition() / 100F));
                // adjust the current range position according to the maximum allowed duration
                if (endPos - startPos > maxDuration)
                    startPos = endPos - maxDuration;

                // notify video view about the position
                if (null != videoView)
                    videoView.seekTo(startPos);

                updateProgressTime(startPos);
                // Cleared so the next play continues from the start frame just sought.
                leftThumbSelected = false;
                break;
            }
            // The player seeks to endPos to show the last frame of the range, and the flag is set
            // so the next play restarts from startPos.
            case 1:{
                // end thumb moved
                endPos = Math.round(totalDuration * (value / 100F));
                // keep the start position unchanged
                startPos = Math.round(totalDuration * (((SeekHandle) rangeSeekBar.getThumbs().get(0)).getPosition() / 100F));

                // adjust the current range position according to the maximum allowed duration
                if (endPos - startPos > maxDuration)
                    endPos = startPos + maxDuration;

                // notify video view about the position
                if (null != videoView)
                    videoView.seekTo(endPos);

                updateProgressTime(endPos);
                leftThumbSelected = true;
                break;
            }
        }
        Log.i("Times::", startPos + ", " + endPos + ", " + (totalDuration * 0.006750000000000001));
        // Range labels are refreshed after either thumb has moved.
        timeRangeText.setText(String.format(Locale.US, "%s - %s", formatTime(startPos), formatTime(endPos)));
        minTimeText.setText(String.format(Locale.US, "%s", formatTime(startPos)));
        maxTimeText.setText(String.format(Locale.US, "%s", formatTime(endPos)));
    }

    /*---------------------------------------------TIME LINE CHANGES------------------------------------*/

    private void onRangeSeeked(int index, float start, float end) {
        // pause video in case it's playing
        pauseVideo();

        // update video range according to the value provided
        Log.i("Scale::", start + ", " + end + ", " + totalDuration);
        // The whole range was dragged, so both ends come from the given percentages. The end is
        // shortened if the span exceeds maxDuration.
        startPos = Math.round(totalDuration * (start / 100F));
        endPos = Math.round(totalDuration * (end / 100F));
        if (endPos - startPos > maxDuration)
            endPos = startPos + maxDuration;

        // if video was initialized, seek it
        if (null != videoView) {
            videoView.seekTo(startPos);
            updateProgressTime(startPos);
            leftThumbSelected = false;
        }

        timeRangeText.setText(String.format(Locale.US, "%s - %s", formatTime(startPos), formatTime(endPos)));
        minTimeText.setText(String.format(Locale.US, "%s", formatTime(startPos)));
        maxTimeText.setText(String.format(Locale.US, "%s", formatTime(endPos)));
    }


    /*-------------------------------------CONTROL THE SHIFTING OF SEEKBAR--------------------------------------------*/
    private void onSeekBarProgress(int progress, boolean fromUser){
        // Moves made before the player is prepared are ignored.
        if (!videoPrepared) {
            return;
        }

        // Only user drags are handled. The setProgress calls from updateProgressTime also reach
        // this listener with fromUser false, so they cause no seek here.
        if (fromUser) {
            // Keeps the drag inside the range. With start 10000 and end 25000, a drag to 5000
            // becomes 10000; reaching either end also sets the restart flag as needed.
            if (progress <= startPos) {
                progress = startPos;
                updateProgressTime(progress);
                leftThumbSelected = false;
            } else if (progress >= endPos) {
                progress = endPos;
                updateProgressTime(progress);
                leftThumbSelected = true;
            } else leftThumbSelected = false;

            if (null != videoView) {
                videoView.seekTo(progress);
            }
            // With forceUpdate false, only the last listener is called.
            notifyProgressListeners(false);
        }
    }

    /*-------------------------------------PREPARE THE PLAYER FOR THE FIRST TIME--------------------------------------------*/
    private void onVideoPrepared(MediaPlayer mp){
        // Later prepare callbacks are ignored while a player exists; initPlayer also has its own
        // one-time guard.
        if (videoPrepared && null != videoView) {
            return;
        }

        videoPrepared = true;
        playIcon.setVisibility(View.VISIBLE);

        initPlayer();
    }

    /**
     * With null, builds a result of the file URI, the start in ms and the selected length in ms.
     * Otherwise it forwards the bundle returned by the other trimmer activity unchanged.
     */
    private void setResultAndFinish(Bundle extras){
        Intent intent = new Intent();
        if (extras == null){
            intent.putExtra("EXTRA_TRIM_URI", Uri.fromFile(new File(videoPath)));
            intent.putExtra("EXTRA_TRIM_START_POSITION", startPos);
            intent.putExtra("EXTRA_TRIM_TIME", endPos - startPos);
        }else intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        finish();
    }

    /*------------------------------NOTIFY THE PROGRESS CHANGES ---------------------*/
    private void notifyProgressListeners(boolean forceUpdate){
        // A zero duration is skipped, which also avoids dividing by zero. The percentage uses
        // integer division, so 30000 of 60000 gives 50.
        if (0 == totalDuration || null == videoView) return;
        final int currentPos = videoView.getCurrentPosition();
        if (forceUpdate){
            for (ProgressListener progressListener : progressListeners)
                progressListener.onProgressChanged(currentPos, totalDuration, 100 * currentPos / totalDuration);
        }else {
            ProgressListener progressListener = progressListeners.get(progressListeners.size() - 1);
            progressListener.onProgressChanged(currentPos, totalDuration, 100 * currentPos / totalDuration);
        }
    }

    /*------------------------SHIFT THE PLAYBACK TIME LINE ALONG THE TRIMMER BAR-------------------*/
    private void updateProgressTime(int progress) {
        // update only if already updated totalDuration
        final int playTime = progress - startPos;
        // The text shows the time elapsed within the range and the range length. With start 10000,
        // end 25000 and progress 13000, it shows 00:03 - 00:15; an elapsed time below 0 is shown
        // as 0.
        final int rangeTime = endPos - startPos;
        int time = playTime < 0 ? 0 : playTime;

        // The progress bar moves only for positions inside the range, and nothing updates before
        // the duration is known.
        if (totalDuration > 0){
            // update progress bar position
            if (progress >= startPos && progress <= endPos)
                progressBar.setProgress(progress);
            // show play info time
            playTimeText.setText(String.format(Locale.US, "%s - %s", formatTime(time), formatTime(rangeTime)));
        }
    }


    /*-----------------------------------------PAUSE VIDEO ------------------------------------------------*/
    // pause the video
    private void pauseVideo(){
        // Removing message 2 stops the poll loop, so ticks stop once the video is paused.
        if (null != videoView && videoView.isPlaying()){
            playIcon.setVisibility(View.VISIBLE);
            handler.removeMessages(2);
            videoView.pause();
        }
    }


    /*--------------------------------SEEKING STATES-------------------------------*/
    private View.OnClickListener seekingClickListener = new View.OnClickListener() {//for right and left seeking fixed
        @Override
        public void onClick(View view) {
            // Each tap shifts one thumb by 300 ms, converted to a percentage. With start 10000 and
            // total 60000, the min-left button sends 100*9700/60000, about 16.17, for thumb 0.
            final int jumpOffset = 300; // 300ms step for moving a range thumb
            float timeProportion;
            int startThumb;

            if (view.getId() == R.id.vtrim_min_left_seeking){
                timeProportion = 100F * (startPos - jumpOffset) / totalDuration;
                startThumb = 0;
            }else if (view.getId() == R.id.vtrim_min_right_seeking){
                timeProportion = 100F * (startPos + jumpOffset)/ totalDuration;
                startThumb = 0;
            }else if (view.getId() == R.id.vtrim_max_left_seeking){
                timeProportion = 100F * (endPos - jumpOffset) / totalDuration;
                startThumb = 1;
            }else if (view.getId() == R.id.vtrim_max_right_seeking){
                timeProportion = 100F * (endPos + jumpOffset) / totalDuration;
                startThumb = 1;
            }else {
                // Any other view sends thumb index -1 with value 0.
                timeProportion = 0F;
                startThumb = -1;
            }
            rangeSeekBar.seekThumb(startThumb, timeProportion);
        }
    };


    /*---------------------------------FIND ALL VIEWS-----------------------------*/
    private void bindViews(){
        // Looks up every view in the layout once; all other methods use these fields.
        progressBar = findViewById(R.id.vtrim_handlerTop);
        rangeSeekBar = findViewById(R.id.vtrim_timeLineBar);
        surfaceLayout = findViewById(R.id.vtrim_layout_surface_view);
        controlsLayout = findViewById(R.id.vtrim_controls);
        videoView = findViewById(R.id.vtrim_video_loader);
        playIcon = findViewById(R.id.vtrim_icon_video_play);
        timeRangeText = findViewById(R.id.vtrim_time_ranges);
        minTimeText = findViewById(R.id.vtrim_time_range_min);
        maxTimeText = findViewById(R.id.vtrim_time_range_max);
        playTimeText = findViewById(R.id.vtrim_play_time);
        timeLineView = findViewById(R.id.vtrim_timeLineView);
        cutButton = findViewById(R.id.vtrim_btn_cut);

        minLeftButton = findViewById(R.id.vtrim_min_left_seeking);
        minRightButton = findViewById(R.id.vtrim_min_right_seeking);
        maxLeftButton = findViewById(R.id.vtrim_max_left_seeking);
        maxRightButton = findViewById(R.id.vtrim_max_right_seeking);

        // hide the range bar by default
        rangeSeekBar.setVisibility(View.INVISIBLE);
        // Both bars stay hidden until initRangePositions shows them.
        progressBar.setVisibility(View.INVISIBLE);// hide the progress seeking controller
    }

    /*-----------------------------STOP PLAYBACK AND REMOVE COMPONENTS-----------------------------------------*/
    private void stopPlayback(){
        if (null != videoView) {
            videoView.stopPlayback();
        }
    }

    /*-----------------------------------LOADING THE FIRST VIDEO-------------------------------------------------------*/
    private void loadCurrentVideo(){
        // Without a path, no source is set, so no prepare callback follows.
        if (null == videoPath) return;
        setVideoSource(videoPath);
    }

    /*----------------------------------READ THE PASSED INTENT ARGUMENTS--------------------------------------------*/
    private void readIntentArguments(){
        extras = getIntent().getExtras();

        // Without extras or a path, a toast is shown and the activity finishes without loading a
        // video.
        if (null == extras || !extras.containsKey(ARG_VIDEO_PATH)){
            Toast.makeText(getApplicationContext(), R.string.vtrim_invalid_data, Toast.LENGTH_SHORT).show();
            finish();
        }else {
            videoPath = extras.getString(ARG_VIDEO_PATH);
            String trimTitle = extras.getString(ARG_TRIM_TITLE);
            if (!TextUtils.isEmpty(trimTitle)) {
                setToolbarTitle(trimTitle);
            }

            String btnTrimText = extras.getString(ARG_BTN_TRIM_TEXT);
            if (!TextUtils.isEmpty(btnTrimText)) {
                // Optional custom label for the trim button.
                TextView convertBtn = findViewById(R.id.vtrim_convert_textView);
                convertBtn.setText(btnTrimText);
            }
            loadCurrentVideo();
        }

    }


    /*--------------------------------SEEKING ENDS-------------------------------*/
    private void onRangeDragEnd(){
        pauseVideo();
    }


    /*-----------------------------------FORMATTING TIME TO SUITABLE FORMAT-----------------------------------------------*/
    private String formatTime(int ms){
        // Converts milliseconds to time text. For example, 3725000 gives 1:02:05 and 65000 gives
        // 01:05; hours are not wrapped.
        int seconds = ms / 1000;
        int minutes = (seconds / 60) % 60;
        int hours = (seconds / 3600);
        seconds = seconds % 60;
        Formatter formatter = new Formatter();
        return (hours > 0 ? formatter.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : formatter.format(Locale.US, "%02d:%02d", minutes, seconds)).toString();
    }

    /*------------------------------DISPLAY THE PLAY BUTTON AT THE END OF VIDEO-------------------------------*/
    private void onPlaybackCompleted(){
        // Shows the play icon, and the flag makes the next play restart from startPos.
        playIcon.setVisibility(View.VISIBLE);
        leftThumbSelected = true;
    }

    /*---------------------------VIDEO PLAYBACK START AND END--------------------------------*/
    private void togglePlayback(){
        if (null == videoView) {
            return;
        }
        if (videoView.isPlaying()){
            pauseVideo();
        }else {
            startPlayback();
        }
    }
    private void startPlayback(){
        if (null == videoView) {
            return;
        }
        playIcon.setVisibility(View.GONE);
        // Jumps back to startPos when the previous playback ended or the end thumb was the last
        // one touched.
        if (leftThumbSelected){
            leftThumbSelected = false;
            videoView.seekTo(startPos);
        }
        // Starts the poll loop that feeds onPlayerTick.
        handler.sendEmptyMessage(2);
        videoView.start();
    }

    /*-----------------------------------CHANGE THE SEEKBAR PROGRESS BAR ACCORDING TO VIDEO PLAY BACK---------------------------------*/
    private void onPlayerTick(int progress){
        if (null == videoView) return;
        // Stops playback on the first tick at or after endPos, so playback never runs past the
        // range.
        if (progress >= endPos){
            pauseVideo();
            leftThumbSelected = true;
            return;
        }
        if (null != progressBar){
            updateProgressTime(progress);
        }
    }



    /*---------------------------------SETTING THE LISTENERS------------------------------*/
    private void setupListeners(){
        // initialize progress listeners
        progressListeners = new ArrayList<>();
        // The only listener; it turns polled positions into range checks and progress updates.
        progressListeners.add(new ProgressListener() {
            @Override
            public void onProgressChanged(int currentTime, int totalDuration, float percentage) {
                onPlayerTick(currentTime);
            }
        });

        // cut button
        cutButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmTrim();
                    }
                }
        );


        // video touch events
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlayback();
                return true;
            }
        });

        // After a player error, the view is hidden and the reference dropped, so every null check
        // skips the player. Playback controls are disabled, and initPlayer runs only if it had not
        // run before, using the intent duration or finishing when that is not positive.
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int i, int j) {
                if (null != videoView)
                    videoView.setVisibility(View.INVISIBLE);
                videoView = null;
                handler.removeMessages(2);

                progressBar.setVisibility(View.INVISIBLE);
                progressBar.setEnabled(false);
                playIcon.setVisibility(View.INVISIBLE);
                surfaceLayout.setOnClickListener(null);

                initPlayer();
                return true;
            }
        });

        surfaceLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePlayback();
                    }
                }
        );

        // handle trimming data changes
        rangeSeekBar.addOnRangeSeekBarListener(new RangeSeekBarListener() {
            @Override
            public void onThumbTouchDown(RangeSeekBarView rangeSeekBarView, int index, float value) {
                // Pausing on touch down stops the poll loop during a drag. The bar is shown only
                // if the error path has not disabled it.
                onRangeDragEnd();

                if (progressBar.isEnabled())
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRangeChanged(RangeSeekBarView rangeSeekBarView, float start, float end) {
                if (progressBar.isEnabled())
                    progressBar.setVisibility(View.VISIBLE);
                pauseVideo();
            }

            @Override
            public void onThumbTouchUp(RangeSeekBarView rangeSeekBarView, int index, float value) {
                pauseVideo();
                // The playback bar is hidden again when the thumb is released.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRangeMoved(RangeSeekBarView rangeSeekBarView, int index, float start, float end) {
                onRangeSeeked(index, start, end);
            }

            @Override
            public void onThumbMoved(RangeSeekBarView rangeSeekBarView, int index, float value) {
                onRangeThumbMoved(index, value);

            }
        });

        // handle progress bar changes
        progressBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        onSeekBarProgress(progress, fromUser);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        // attach and prepare the video player
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared(mp);
            }
        });

        // handle video playback complete action
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlaybackCompleted();
            }
        });

        minLeftButton.setOnClickListener(seekingClickListener);
        minRightButton.setOnClickListener(seekingClickListener);
        maxLeftButton.setOnClickListener(seekingClickListener);
        maxRightButton.setOnClickListener(seekingClickListener);
    }


    /*-----------------------------------CHOOSE THE SUITABLE STARTING VALUE FOR SEEKBAR AND TIME LINE-------------------------------------------*/
    private void initPlayer(){
        // Runs once. The duration comes from the intent, and the player's own duration is used
        // only when that value is not positive.
        if (initialized) return;
        initialized = true;
        totalDuration = extras.getInt(ARG_VIDEO_TOTAL_DURATION);

        // finish activity if video duration is unknown or 0
        if (totalDuration<=0 &&  null != videoView)
            totalDuration=videoView.getDuration();
        if (null == videoView && totalDuration <= 0){
            finish();
            return;
        }

        progressBar.setMax(totalDuration);

        minDuration = extras.getInt(ARG_VIDEO_MIN_DURATION);
        maxDuration = extras.getInt(ARG_VIDEO_MAX_DURATION);
        // A max below 1000 ms or above the video becomes the whole video, and a negative min or
        // one above the max becomes 1000. For example, total 60000 with max 500 gives 60000, and a
        // min of 70000 then gives 1000.
        if (maxDuration < 1000 ||
                maxDuration > totalDuration)
            maxDuration = totalDuration;
        if (minDuration < 0 || minDuration > maxDuration)
            minDuration = 1000;

        initRangePositions();       // calculate and set default positions for range bar

        // seek to the range start
        if (null != videoView && startPos > 200) {
            // The initial seek target is never below 200 ms; it is also saved for onResume.
            videoView.seekTo(startPos);
            savedPosition = startPos;
        }else if (null != videoView) {
            videoView.seekTo(200);  // else initialize it with slightly different value
            savedPosition = 200;
        }

        timeRangeText.setText(String.format(Locale.US, "%s - %s", formatTime(startPos), formatTime(endPos)));
        minTimeText.setText(String.format(Locale.US, "%s", formatTime(startPos)));
        maxTimeText.setText(String.format(Locale.US, "%s", formatTime(endPos)));


        // Re-enables the controls that onCreate disabled.
        surfaceLayout.setEnabled(true);
        minLeftButton.setEnabled(true);
        minRightButton.setEnabled(true);
        maxLeftButton.setEnabled(true);
        maxRightButton.setEnabled(true);
        controlsLayout.setVisibility(View.VISIBLE);
    }

    /*-----------------------------------ON TRIM CONFIRM, CHECK IF ITS A VALID DURATION-------------------------------------------*/
    private void confirmTrim(){
        /* pause the video */
        pauseVideo();

        /*----ENFORCE THE MINIMUM DURATION-----------*/
        if (startPos <= 0 && endPos >= totalDuration){
            // Selecting the whole video is replaced by the range from 0 to maxDuration.
            startPos = 0;
            endPos = maxDuration;
        }
        long lengthUntilEnd = totalDuration - endPos;
        // A short range is lengthened by its shortfall: the end moves out if there is room after
        // it, otherwise the start moves back if there is room before it. For example, min 5000,
        // start 10000, end 12000 and total 60000 gives end 15000. If neither side has room, the
        // range is kept as it is.
        if (endPos - startPos < minDuration){
            if (lengthUntilEnd > minDuration - (endPos - startPos) ){
                endPos = endPos + (minDuration - (endPos - startPos));
            }else if (startPos > minDuration - (endPos - startPos)){
                startPos = startPos - (minDuration - (endPos - startPos) );
            }
        }
        /*-------NOW FINALLY SET THE RESULT AND FINISH THIS ACTIVITY--------------*/
        setResultAndFinish(null);

    }

    /*--------------------------------------CLEAN UP TIME LINE RESOURCES----------------------------------------*/
    private void cleanupTempFiles(){
        // Cancels pending work and releases the timeline on destroy.
        FileUtil.cancelTasks("", true);
        CallbackScheduler.cancel("");
        timeLineView.release();
    }


    /*-----------------------------------------PLAYER STATUS UPDATE-------------------------------------*/
    private boolean initialized = false;


    /*-----------------------------------------MATCH SIZE OF SEEKBAR AND TIME-LINE----------------------------------*/
    private void alignTimeLine(){
        // Insets the seek bar and timeline so they span the same track as the range bar thumbs.
        // For example, a range thumb 40 wide and a seek thumb 20 wide give seek bar margins of 30
        // and timeline margins of 40.
        final int thumbOffset = ((SeekHandle) rangeSeekBar.getThumbs().get(0)).getWidth();
        final int seekBarOffset = progressBar.getThumb().getMinimumWidth() / 2;

        // prepare end margin from the seek bar
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        int seekbarEndMargins = thumbOffset - seekBarOffset;
        lp.setMargins(seekbarEndMargins, 0, seekbarEndMargins, 0);
        progressBar.setLayoutParams(lp);

        // prepare left and right margins for the time line also
        RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) timeLineView.getLayoutParams();
        tlp.setMargins(thumbOffset, 0, thumbOffset, 0);
        timeLineView.setLayoutParams(tlp);
    }



    /*--------------------------HERE WE CALL THE OLD DESIGN ACTIVITY--------------------*/
    @Override
    public boolean buildOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vid_trimmer_menu, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 is the other trimmer activity. A successful result with extras is
        // forwarded; anything else finishes with the RESULT_CANCELED set in onCreate.
        if (requestCode == 1001){
            if (RESULT_OK == resultCode && null != data && null != data.getExtras())
                setResultAndFinish(data.getExtras());
            else finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vt_video_trimmer);
        // The result stays cancelled unless a trim is confirmed.
        setResult(RESULT_CANCELED);

        bindViews();

        // disable all element from the video editor view
        surfaceLayout.setEnabled(false);

        minLeftButton.setEnabled(false);
        minRightButton.setEnabled(false);
        maxLeftButton.setEnabled(false);
        maxRightButton.setEnabled(false);
        controlsLayout.setVisibility(View.INVISIBLE);

        // Listeners are attached before readIntentArguments sets the video source, so the prepare
        // callback is registered first; alignTimeLine needs the views bound.
        setupListeners();
        alignTimeLine();
        // finally, read passed arguments
        readIntentArguments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling and the player, and releases the timeline resources.
        pauseVideo();
        if (null != dialog)
            dialog.dismiss();
        stopPlayback();
        cleanupTempFiles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.old_design_action){
            Bundle oldDesignBundle = new Bundle();
            // Copies the original extras and overrides the start and end with the current
            // selection under the same key strings.
            oldDesignBundle.putAll(extras);
            oldDesignBundle.putInt("ARG_START_POS", startPos);
            oldDesignBundle.putInt("ARG_END_POS", endPos);

            Intent oldDesignIntent = new Intent(VidTrimmer.this, VidTrimmerOld.class);
            oldDesignIntent.putExtras(oldDesignBundle);
            startActivityForResult(oldDesignIntent, 1001);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
        if (null != videoView)
            savedPosition = videoView.getCurrentPosition();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The action is offered only after initPlayer and only when the max duration covers the
        // whole video.
        if (initialized && maxDuration >= totalDuration)
            menu.findItem(R.id.old_design_action).setVisible(true);
        else menu.findItem(R.id.old_design_action).setVisible(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns the player to the position saved in onPause or initPlayer.
        if (null != videoView)
            videoView.seekTo(savedPosition);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog when the activity leaves the screen.
        if (null != dialog)
            dialog.dismiss();
    }
}
