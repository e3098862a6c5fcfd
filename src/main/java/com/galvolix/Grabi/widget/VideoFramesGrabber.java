/*
 * A FrameLayout widget that runs ffmpeg over a trimmed range of a video and shows the extracted
 * JPEG frames in a four-column grid. setVideoPath resets the range, and setTrimRange or
 * setMaxNumFrames then call extractFrames. That method numbers the run, kills the previous
 * process, clears the output directory and submits a FileUtil task that builds the ffmpeg
 * arguments. When a process exits, ProcessListener posts refreshFrames to the main thread, but
 * only if its run is still the latest. The grid, its adapter, and the frames list and key map are
 * created on the first width change in onSizeChanged, so frames can only be shown after that first
 * layout.
 */
package com.galvolix.Grabi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import app.io.file.util.FileCleaner;
import app.media2.ThumbnailLoader;
import app.shell.ProcessCallbacks;
import app.shell.StringListParcel;
import app.media.file.FileIndexer;
import app.media.ui.MediaUtils;

import com.galvolix.Grabi.R;
import com.galvolix.mediapicker.view.widget.AspectImageView;
import com.galvolix.videotrimmer.scale.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFramesGrabber extends FrameLayout {

    // configurations
    private String videoPath;
    /**
     * Absolute path of filesDir/GrabFrames ending in "/", or null when the directory could not be
     * made. The trailing slash lets extractFrames append the file name pattern directly.
     */
    private String outputDir;
    /**
     * Tag under which extraction tasks are submitted to FileUtil and later cancelled by
     * killProcess.
     */
    private int sessionId;
    /**
     * Set only by initViews (false) and cancel (true), so after cancel no later run's exit
     * refreshes the grid.
     */
    private boolean cancelled;

    // ui
    private GridView framesGrid;
    private TextView noFramesView;
    private LinearLayout loadingView;
    private FrameAdapter adapter;

    /**
     * Makes onSizeChanged build the grid and adapter at most once.
     */
    private boolean gridSetUp;

    /**
     * Bound to the main looper, so refreshFrames touches views on the UI thread whatever thread
     * the exit callback arrives on.
     */
    private Handler mainHandler;

    /**
     * Last process reported by onProcessStarted; killProcess destroys it.
     */
    private Process ffmpegProcess;

    /**
     * A value of -1 means no range has been set. maxFrames of 0 or less adds no -vframes limit.
     */
    private int startMs = -1, endMs = -1, maxFrames = 0;

    /**
     * Number of the latest extraction. Frames are shown only when the run that exits is still the
     * latest, so an older run that exits after a newer one has started, or whose queued task was
     * cancelled, leaves the grid alone. Written on the main thread, read by the exit callback.
     */
    private volatile int latestRun;

    /**
     * Null until FrameAdapter's constructor allocates it; refreshFrames replaces it with the
     * sorted directory listing, and the adapter, click handlers and getFrames read it.
     */
    private List<File> frames;

    /*Logic for showing newly added Frame on UI */
    private Map<File, String> frameKeys;

    /**
     * May be null; the click handlers check it before calling.
     */
    private OnThumbClickListener thumbClickListener;

    /**
     * Each constructor creates the main-thread handler before initViews.
     */
    public VideoFramesGrabber(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        initViews();
    }

    public VideoFramesGrabber(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        initViews();
    }

    public VideoFramesGrabber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainHandler = new Handler(Looper.getMainLooper());
        initViews();
    }

    private void initViews() {
        final Context context = getContext();
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below find its children.
        inflate(context, R.layout.video_frames_grid_content, this);
        framesGrid = findViewById(R.id.frames_grid_view);
        noFramesView = findViewById(R.id.no_frames);
        loadingView = findViewById(R.id.frames_loading);

        // hide them initially
        noFramesView.setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);

        cancelled = false;
        sessionId = System.identityHashCode(this);
    }

    private void prepareOutputDir() {
        // Kept under the app's private files directory; mkdirs returns false when the directory
        // already exists, hence the exists check.
        File outputDirFile = new File(getContext().getFilesDir(), "GrabFrames");
        boolean success = outputDirFile.mkdirs() || outputDirFile.exists();
        if (!success) {
            outputDir = null;
            return;
        }

        // clear the directory; the result is not checked
        FileCleaner.cleanDirectory(outputDirFile);

        outputDir = outputDirFile.getAbsolutePath();
        if (!outputDir.endsWith("/")) outputDir += "/";
    }

    private void refreshFrames() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Before the first layout there is no grid yet; setting it up then kills this run.
                if (adapter == null) return;
                // A non-null adapter means FrameAdapter's constructor has already created frames
                // and frameKeys, so these clears cannot hit null.
                frames.clear();
                frameKeys.clear();

                // ok load the frames
                final File[] files = new File(outputDir).listFiles();
                // The three-digit zero padding in the file names makes name order match frame
                // order, for example frame002.jpg before frame010.jpg.
                if (files != null) Arrays.sort(files);
                if (files != null && files.length != 0) {
                    // The adapter reads the frames field on each call, so replacing the list is
                    // enough for notifyDataSetChanged to pick it up.
                    frames = new ArrayList<>(Arrays.asList(files));

                    // create cache map for frames
                    frameKeys.clear();
                    for (File file : frames)
                        frameKeys.put(file, String.valueOf(System.nanoTime()));

                    framesGrid.smoothScrollToPosition(0);
                    noFramesView.setVisibility(INVISIBLE);
                    loadingView.setVisibility(INVISIBLE);
                    framesGrid.setVisibility(VISIBLE);
                } else {
                    // frames was cleared above, so the grid becomes empty; extractFrames already
                    // hid the grid before the run began.
                    noFramesView.setVisibility(VISIBLE);
                    loadingView.setVisibility(INVISIBLE);
                }

                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * The number goes up before the old run is killed. Example: run A is number 1; a new call
     * makes B number 2; A's exit finds 2, so nothing is shown; B's exit finds 2 and refreshes.
     */
    private void extractFrames() {
        // Keeps the counter non-negative, for example after it wraps past Integer.MAX_VALUE, so
        // run numbers restart at 1.
        if (latestRun < 0) latestRun = 0;
        final int run = ++latestRun;

        // kill any previous process, if still running;
        killProcess();

        // ok if path not given return
        if (outputDir == null) prepareOutputDir();
        // setVideoPath resets both ends to -1, so a path alone shows the no-frames view until a
        // trim range is given.
        if (outputDir == null || videoPath == null || startMs < 0 || endMs < 0) {
            noFramesView.setVisibility(VISIBLE);
            loadingView.setVisibility(INVISIBLE);
            framesGrid.setVisibility(INVISIBLE);
            // Undoes the increment above, since no process of this run will report an exit.
            latestRun--;
            return;
        }

        // clear old frames
        File outputDirFile = new File(outputDir);
        // Old frames are removed before the new run writes, so the later listing holds this run's
        // files.
        FileCleaner.cleanDirectory(outputDirFile);

        // pre ui
        noFramesView.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
        framesGrid.setVisibility(INVISIBLE);

        // Tagged with sessionId so that killProcess can cancel the task while it is still queued.
        FileUtil.submit(new FileUtil.Task(
                String.valueOf(sessionId), 0L, "") {
            @Override
            public void execute() {
                StringListParcel.Builder builder = new StringListParcel.Builder();
                // The %03d pattern makes ffmpeg write numbered files such as frame001.jpg and
                // frame002.jpg into outputDir.
                String outputFileName = outputDir + "frame%03d.jpg";
                builder.addDefaultArgs();
                // The -ss option is added only for a non-zero start and goes before -i, so it
                // applies to the input.
                if (startMs > 0) {
                    builder.addOption("-ss", MediaUtils.formatDate("HH:mm:ss.SSS", startMs));
                }
                builder.addOption("-i", videoPath);
                // Gives the length in seconds. For example, startMs 1500 and endMs 4000 give (4000
                // - 1500) / 1000d = 2.5, sent as "2.5".
                builder.addOption("-t", "" + ((endMs - startMs) / 1000d));
                // Caps how many frames ffmpeg writes.
                if (maxFrames > 0) builder.addOption("-vframes", "" + maxFrames);
                builder.addRaw(outputFileName);

                // The listener carries this run's number so onExitCode can compare it with
                // latestRun.
                ProcessListener processListener = new ProcessListener(run);
                ThumbnailLoader.runFfmpeg(getContext(), builder.build(), processListener);
            }
        });
    }

    /**
     * Four columns with a 1dp gap: the width loses five gaps (two side paddings and three between
     * columns), then is split four ways. For example, width 1080 at density 3 gives a 3px gap and
     * (1080 - 15) / 4 = 266 px columns.
     */
    private void setUpGridView(int width) {
        final float spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());

        framesGrid.setNumColumns(4);
        framesGrid.setColumnWidth((int) ((width - (5 * spacingPx)) / 4));
        framesGrid.setStretchMode(GridView.NO_STRETCH);
        framesGrid.setPadding((int) spacingPx, -1, (int) spacingPx, -1);
        framesGrid.setHorizontalSpacing((int) spacingPx);
        framesGrid.setVerticalSpacing((int) spacingPx);
        framesGrid.setPadding((int) spacingPx, (int) spacingPx, (int) spacingPx, (int) spacingPx);
        framesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the current list, since refreshFrames may have
                // replaced it.
                if (thumbClickListener != null && frames != null && position < frames.size())
                    thumbClickListener.onThumbClick(position, frames.get(position));
            }
        });
        framesGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (thumbClickListener != null && frames != null && position < frames.size()) {
                    thumbClickListener.onThumbLongClick(position, frames.get(position));
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
                return false;
            }
        });

        // The adapter's constructor allocates fresh frames and frameKeys collections.
        adapter = new FrameAdapter();
        framesGrid.setAdapter(adapter);
    }

    public void cancel() {
        // Set before the kill so that an exit arriving afterwards does not refresh the grid.
        cancelled = true;
        killProcess();

        // must delete the folder.
        FileCleaner.deleteDirectory(outputDir);
    }

    public void killProcess() {
        // Stops a running process, then cancels any queued extraction task under this view's tag.
        if (ffmpegProcess != null) ffmpegProcess.destroy();
        FileUtil.cancelTasks(String.valueOf(sessionId), true);
    }

    public void setTrimRange(int startMs, int endMs) {
        // Ignores a negative start or an end before the start. Equal ends are accepted and give a
        // duration of 0.0 seconds.
        if (startMs < 0 || endMs < startMs) return;
        this.startMs = startMs;
        this.endMs = endMs;
        extractFrames();
    }

    /**
     * Returns null before the grid is set up; otherwise returns absolute paths in grid order.
     */
    public String[] getFrames() {
        if (frames == null) return null;
        String[] paths = new String[frames.size()];
        int i = 0;
        for (File file : frames) {
            paths[i++] = file.getAbsolutePath();
        }
        return paths;
    }

    /**
     * Needs to call to set the grid view with optimal values.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // set up the grid only once, on the first width change
        if (oldw != w && !gridSetUp) {
            killProcess();
            setUpGridView(w);
            // Also clears frames left in the directory from an earlier session.
            prepareOutputDir();
            gridSetUp = true;
        }
    }

    public void setMaxNumFrames(int maxFrames) {
        this.maxFrames = maxFrames;
        // Re-extracts only when a video and a valid range are already set; otherwise the new limit
        // waits for setTrimRange.
        if (videoPath != null && startMs >= 0 && endMs >= startMs) extractFrames();
    }

    public void setOnThumbClickListener(OnThumbClickListener thumbClickListener) {
        this.thumbClickListener = thumbClickListener;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // Drops the old range so it is not applied to the new video; setTrimRange must follow
        // before frames are extracted.
        startMs = endMs = -1;
    }

    /**
     * Adapter implementation, uses {@link Glide} to load up the thumbnails.
     */

    private class FrameAdapter extends BaseAdapter {

        FrameAdapter() {
            frames = new ArrayList<>();
            frameKeys = new HashMap<>();
        }

        @Override
        public int getCount() {
            return frames == null ? 0 : frames.size();
        }

        @Nullable
        @Override
        public File getItem(int position) {
            return frames == null || position >= frames.size() ? null : frames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.grab_video_frame_item, null);
            final File item = getItem(position);
            if (item != null) {
                final RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.getAbsoluteFile());
                // The key set in refreshFrames is part of Glide's cache identity for this file.
                request.signature(new ObjectKey(frameKeys.get(item)));
                request.into((AspectImageView) convertView);
            }

            return convertView;
        }

    }

    private class ProcessListener extends ProcessCallbacks {

        /**
         * Number of the extraction this process belongs to.
         */
        private final int run;

        ProcessListener(int run) {
            this.run = run;
        }

        @Override
        public void onExitCode(int exitCode) {
            // The grid refreshes only when no newer run has started and cancel has not been called.
            if (run == latestRun && !cancelled) refreshFrames();
        }

        @Override
        public void onProcessStarted(Process process) {
            // Kept so that killProcess can destroy this process.
            ffmpegProcess = process;
        }

        @Override
        public void onOutputLine(String line) {
            // Each output line goes to FileIndexer under the "GrabFramesShell::" prefix.
            FileIndexer.addToIndex("GrabFramesShell::", line);
        }

    }

    /**
     * Both callbacks receive the grid position and the frame's File from the current list.
     */
    public interface OnThumbClickListener {
        void onThumbClick(int pos, @NonNull File file);

        void onThumbLongClick(int pos, @NonNull File file);
    }

}
