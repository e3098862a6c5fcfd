/*
 * Shows a one-file audio player as a dialog. show turns a path into a file Uri, and newInstance
 * puts it in the arguments and adds the fragment under the tag "MusicPlayer" after removing any
 * earlier one. onCreate resolves the path. onActivityCreated calls loadTrackInfo, which fills
 * title, artist and album art from MediaStore when read permission is held and then prepares the
 * MediaPlayer. onResume sizes the window and starts playback once. startPlayback and stopPlayback
 * share the player, the audio focus state, the play icon and a Handler loop that refreshes the
 * seek bar every 100 ms. On failure the player is released, an error dialog offers to open the
 * file in another app, and the fragment dismisses itself.
 */
package com.galvolix.musicplayerdialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.io.file.util.FileCleaner;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

/**
 * A dialog presenter for music player.
 */
public class MusicPlayerDialog extends DialogFragment implements DialogInterface.OnDismissListener, MediaPlayer.OnCompletionListener {

    /** keys for argument passing through bundle */
    private static final String ARG_FILE_URI = "ARG_FILE_URI";

    /** the uri for all Android played album covers */
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * Throws IllegalArgumentException for a null activity, but a null fileUri is stored as is and
     * only rejected later in onCreate. The activity is also kept in the context field, which the
     * error dialog and its fallback toast use. commitAllowingStateLoss lets the dialog be added
     * even after the activity has saved its state.
     */
    private static MusicPlayerDialog newInstance(Activity context, Uri fileUri) {

        if (context == null) {
            throw new IllegalArgumentException();
        }

        //initialize dialog
        MusicPlayerDialog fragment = new MusicPlayerDialog();
        fragment.setContext(context);

        //pass the file uri
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILE_URI, fileUri);
        fragment.setArguments(args);

        //set styles
        fragment.setStyle(STYLE_NO_TITLE, Styles.MpTheme);

