/*
 * Builds a strip of video thumbnails: setVideo or a width change starts loadFrames, which grabs
 * evenly spaced frames on a FileUtil background task and scales them to the strip height. It then
 * hands the list back through CallbackScheduler.runTask, and onDraw paints the frames left to
 * right. A load starts only once both a URI and a nonzero width exist, triggered by whichever of
 * setVideo or onSizeChanged comes second. The frames field is written by the posted callback and
 * read by onDraw and release.
 */
package com.galvolix.videotrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.galvolix.videotrimmer.scale.CallbackScheduler;
import com.galvolix.videotrimmer.scale.DensityUtils;
import com.galvolix.videotrimmer.scale.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Strip of video frames, taken with MediaMetadataRetriever on the background executor (task id
 * "") and drawn side by side across the view.
 */
public class TimeLineView extends View {

    /**
     * Set by setVideo; onSizeChanged reloads only while it is non-null.
     */
    private Uri videoUri;
    /**
     * Default strip height, 40 passed through DensityUtils.toPixels; used as the height request in
     * onMeasure and as the frame height when the view has no height yet.
     */
    private final int heightView;
    /**
     * Null until the first load finishes and again after release; each finished load replaces the
     * whole list.
     */
    private List<Bitmap> frames;

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heightView = DensityUtils.toPixels(context, 40);
    }

    public void setVideo(Uri data) {
        videoUri = data;
        // Before the first layout the width is 0, so the load waits for onSizeChanged.
        if (getWidth() > 0) loadFrames(getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent offers; height asks for heightView, which resolveSize
        // clamps under an AT_MOST spec and overrides under an EXACTLY spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(heightView, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Only width changes reload, because the frame count depends on width; a height-only
        // change keeps the old frames.
        if (w != oldW && videoUri != null) loadFrames(w);
    }

    private void loadFrames(final int viewWidth) {
        // URI and height are captured before the task is submitted, so the task works on fixed
        // values even if setVideo is called again meanwhile.
        final Uri uri = videoUri;
        final int height = getHeight() > 0 ? getHeight() : heightView;
        FileUtil.submit(new FileUtil.Task("", 0L, "") {
            @Override
            public void execute() {
                final List<Bitmap> list = new ArrayList<>();
                final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(getContext(), uri);
                    // Duration metadata is in milliseconds, and multiplying by 1000 gives the
                    // microseconds getFrameAtTime expects; a missing value makes parseLong throw
                    // NumberFormatException, which the catch absorbs.
                    final long durationUs = Long.parseLong(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
                    final Bitmap first = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // Returning here still runs the finally block, but no callback is posted, so
                    // frames keeps its previous value.
                    if (first == null) return;
                    // Keeps the video's aspect ratio at the strip height; the inner max avoids
                    // division by zero and the outer max keeps the width at least 1. Example: a
                    // 1280x720 frame at height 120 gives 1280*120/720 = 213.
                    final int frameWidth = Math.max(1, first.getWidth() * height / Math.max(1, first.getHeight()));
                    // Ceiling division, so the frames cover the whole width and the last one may
                    // be clipped. Example: width 1000 with frameWidth 213 gives (1000+212)/213 =
                    // 5.
                    final int count = (viewWidth + frameWidth - 1) / frameWidth;
                    // Checking interruption lets a cancelled task stop extracting early; the
                    // partial list is still posted afterwards.
                    for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                        // Frame i is taken at i/count of the duration, so timestamps start at 0
                        // and never reach the end; the first frame is reused rather than fetched
                        // again. Example: 10,000,000 us with count 5 puts frame 1 at 2,000,000 us.
                        final Bitmap frame = i == 0 ? first
                                : retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Null frames are skipped, so the list can be shorter than count, which
                        // leaves a gap at the right in onDraw.
                        if (frame != null) list.add(Bitmap.createScaledBitmap(frame, frameWidth, height, false));
                    }
                } catch (RuntimeException ignored) {
                    // unreadable video: the strip stays empty
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // The list is assigned and invalidate is called inside the posted runnable, with
                // zero delay, not directly on the worker thread.
                CallbackScheduler.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        frames = list;
                        invalidate();
                    }
                }, 0L);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first load completes or after release.
        if (frames == null) return;
        int x = 0;
        for (Bitmap frame : frames) {
            canvas.drawBitmap(frame, x, 0, null);
            // Each bitmap is drawn at the running x, so the frames abut with no spacing.
            x += frame.getWidth();
        }
    }

    /** Drops the frames; the caller cancels the tasks of id "" first. */
    public void release() {
        if (frames != null) {
            // Recycled bitmaps can no longer be drawn, so frames is cleared right after to make
            // onDraw skip them.
            for (Bitmap frame : frames) frame.recycle();
            frames = null;
        }
    }
}
