package app.media2;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

import app.media.core.RawResources;

/**
 * Safely handles sanity of Android MediaPlayer, and abstracts away some decisions about whether
 * the task of playing a sound is actually necessary.
 */
@SuppressWarnings("WeakerAccess")
public final class AlertPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, Closeable {

    private static final String logTag = AlertPlayer.class.getSimpleName();
    private static final int soundResId = RawResources.finished;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    private boolean active;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = false;
    private boolean releaseOnComplete = false;

    /**
     * Creates and prepares the player at once if sound is currently allowed.
     */
    public AlertPlayer(Context context) {
        this.context = context;
        mediaPlayer = null;
        refreshAudioState();
    }

    /**
     * Returns null on IOException after releasing the partly built player. A null player means
     * play() stays silent.
     */
    private MediaPlayer createPlayer(Context clientContext) {
        MediaPlayer player = new MediaPlayer();

        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            AssetFileDescriptor afd = clientContext.getResources().openRawResourceFd(soundResId);
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // MediaPlayer.setDataSource lets the caller close the descriptor as soon as it
                // returns.
                afd.close();
            }
            // Volume is a 0..1 factor relative to the music stream volume.
            float volumeFactor = 0.17f;
            player.setVolume(volumeFactor, volumeFactor);
            // Prepared synchronously so play() can call start() with no further wait.
            player.prepare();
            return player;
        } catch (IOException ioe) {
            Log.w(logTag, ioe);
            player.release();
            return null;
        }
    }

    /**
     * Sound is played only when it is enabled and the ringer is in normal mode.
     */
    private static boolean shouldPlaySound(boolean soundActivated, Context clientContext) {
        return soundActivated && ((AudioManager) clientContext.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() ==
                AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Recreates the player only when none exists, so repeated calls keep a single instance. With
     * an Activity, the volume keys then adjust the music stream.
     */
    public synchronized void refreshAudioState() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        active = shouldPlaySound(soundEnabled, context);
        if (active && mediaPlayer == null) {
            if(context != null && context instanceof Activity) {
                ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
            mediaPlayer = createPlayer(context);
        }
    }

    /**
     * If and when the beep is complete, should the underlying resources be released to the system?
     * This is recommended but requires that you renegotiate a new {@link AlertPlayer} in order to
     * {@link #play()} sound again.
     * 如果和当蜂鸣后完成，这基础资源的应当被释放到系统？
     * 这是推荐的，但是在用{@link #play()}播放声音之后，
     * 同时必须被重新协商一个新的{@link AlertPlayer}
     *
     * @param releaseOnComplete 如果为{@code true}，
     *                          播放完成后，该播放器的硬件资源应当被释放
     */
    public void setReleaseOnComplete(boolean releaseOnComplete) {
        // Takes effect at the next playback completion.
        this.releaseOnComplete = releaseOnComplete;
    }

    /**
     * Vibration is independent of sound and lasts 500 ms.
     */
    public synchronized void play() {
        if (active && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrateEnabled) {
            final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }
    }

    /**
     * Only takes effect on the next refreshAudioState call.
     */
    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    @Override
    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After release, play() is silent until refreshAudioState builds a new player.
        if (releaseOnComplete) {
            close();
        } else {
            // seek back to the beginning
            mp.seekTo(0);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so onCompletion is not also invoked.
        if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // possibly media player error, so release and recreate
            mp.release();
            mediaPlayer = null;
            refreshAudioState();
        }
        return true;
    }
}