        FragmentManager fragmentManager = context.getFragmentManager();
        // Removes a player already added under the same tag before this one is added, so a second
        // show call replaces the first dialog instead of stacking on it.
        dismissExisting(fragmentManager);
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(fragment, "MusicPlayer");
        ft.commitAllowingStateLoss();
        return fragment;
    }

    /** shows the player for the given file path, replacing an already shown one */
    public static MusicPlayerDialog show(Activity context, String filePath) {
        // A null path becomes a null Uri rather than an exception here; the failure surfaces when
        // onCreate cannot resolve a path.
        Uri fileUri = filePath == null ? null : Uri.fromFile(new File(filePath));
        return newInstance(context, fileUri);
    }

    //*************************************** SCREEN & INTENTS *********************************************************************/

    /** keep screen on during playback */
    private void keepScreenOn() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** lets the screen turn off again */
    private void clearKeepScreenOn() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** file uri for other apps: a FileProvider uri from Android N on */
    private static Uri getFileUri(File file, Context context) {
        // Before Android N a plain file Uri is returned. From N on, FileProvider is used with the
        // authority set to the application package name plus ".fileprovider", which must match a
        // provider declared for the app or getUriForFile throws. A null file gives null.
        if (file != null) {
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName() + ".fileprovider", file);
            }
            return uri;
        }
        return null;
    }

    /**
     * Set in onCreate, which throws if it would be empty, so the later methods run with a
     * non-empty path.
     */
    private String filePath;

    /** error dialog shown when playback fails */
    private AlertDialog errorDialog;
    /**
     * Looks up the earlier player by tag, dismisses it, then removes it in its own transaction.
     * The plain commit here can throw if state is already saved, unlike the
     * commitAllowingStateLoss used when adding.
     */
    private static void dismissExisting(FragmentManager fragmentManager) {
        Fragment prev = fragmentManager.findFragmentByTag("MusicPlayer");
        if (prev != null) {
            DialogFragment df = (DialogFragment) prev;
            df.dismiss();
            fragmentManager.beginTransaction().remove(prev).commit();
        }
    }

    @Override
    public void dismiss() {
        // Makes dismiss a no-op once the fragment is no longer added, so repeated dismiss calls
        // from several error paths do not fail.
        if (isAdded()) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Same guard as dismiss; any throwable from the framework is swallowed so error handling
        // cannot crash on teardown.
        if (isAdded()) {
            try {
                super.dismissAllowingStateLoss();

            } catch (Throwable thr) {
                //ignored
            }
        }
    }

    /**
     * Filled only through newInstance. A fragment the framework recreates with the no-arg
     * constructor keeps this null, which is why showErrorDialog checks it.
     */
    private Context context;
    private void setContext(Context context) {
        this.context = context;
    }

    private FrameLayout playButton;

    /**
     * Created with the no-arg constructor, so it posts to the looper of the thread that builds the
     * fragment; it runs progressUpdater.
     */
    private Handler handler = new Handler();
    private ImageView playIconView;
    private ImageView albumArtView;
    private AppCompatSeekBar seekBar;
    private TextView titleView;
    private TextView artistView;
    private TextView timeProgressView;

    /**
     * Buffer that formatter writes into; formatTime clears it before every call so old text is not
     * carried over.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    private MediaPlayer mediaPlayer;
    /**
     * Reset to true in onActivityCreated and cleared after the first onResume. Later resumes, such
     * as after onStop paused the player, do not restart playback by themselves.
     */
    private boolean firstResume = true;

    /** 1 is focus granted */
    private int audioFocusState = -1;

    private AudioManager audioManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.mp_player_dialog, container, false);
        albumArtView = view.findViewById(ViewIds.album_art);
        titleView = view.findViewById(ViewIds.title);
        artistView = view.findViewById(ViewIds.artist);
        playButton = view.findViewById(ViewIds.play);
        playIconView = view.findViewById(ViewIds.play_icon);
        seekBar = view.findViewById(ViewIds.seek_bar);
        timeProgressView = view.findViewById(ViewIds.time_progress);

        // Needed before any playback, since startPlayback and stopPlayback request and abandon
        // focus through it.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        seekBar.setOnSeekBarChangeListener(seekListener);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get arguments
        Bundle args = getArguments();
        // filePath is resolved here, before onCreateView and onActivityCreated, so loadTrackInfo
        // can rely on it.
        Uri fileUri = args.getParcelable(ARG_FILE_URI);

        filePath = FileCleaner.getFilePath(getActivity(), fileUri);
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("file uri should not be null");
        }
    }

    /** converts dp to pixels */
    private static float dpToPx(float dp, Context context){
        // Scales by densityDpi over the 160 dpi baseline. Example: at 480 dpi the factor is 3, so
        // 114 dp gives 342 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    public void onResume() {

        //set dialog window sizes
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowSizes = window.getAttributes();

                // Window is full width and 74 + 40 = 114 dp tall; existing attributes are edited
                // in place, or fresh ones are built when none exist.
                int desiredHeight = (int) dpToPx(74f + 40f, getActivity());
                if (windowSizes == null) {
                    windowSizes = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desiredHeight);
                }
                else {
                    windowSizes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    windowSizes.height = desiredHeight;
                }

                window.setAttributes(windowSizes);
            }
        }

        //playback starts on the first resume only
        if (firstResume) {
            // Automatic start, so it plays only when audio focus is granted. If preparation
            // failed, mediaPlayer is null and nothing happens.
            startPlayback(false);

            firstResume = false;
        }

        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the views loadTrackInfo writes to are already bound; the
        // formatter is created here before progressUpdater can call formatTime.
        firstResume = true;
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.US);

        loadTrackInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 1 is the request issued by checkStoragePermission. A grant reruns loadTrackInfo to
        // fetch MediaStore data; a denial closes the player, even though it was already prepared
        // without permission.
        switch (requestCode) {
            case 1: {
                if (PermissionUtils.verifyGranted(grantResults)) {
                    loadTrackInfo();

                } else {
                    dismissAllowingStateLoss();
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Starts playback; a manual start plays even when audio focus is not granted. */
    private void startPlayback(boolean manual) {
        if (mediaPlayer == null) {
            return;
        }

        keepScreenOn();

        //request audio focus unless it is already granted
        if (audioFocusState != AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusState = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        // A manual press plays even when focus was denied, while automatic starts from onResume
        // and focus callbacks need the grant.
        if (audioFocusState == AudioManager.AUDIOFOCUS_GAIN || manual) {
            mediaPlayer.start();
            playIconView.setImageResource(MusicPlayerDialogDrawables.mp_ic_pause);
            handler.post(progressUpdater);
        }
    }

    /** Pauses playback; a manual stop also abandons audio focus. */
    private void stopPlayback(boolean manual) {
        // Focus is abandoned before the null check, so it is released even when the player is
        // already gone.
        if (manual) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusState = -1;
        }

        if (mediaPlayer == null) {
            return;
        }

        clearKeepScreenOn();

        mediaPlayer.pause();
        playIconView.setImageResource(MusicPlayerDialogDrawables.mp_ic_play);
        // Stops the 100 ms refresh loop; this must happen while mediaPlayer is still set, since
        // progressUpdater reads it.
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Initialize music player media state
     */
    private void preparePlayer(String path) {
        // MediaPlayer.create prepares synchronously and returns null when it cannot, which leads
        // to the error path.
        mediaPlayer = MediaPlayer.create(getActivity(), path == null ? Uri.parse("") : Uri.fromFile(new File(path)));
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setLooping(false);
            // The seek bar range is the duration in milliseconds, so progress values map directly
            // to seekTo and formatTime.
            seekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.setOnErrorListener(errorListener);

        } else {
            showError();
        }
    }

    /**
     * Returning true marks the error as handled; per the MediaPlayer contract the completion
     * listener is then not called for it.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            showError();
            return true;
        }
    };

    /** onError callback */
    private void showError() {
        // The player is released first, so the progress loop and audio focus are stopped before
        // the error dialog appears.
        releasePlayer();
        showErrorDialog();
    }

    /** error dialog data */
    private Intent createOpenIntent(PackageManager pm, String imagePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(imagePath);
        intent.setDataAndType(getFileUri(file, getActivity()), "audio/*");

        boolean targetSupportsAudioType = intent.resolveActivity(pm) != null;
        if (!targetSupportsAudioType) {
            intent.setDataAndType(getFileUri(file, getActivity()), "*/*");
        }

        //open the file in a separate task
        intent.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** dialog open with list of similar applications */
    private void showErrorDialog() {
        try {
            final PackageManager pm = getActivity().getPackageManager();
            final Intent intent = createOpenIntent(pm, filePath);

            if (errorDialog != null) {
                // Without clearing it, dismissing the replaced dialog would run
                // errorDialogDismissListener.
                errorDialog.setOnDismissListener(null); //prevent dismiss invocation on replace
                errorDialog.dismiss();
            }

            errorDialog = new AlertDialog.Builder(getActivity(), Styles.MpTheme)
                    .setMessage(getString(MusicPlayerDialogStrings.mp_error_playing_music_message))
                    .setTitle(null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored context is used because it outlives this fragment, which
                            // is dismissed right after the dialog is shown; the intent is resolved
                            // again at click time.
                            if (intent != null && context != null) {
                                if (intent.resolveActivity(pm) != null) {
                                    context.startActivity(
                                            Intent.createChooser(intent, context.getString(MusicPlayerDialogStrings.mp_open_with))
                                    );
                                }
                            }
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create();

            errorDialog.setOnDismissListener(errorDialogDismissListener);
            errorDialog.show();

        } catch (Throwable thr) {
            try {
                if (context != null) {
                    Toast.makeText(context.getApplicationContext(), context.getString(MusicPlayerDialogStrings.mp_error_playing_music_message), Toast.LENGTH_SHORT).show();
                }

            } catch (Throwable inner) {
                dismissAllowingStateLoss();
                throw inner;
            }
        }
        // The player closes in every path that returns normally. The AlertDialog is its own window
        // built from the activity, so it is not closed by this call.
        dismissAllowingStateLoss();
    }

    private DialogInterface.OnDismissListener errorDialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Closing the error dialog in any way also closes the player; after the dismiss in
            // showErrorDialog this is a no-op because of the isAdded guard.
            dismissAllowingStateLoss();
        }
    };


    //***************************************** DATA **************************************************************************/

    /**
     * Stops playback and releases the player.
     */
    private void releasePlayer() {
        // Stopping first pauses, abandons focus and removes the progress callback while the player
        // is still non-null. Nulling it afterwards makes every other player method return early.
        stopPlayback(true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }

        // Both branches pass manual = true: a user pause gives up focus, and a user play starts
        // even without it.
        if (mediaPlayer.isPlaying()) {
            stopPlayback(true);
        } else {
            startPlayback(true);
        }
    }

    /** loads title, artist and album art from the media store, then prepares the player */
    private void loadTrackInfo() {
        // File-name title and placeholder art are shown first and stay in place when no MediaStore
        // row is found.
        titleView.setText(FileCleaner.getFileTitle(filePath));
        albumArtView.setImageResource(MusicPlayerDialogDrawables.mp_ic_placeholder);
        artistView.setText(null);

        // When the permission is missing this also fires the request, and the query is skipped
        // until onRequestPermissionsResult calls back.
        boolean hasPermission = checkStoragePermission();

        if (hasPermission) {

            ContentResolver contentResolver = getActivity().getContentResolver();
            Cursor cursor = null;
            try {
                // Selects rows whose DATA column equals filePath; the projection puts title,
                // artist and album id at indexes 1, 2 and 3 read below.
                cursor = contentResolver.query(MediaStore.Audio.Media.getContentUriForPath(filePath),
                        new String[] {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID},
                        MediaStore.Audio.Media.DATA + "=?",
                        new String[] { filePath },
                        null);

                if (cursor != null && cursor.moveToFirst()) {
                    String title = cursor.getString(1);
                    String artist = cursor.getString(2);
                    long albumId = cursor.getLong(3);

                    Uri albumArtUri = albumArtUri(albumId);
                    RequestBuilder<Drawable> request = Glide.with(getActivity()).load(albumArtUri);
                    request.placeholder(MusicPlayerDialogDrawables.mp_ic_placeholder);
                    request.error(MusicPlayerDialogDrawables.mp_ic_placeholder);
                    request.dontAnimate();
                    // Art is fetched without disk caching, with the placeholder used both while
                    // loading and on error.
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(albumArtView);

                    titleView.setText(title);
                    // MediaStore's "<unknown>" artist is shown as an empty field.
                    artistView.setText("<unknown>".equals(artist) ? null : artist);

                } else {
                    // A missing row or a query exception keeps the defaults; the error path is
                    // taken only when filePath is empty.
                    if (TextUtils.isEmpty(filePath)) {
                        showError();
                        return;
                    }
                }
            } catch (Exception ex) {
                if (TextUtils.isEmpty(filePath)) {
                    showError();
                    return;
                }
            } finally {
                if (cursor != null) {
                    try { cursor.close(); } catch (Exception ex) {}
                }
            }
        }

        // This runs even without storage permission. On a late grant, loadTrackInfo runs again
        // from onRequestPermissionsResult and keeps the player already prepared.
        if (mediaPlayer == null) {
            // Preparing only when there is no player means a second call after a late permission
            // grant reuses the existing player and keeps its position.
            preparePlayer(filePath);
        }
    }

    /**
     * Returns false both when denied and while the request is pending; request code 1 ties the
     * answer to onRequestPermissionsResult.
     */
    private boolean checkStoragePermission() {
        String[] readPermission = { Manifest.permission.READ_EXTERNAL_STORAGE };
        if (PermissionUtils.hasPermissions(getActivity(), readPermission)) {
            return true;
        } else {
            PermissionUtils.requestPermissions(this, readPermission, 1);
        }
        return false;
    }

    private static Uri albumArtUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Losses, including the duckable kind, pause without abandoning focus, and
            // audioFocusState keeps its grant value. A later gain callback can therefore restart
            // playback through the automatic path.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: {
                    startPlayback(false);
                    break;
                }

                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    stopPlayback(false);
                    break;
                }

            }
        }
    };

    @Override
    public void onStop() {
        // Leaving the screen pauses and gives up focus; since firstResume is already false, the
        // user must press play after returning.
        super.onStop();

        //pause playback and abandon audio focus
        stopPlayback(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //stop and release the player
        releasePlayer();
    }

    //************************************************ TIMER **********************************************************************/

    private Runnable progressUpdater = new Runnable() {
        // Copies the player position to the seek bar, refreshes the time text and reposts itself
        // every 100 ms. It stops only when stopPlayback or a drag start removes the callback.
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            updateTime();
            handler.postDelayed(progressUpdater, 100);
        }
    };

    private void updateTime() {
        // Reads the seek bar, not the player, so the label follows the thumb during a user drag.
        String text = formatTime(seekBar.getProgress());
        timeProgressView.setText(text);
    }

    /**
     * Example: 3,725,000 ms gives 5 s, 62 % 60 = 2 min and 1 h, so "1:02:05". 65,000 ms has no
     * hours and gives "01:05".
     */
    private String formatTime(int milliseconds) {

        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / (1000 * 60)) % 60;
        int hours   = (milliseconds / (1000 * 60 * 60));

        formatBuilder.setLength(0);
        return (hours > 0 ? formatter.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) : formatter.format(Locale.US, "%02d:%02d", minutes, seconds)).toString();
    }

    /** seek changes */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user changes seek, so the updater's own setProgress calls do not seek the
            // player back into itself.
            if (mediaPlayer != null) {
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    updateTime();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses the refresh loop during a drag so the thumb is not pulled back to the playing
            // position.
            handler.removeCallbacks(progressUpdater);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Restarts the loop only if the player is playing; when paused, the next startPlayback
            // posts it.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    handler.post(progressUpdater);
                }
            }
        }
    };

    /** pauses and abandons audio focus when the track ends */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Pauses, resets the icon and abandons focus but keeps the player, so pressing play again
        // calls start from the completed state.
        stopPlayback(true);
    }

}
