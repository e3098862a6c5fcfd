/*
 * Previews a video file named in the launch intent and lets the user pick a start and end time,
 * then returns that range as the activity result. onCreate binds the views, keeps the controls
 * disabled and calls readArguments, which checks the path and hands the file to the VideoView.
 * Preparing the video, or failing to, runs initVideo once; it reads the duration limits, builds a
 * starting range with computeInitialRange and turns the controls on. The range bar, the 300 ms
 * nudge buttons and the play bar all share startPosition and endPosition, which are kept no longer
 * than maxDuration. While playing, progressRunnable polls every 100 ms and pauses at the range
 * end. The cut button runs trimVideo, which returns the range.
 */
package com.galvolix.videotrimmer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.galvolix.Grabi.activity.BaseToolbarActivity;
import com.galvolix.videotrimmer.scale.UiScaler;
import com.galvolix.videotrimmer.view.RangeSeekBar;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

/**
 * Acts as the click listener for the container and cut button and as the play bar's listener; the
 * range bar and nudge buttons use the listener fields further down.
 */
public class VidTrimmerOld extends BaseToolbarActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
    VideoView videoView;
    TextView startTimeText;
    TextView endTimeText;
    LinearLayout cutButton;
    SeekBar playSeekBar;
    RangeSeekBar<Integer> rangeSeekBar;
    FrameLayout videoContainer;
    ImageView playIcon;
    ImageView thumbImage;

    /**
     * All positions and durations are milliseconds on the video timeline. startPosition and
     * endPosition bound the selected range, and resumePosition is where onResume seeks the
     * preview.
     */
    private int totalDuration;
    private int minDuration;
    private int maxDuration;
    private int startPosition;
    private int endPosition;
    private int resumePosition;

    /**
     * Set on the first prepare callback, so later prepare callbacks skip initVideo while a video
     * view still exists.
     */
    private boolean prepared;

    private Handler handler;
    private String  	videoPath;
    private Bundle 		arguments;

    /**
     * Both the prepare and the error callbacks call initVideo, so this flag makes its setup run
     * once.
     */
    private boolean initialized    = false;

    /**
     * Result extras are the file URI, the start and the length; a range of 2000..7000 returns
     * start 2000 and time 5000.
     */
    private void sendResult()
    {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TRIM_URI"			, Uri.fromFile(new File(this.videoPath)));
        intent.putExtra("EXTRA_TRIM_START_POSITION"	, this.startPosition);
        intent.putExtra("EXTRA_TRIM_TIME"			, this.endPosition - this.startPosition);

        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * The range bar's values are converted to ints through their text form. Only the fields are
     * capped to maxDuration, not the thumbs: with thumbs at 1000 and 20000 and maxDuration 15000,
     * endPosition becomes 16000 and the play bar max 15000. A null thumb, which a nudge click with
     * an unknown id sends, takes the else branch and seeks to the end.
     */
    private void updateRange(RangeSeekBar.Thumb thumb)
    {

        startPosition = Integer.parseInt (String.valueOf(rangeSeekBar.getSelectedMinValue()));
        endPosition = Integer.parseInt (String.valueOf(rangeSeekBar.getSelectedMaxValue()));
        if (endPosition - startPosition>maxDuration)
        {
            endPosition = startPosition + maxDuration;

        }

        playSeekBar.setMax(endPosition - startPosition);


        if(thumb == RangeSeekBar.Thumb.MIN)
        {
            if(videoView!=null)
                videoView.seekTo(startPosition);

            playSeekBar.setProgress(0);
        }
        else
        {
            if(videoView!=null)
                videoView.seekTo(endPosition);

            playSeekBar.setProgress(playSeekBar.getMax());
        }
        updateTimeLabels();

    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops the leftover
     * milliseconds. For example, 3725000 gives "1:02:05" and 65000 gives "01:05"; hours show only
     * when above zero.
     */
    private String formatTime(int time)
    {
        int milliseconds = (time);

        int seconds = (milliseconds / 1000) % 60;

        int minutes = ((milliseconds / 1000) / 60) % 60;

        int hours   = ((milliseconds / 1000) / 60) / 60;

        final Formatter        formatter;

        formatter = new Formatter ();

        if(hours > 0) {
            return formatter.format(Locale.US, "%d:%02d:%02d", hours , minutes , seconds).toString();
        }
        else {
            return formatter.format(Locale.US, "%02d:%02d", minutes , seconds).toString();
        }
    }

    private void trimVideo()
    {
        // Stops playback and the progress polling before the activity finishes.
        pauseVideo();  //Pause

        // If the whole video is still selected, the result falls back to its first maxDuration:
        // total 60000 and max 30000 give 0..30000.
        if(startPosition <= 0 && endPosition >= totalDuration)
        {

            startPosition = 0;
            endPosition = maxDuration;
        }

        //stretch a too short range to the minimum duration, growing the end first
        int length = endPosition - startPosition;

        // For example, with min 3000, range 5000..6000 and total 60000, there is 54000 of room
        // after the end, so the end moves to 8000. If neither side has enough room, the short
        // range is returned unchanged.
        if(length < minDuration)
        {
            if(totalDuration - endPosition > minDuration - length)
            {
                endPosition += minDuration - length;
            }
            else if (startPosition > minDuration - length)
            {
                startPosition -= minDuration - length;
            }
        }

        sendResult();
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so a missing duration extra falls back to the
     * player's reported duration. The method closes the screen when neither is available. The
     * limits are then clamped: a max below 1000 or above the total becomes the total, and a
     * negative min or one above the max becomes 1000. The method then builds the range, sets up
     * both bars and enables the controls. The range bar spans the whole video, but the play bar
     * spans only the selected length.
     */
    private void initVideo()
    {
        if (this.initialized)
        {
            return;
        }

        this.initialized = true;

        this.totalDuration = this.arguments.getInt ( "ARG_VIDEO_TOTAL_DURATION"  );

        if(totalDuration <= 0)
        {
            if(this.videoView != null)
                this.totalDuration = this.videoView.getDuration ();

        }

        if(this.videoView == null && totalDuration <= 0)
        {
            this.finish ();

            return ;
        }

        this.minDuration = this.arguments.getInt ( "ARG_VIDEO_MIN_DURATION" );
        this.maxDuration = this.arguments.getInt ( "ARG_VIDEO_MAX_DURATION" );

        if(maxDuration < 1000 || maxDuration > totalDuration)
            this.maxDuration = totalDuration; //Just for sure

        if(minDuration < 0 || minDuration > maxDuration)
            this.minDuration = 1 * 1000;

        this.computeInitialRange ();

        this.rangeSeekBar.setRangeValues        ( 0, totalDuration   );
        this.rangeSeekBar.setSelectedMinValue   ( startPosition      );
        this.rangeSeekBar.setSelectedMaxValue   ( endPosition        );

        this.playSeekBar.setMax(endPosition - startPosition);
        this.playSeekBar.setProgress(0);

        this.updateTimeLabels();

        this.rangeSeekBar.setEnabled     ( true );
        this.playSeekBar.setEnabled ( true );

        this.minLeftContainer.setEnabled     ( true );
        this.minRightContainer.setEnabled    ( true );
        this.maxLeftContainer.setEnabled     ( true );
        this.maxRightContainer.setEnabled    ( true );

        this.videoContainer.setEnabled       ( true );

        // Seeking shows a frame: the range start when it is past 200 ms, otherwise resumePosition,
        // which is then reset to 200.
        if(videoView != null && startPosition > 200)
        {
            videoView.seekTo (startPosition);
            resumePosition = startPosition;
        }
        else if (videoView != null)
        {
            videoView.seekTo (resumePosition);
            resumePosition = 200;
        }
    }

    /**
     * Closes with a toast when the extras or the path are missing. The title and button text are
     * optional and are applied only when non-empty. loadVideo comes last, and initVideo then
     * follows from the player callbacks.
     */
    private void readArguments ()
    {
        this.arguments = this.getIntent ().getExtras ();

        if(this.arguments == null || !this.arguments.containsKey ( "ARG_VIDEO_PATH") )
        {
        	// finish() does not end this method, so each failure branch returns right after it.
        	Toast.makeText ( this.getApplicationContext (), StringRes.vtrim_invalid_data, Toast.LENGTH_SHORT ).show ();

           this.finish ();

           return;
        }

        this.videoPath        = this.arguments.getString ( "ARG_VIDEO_PATH"   );

        if(this.videoPath == null)
        {
        	Toast.makeText ( this.getApplicationContext (), StringRes.vtrim_invalid_data, Toast.LENGTH_SHORT ).show ();

            this.finish ();

            return;
        }

        final String trimTitle 	   = this.arguments.getString ( "ARG_TRIM_TITLE"  );

        final String convertBtnText = arguments.getString ( "ARG_BTN_TRIM_TEXT"  );


        if(!TextUtils.isEmpty ( trimTitle )) {
            this.setToolbarTitle ( trimTitle );
        }

        if (!TextUtils.isEmpty (convertBtnText ))
        {
            TextView convertBtn = (TextView) this.findViewById ( R.id.vtrim_convert_textView );

            convertBtn.setText ( convertBtnText );
        }

        loadVideo();
    }

    /**
     * Setting the URI starts preparing the video in the background; the bars stay disabled until
     * initVideo runs from onPrepared or onError.
     */
    private void loadVideo ()
    {
        this.thumbImage.setVisibility(View.INVISIBLE);
        this.rangeSeekBar.setShowLabelsAbove(true);
        this.rangeSeekBar.setEnabled(false);
        this.playSeekBar.setEnabled(false);
        this.videoView.setVideoURI(Uri.fromFile(new File(this.videoPath )));
    }

    /**
     * Start and end extras default to -1, and out-of-range values become 0 and the total; an end
     * before the start becomes the total. The length is then forced between min and max, and start
     * resets to 0 when the window would run past the end. Example with total 60000 and max 15000:
     * 10000..40000 becomes 10000..25000. With min 12000 and start 50000, the length is only 10000
     * and 62000 overruns the total, so the range becomes 0..12000.
     */
    private void computeInitialRange()
    {
        final Bundle bundle = this.getIntent ().getExtras ();

        if(bundle == null)
        {
            this.finish ();

            return;
        }

        if(minDuration < 0 || minDuration > totalDuration)
            minDuration = 0; //Just for sure

        if(maxDuration < minDuration || maxDuration > totalDuration)
            maxDuration = totalDuration; //Just for sure

        int startPos = bundle.getInt ( "ARG_START_POS", -1 );
        int endPos   = bundle.getInt ( "ARG_END_POS" , -1 );


        if(startPos < 0 || startPos > totalDuration) //Just for sure
        {
            startPos = 0;
        }

        if(endPos < 0 || endPos > totalDuration) //Just for sure
        {
            endPos = totalDuration;
        }

        if(endPos < startPos)
        {
            endPos = totalDuration;
        }

        if(endPos - startPos > maxDuration)
        {
            if(startPos + maxDuration > totalDuration)
                startPos = 0;

            endPos = startPos + maxDuration;
        }
        else if (endPos - startPos < minDuration)
        {
            if(startPos + minDuration > totalDuration)
                startPos = 0;

            endPos = startPos + minDuration;
        }

        startPosition = startPos;
        endPosition   = endPos;

        Log.i("TimeRanges::", startPosition + ", " + endPosition);
    }

    /**
     * The left label shows elapsed time inside the range, taken from the play bar and capped at
     * maxDuration. The right label shows the range length. onCreate calls this before the path is
     * read, so both labels read "00:00" then.
     */
    private void updateTimeLabels()
    {
        int progress = playSeekBar.getProgress();

        if(progress > maxDuration ) progress = maxDuration;

        if(endPosition - startPosition>maxDuration)
        {
            endPosition = startPosition + maxDuration;

        }

        startTimeText.setText ( this.formatTime ( videoPath == null ? 0 : progress ) );
        endTimeText.setText   ( this.formatTime ( videoPath == null ? 0 : this.endPosition - this.startPosition ) );

    }

    /**
     * The play icon stays visible while a video view exists and is removed after a playback error.
     * Pending progress polls are always cancelled.
     */
    private void pauseVideo()
    {


        if (this.videoView != null)
        {
            this.videoView.pause();
            this.playIcon.setVisibility ( View.VISIBLE );
        }

        else {
            this.playIcon.setVisibility ( View.GONE );
        }

        this.handler.removeCallbacks ( progressRunnable );
    }

    /**
     * A position at or outside either edge restarts from the range start, so pressing play after
     * reaching the end replays the range.
     */
    private void playVideo ()
    {
        if(videoView == null)
        {
            this.pauseVideo (); return;
        }

        this.thumbImage.setVisibility(View.INVISIBLE);

        long pos =  videoView.getCurrentPosition ();

        if(pos >= endPosition || pos <= startPosition)
        {
            this.playSeekBar.setProgress(0);
            this.videoView.seekTo(startPosition);
        }

        this.playIcon.setVisibility       ( View.INVISIBLE );

        this.videoView.start ();

        this.startProgressUpdates ();
    }

    /**
     * Tapping the container toggles play and pause; after a playback error the container's
     * listener is removed.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId ();

        if(id == R.id.video_view_container)
        {
            if(videoView == null)
            {
                Toast.makeText ( this.getApplicationContext (), StringRes.vtrim_cannot_play_video, Toast.LENGTH_SHORT ).show ();

                return;
            }

            if(this.videoView.isPlaying ())
                this.pauseVideo ();
            else
                this.playVideo ();
        }
        else if (id == R.id.btn_cut)
        {
            this.trimVideo ();
        }
    }

    //------------------------------------------------------------------
    //Seeking
    FrameLayout minLeftContainer, minRightContainer;
    /**
     * Nudge buttons; they stay disabled until initVideo enables them.
     */
    FrameLayout maxLeftContainer , maxRightContainer;

    /**
     * Each click moves one thumb by 300 ms, so a min thumb at 5000 nudged left goes to 4700.
     * updateRange then applies the cap and seeks the preview.
     */
    private View.OnClickListener seekingClickListener =

            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int id = v.getId ();

                    RangeSeekBar.Thumb selected;

                    if(id == R.id.vtrim_min_left_seeking)
                    {
                        rangeSeekBar.setSelectedMinValue ( rangeSeekBar.getSelectedMinValue().intValue() - 300 );
                        selected = RangeSeekBar.Thumb.MIN;
                    }
                    else if(id == R.id.vtrim_min_right_seeking)
                    {
                        rangeSeekBar.setSelectedMinValue ( rangeSeekBar.getSelectedMinValue().intValue() + 300 );
                        selected = RangeSeekBar.Thumb.MIN;
                    }
                    else if(id == R.id.vtrim_max_left_seeking)
                    {
                        rangeSeekBar.setSelectedMaxValue ( rangeSeekBar.getSelectedMaxValue().intValue() - 300 );
                        selected = RangeSeekBar.Thumb.MAX;
                    }
                    else if(id == R.id.vtrim_max_right_seeking)
                    {
                        rangeSeekBar.setSelectedMaxValue ( rangeSeekBar.getSelectedMaxValue().intValue() + 300 );
                        selected = RangeSeekBar.Thumb.MAX;
                    }
                    else
                    {
                        selected = null;
                    }

                    updateRange(selected);

                }
            };

    //-------------------------------------------------------------------
    //Event for rangeSeekbar
  private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> rangeChangeListener =

            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>()
            {
                // Pauses for the drag and hides the icon so it does not cover the preview.
                @Override
                public void onStartTrackingTouch(RangeSeekBar<Integer> bar, RangeSeekBar.Thumb thumb, Integer minValue, Integer maxValue)
                {
                    pauseVideo ();

                    if(videoView != null)
                        playIcon.setVisibility ( View.INVISIBLE  );

                    rangeSeekBar.setShowLabelsAbove(true);
                }

                // Because notifying while dragging is on, this runs for each move and keeps the
                // preview at the moving edge.
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, RangeSeekBar.Thumb thumb, Integer minValue, Integer maxValue)
                {
                    updateRange(thumb);
                }

                // Brings the play icon back once the thumb is released.
                @Override
                public void onStopTrackingTouch(RangeSeekBar<Integer> bar, RangeSeekBar.Thumb thumb, Integer minValue, Integer maxValue)
                {
                    if(videoView != null)
                        playIcon.setVisibility ( View.VISIBLE  );


                    rangeSeekBar.setShowLabelsAbove(true);

                    // Sizes the play bar from the range that updateRange capped and seeks the
                    // preview to the released thumb's edge of it.
                    playSeekBar.setMax(endPosition - startPosition);

                    if(thumb == RangeSeekBar.Thumb.MAX)
                    {
                        if(videoView != null)
                            videoView.seekTo(endPosition);

                        playSeekBar.setProgress(playSeekBar.getMax());
                    }
                    else
                    {
                        if(videoView != null)
                            videoView.seekTo(startPosition);

                        playSeekBar.setProgress(0);
                    }

                    updateTimeLabels();
                }
            };

    /**
     * The result is preset to cancelled, so leaving any other way than sendResult reports no trim.
     * Every control starts disabled, and readArguments runs last because it needs the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate ( savedInstanceState );

        this.setContentView ( LayoutRes.activity_vt_video_trimmer_old );

        this.setResult ( RESULT_CANCELED );

        this.videoContainer = (FrameLayout) this.findViewById ( R.id.video_view_container  );

        this.videoView      = (VideoView  ) this.findViewById ( R.id.surface_view  );

        this.cutButton      = (LinearLayout ) this.findViewById ( R.id.btn_cut 		    );
        this.rangeSeekBar   = (RangeSeekBar ) this.findViewById ( R.id.range_seek_bar );

        this.playSeekBar    = (SeekBar 	  ) this.findViewById ( R.id.seek_bar_play   );

        final SeekBar deactiveSeekBar = (SeekBar 	  ) this.findViewById ( R.id.deactive_region   );

        this.startTimeText  = (TextView   ) this.findViewById ( R.id.start_cut 	    );
        final TextView cutDuration = (TextView   ) this.findViewById ( R.id.cut_duration   );
        this.endTimeText    = (TextView   ) this.findViewById ( R.id.end_cut 	    );

        this.playIcon  = (ImageView   ) this.findViewById ( R.id.play_icon 	    );

        this.thumbImage     	= (ImageView  ) this.findViewById ( R.id.thumb             );
        this.minLeftContainer = findViewById(R.id.vtrim_min_left_seeking  );
        this.minRightContainer = findViewById(R.id.vtrim_min_right_seeking   );
        this.maxLeftContainer = findViewById(R.id.vtrim_max_left_seeking   );
        this.maxRightContainer = findViewById(R.id.vtrim_max_right_seeking   );

        UiScaler.initialize ( this );
        UiScaler.scaleView  ( this.findViewById ( R.id.content ) );

        // Matches the 200 ms floor that onResume and initVideo use.
        this.resumePosition = 200;

        // No built-in controls; tapping the container is the only way to play or pause.
        this.videoView.setMediaController ( null );

        this.rangeSeekBar.setNotifyWhileDragging(true);


        // Set up listeners

        this.cutButton.setOnClickListener       ( this );
        this.videoContainer.setOnClickListener ( this );

        this.rangeSeekBar.setOnRangeSeekBarChangeListener ( rangeChangeListener);
        this.playSeekBar.setOnSeekBarChangeListener(this);

        this.minLeftContainer.setOnClickListener(this.seekingClickListener);
        this.minRightContainer.setOnClickListener(this.seekingClickListener);
        this.maxLeftContainer.setOnClickListener(this.seekingClickListener);
        this.maxRightContainer.setOnClickListener(this.seekingClickListener);

        this.handler = new Handler ();

        updateTimeLabels();

        // Preparation is asynchronous, so the range setup waits for this callback.
        this.videoView.setOnPreparedListener (

                new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer mp)
                    {
                        if(!prepared || videoView == null)
                        {
                            prepared = true;

                            videoContainer.setVisibility ( View.VISIBLE );


                            initVideo ();
                        }
                    }
                }
        );

        // Clearing videoView sends later code into its no-video branches. initVideo still runs, so
        // a range can be chosen from the duration extra. Returning true reports the error as
        // handled, so the VideoView skips its default error handling.
        this.videoView.setOnErrorListener (

                new MediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra)
                    {
                        videoView = null;

                        pauseVideo   	  ();

                        playIcon.setVisibility ( View.GONE );

                        videoContainer.setOnClickListener ( null );

                        initVideo ();

                        return true;
                    }
                }
        );

        this.rangeSeekBar.setEnabled     ( false );
        this.playSeekBar.setEnabled ( false );

        this.minLeftContainer.setEnabled     ( false );
        this.minRightContainer.setEnabled    ( false );
        this.maxLeftContainer.setEnabled     ( false );
        this.maxRightContainer.setEnabled    ( false );

        this.videoContainer.setEnabled       ( false );
        this.readArguments ();
    }

    @Override
    protected void onDestroy()
    {
        // Cancels any queued progress poll when the screen goes away.
        super.onDestroy();

        this.pauseVideo ();
    }

    @Override
    protected void onPause()
    {
        super.onPause ();

        // Remembers the position so onResume can put the preview back.
        if(this.videoView != null) this.resumePosition = this.videoView.getCurrentPosition ();

        this.pauseVideo ();
    }

    @Override
    protected void onResume()
    {
        super.onResume ();

        // A saved position of 0 becomes 200 before seeking.
        if(this.resumePosition < 200 )
        {
            resumePosition = 200;
        }

        if(videoView != null)
        {
            this.videoView.seekTo (this.resumePosition);
        }
    }

    /**
     * Only user drags seek. Progress is an offset from the range start, so with start 5000 a
     * progress of 1200 seeks to 6200. Without a path or a working video the bar snaps back to 0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(videoPath != null && videoView != null)
        {

            if (fromUser)
            {
                this.videoView.seekTo(seekBar.getProgress() + startPosition);
                updateTimeLabels();
            }
        }
        else
        {
            playSeekBar.setProgress(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // Stops polling so the runnable does not overwrite the bar while the user drags it.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Polling resumes only if the video is still playing.
        if(videoView != null && videoView.isPlaying())
            startProgressUpdates();
    }

    /**
     * While playing, moves the play bar to the current offset in the range every 100 ms. Once the
     * position reaches endPosition it pins the bar to its max and pauses, which also stops the
     * reposting.
     */
    private Runnable progressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            long current = videoView.getCurrentPosition();


            if(current >= endPosition)
            {
                playSeekBar.setProgress(playSeekBar.getMax());
                updateTimeLabels();
                pauseVideo ();
            }
            else
            {
                playSeekBar.setProgress((int) (current - startPosition));
                updateTimeLabels();
                handler.postDelayed(this, 100);
            }

        }
    };

    /**
     * Posts the first poll straight away; the runnable then schedules itself.
     */
    public void startProgressUpdates()
    {
        handler.post(progressRunnable);
    }
}
