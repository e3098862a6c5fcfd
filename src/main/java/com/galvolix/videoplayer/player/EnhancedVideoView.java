/*
 * Extends VideoView so every MediaPlayer event is seen twice: first by one VideoViewCallback, then
 * by any plain listener the caller set. init installs forwarding listeners on the superclass once.
 * The overridden setters only store the caller's listener in a field, so they never replace the
 * forwarding. start and pause are overridden to report play state, and the player captured at
 * prepare time is what onPlay receives.
 */
package com.galvolix.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that reports preparing, buffering, playing and completion to one VideoViewCallback,
 * next to the listeners set on it, and drives a PlayerControlView.
 */
public class EnhancedVideoView extends VideoView {

    private VideoViewCallback videoViewCallback;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    /**
     * Set in onPrepared and cleared by releasePlayback; it is null until then, and that null is
     * what onPlay gets if start runs first.
     */
    private MediaPlayer mediaPlayer;

    public EnhancedVideoView(Context context) {
        super(context);
        init();
    }

    public EnhancedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnhancedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Must go through super: the overridden setters below only store fields and would not register
     * anything with VideoView.
     */
    private void init() {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (videoViewCallback != null) {
                    videoViewCallback.onPrepared(mp);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (videoViewCallback != null) {
                    // Play state goes false before onCompletion, so the callback sees a stopped
                    // player when it handles the end.
                    videoViewCallback.onPlaybackStateChanged(false);
                    videoViewCallback.onCompletion(mp);
                }
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (videoViewCallback != null) {
                    videoViewCallback.onPlaybackStateChanged(false);
                }
                // The callback hears of the error only as a stop; the result is the caller's
                // listener's, or false when none is set.
                return errorListener != null && errorListener.onError(mp, what, extra);
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (videoViewCallback != null) {
                    // Only buffering start and end reach the callback; all other info codes go
                    // just to the caller's listener.
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        videoViewCallback.onBufferingStart(mp);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        videoViewCallback.onBufferingEnd(mp);
                    }
                }
                return infoListener != null && infoListener.onInfo(mp, what, extra);
            }
        });
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    /** Hands this view to the controller as the player it drives. */
    public void setMediaController(PlayerControlView controller) {
        controller.setMediaPlayer(this);
    }

    /** Stops playback and releases the media player; a second call does nothing. */
    public void releasePlayback() {
        stopPlayback();
        // Dropped so a later start hands null to onPlay until the next prepare.
        mediaPlayer = null;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        // Stored, not registered: the forwarding listener from init calls it after the callback.
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void start() {
        // The callback is told right after super.start returns, whether or not the player had been
        // prepared yet.
        super.start();
        if (videoViewCallback != null) {
            videoViewCallback.onPlay(mediaPlayer);
            videoViewCallback.onPlaybackStateChanged(true);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoViewCallback != null) {
            videoViewCallback.onPlaybackStateChanged(false);
        }
    }

    /**
     * Receives events in the order the view raises them; for example a start reports onPlay, then
     * onPlaybackStateChanged(true).
     */
    public interface VideoViewCallback {

        void onBufferingEnd(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);

        void onPlaybackStateChanged(boolean isPlaying);

        void onPlay(MediaPlayer mediaPlayer);

        void onPrepared(MediaPlayer mediaPlayer);
    }
}
