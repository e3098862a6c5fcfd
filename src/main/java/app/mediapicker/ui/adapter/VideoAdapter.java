/*
 * Binds video rows from a cursor to views showing title, size, duration and a thumbnail, and can
 * switch the RecyclerView between a list and a two-column grid. Columns are read by index: 0
 * title, 4 file path, 6 size, 7 duration, 9 video id. Thumbnails come from the file itself through
 * Glide with no disk cache and a per-id signature. swapCursor refreshes the signature when a path
 * now has a different id. setLayoutMode stores the mode before re-attaching the adapter, so new
 * holders inflate the matching item layout.
 */
package app.mediapicker.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mediapicker.core.ColorResources;
import app.media.res.LayoutResources;
import app.media.res.ResourceIds;
import app.media.res.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import android.graphics.drawable.Drawable;

import com.galvolix.mediapicker.util.LinearLayoutManagerWithSmoothScroller;
import com.galvolix.mediapicker.util.MediaFormatUtils;
import com.galvolix.mediapicker.view.widget.GridSpacingItemDecoration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoAdapter extends SelectionCursorAdapter<VideoAdapter.VideoViewHolder> {
    /**
     * Path to the video id last bound for it; filled in bind and checked in checkIdsChanged.
     */
    private Map<String, Long> idByPath;
    private GridSpacingItemDecoration gridSpacing;
    private DividerItemDecoration divider;
    /**
     * Per video id token used as the Glide signature; a new token makes Glide load the thumbnail
     * again.
     */
    private Map<Long, String> stampById;
    // 0 = list, 1 = grid, -1 = not set yet
    private int currentLayoutMode = -1;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView sizeView;
        TextView durationView;
        TextView titleView;
        ImageView thumbnailView;
        FrameLayout playButton;
        ImageView playIcon;
        View rootView;
        FrameLayout activeIndicator;

        VideoViewHolder(View v) {
            super(v);
            rootView = v;
            sizeView = v.findViewById(ViewIds.video_size);
            durationView = v.findViewById(ViewIds.video_duration);
            titleView = v.findViewById(ViewIds.video_title);
            thumbnailView = v.findViewById(ViewIds.photo);
            playButton = v.findViewById(ViewIds.play);
            playIcon = v.findViewById(ViewIds.ic_play);
            activeIndicator = v.findViewById(ViewIds.mpick_active);

            // mutate keeps the alpha change off other views sharing the drawable; 70 of 255 makes
            // the duration badge mostly transparent.
            durationView.getBackground().mutate().setAlpha(70);
        }

        void bind(final Cursor cursor) {
            final long videoId = cursor.getLong(9);

            long size = cursor.getLong(6);
            long duration = cursor.getLong(7);
            String videoTitle = cursor.getString(0);
            String videoPath = cursor.getString(4);

            // An empty title falls back to the file name without its extension.
            videoTitle = TextUtils.isEmpty(videoTitle) ? MediaFormatUtils.stripExtension(videoPath) : videoTitle;

            sizeView.setText(MediaFormatUtils.formatFileSize(size));
            durationView.setText(MediaFormatUtils.formatDuration(duration));
            titleView.setText(videoTitle);

            if (isSelected(videoId)) {
                activeIndicator.setVisibility(View.VISIBLE);
            } else {
                activeIndicator.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(videoPath)) {
                // A stamp is created only for rows with a path, once per id, and then reused until
                // checkIdsChanged replaces it.
                if (!stampById.containsKey(videoId))
                    stampById.put(videoId, String.valueOf(System.nanoTime()));

                RequestBuilder<Drawable> request = Glide.with(getContext())
                        .load(Uri.fromFile(new File(videoPath)));
                // With null placeholder, error and fallback, the thumbnail view shows nothing
                // while loading or after a failed load.
                request = request.placeholder(null);
                request = request.error((Drawable) null);
                request = request.fallback(null);

                request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request = request.signature(new ObjectKey(stampById.get(videoId)));

                request.into(thumbnailView);
                // Records the id shown for this path, for comparison when the next cursor arrives.
                idByPath.put(videoPath, videoId);
            }

            playIcon.setColorFilter(ContextCompat.getColor(getContext(), ColorResources.mpick_ic_play_color_filter), PorterDuff.Mode.SRC_ATOP);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemEventListener listener = getListener();

                    if (listener != null)
                        listener.onItemClick(rootView, getAdapterPosition());
                }
            });

            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    ItemEventListener listener = getListener();

                    return listener != null && listener.onItemLongClick(rootView, getAdapterPosition());

                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemEventListener listener = getListener();

                    if (listener != null)
                        listener.onItemCheck(rootView, getAdapterPosition());
                }
            });
        }
    }

    public VideoAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        idByPath = new HashMap<>();
        stampById = new HashMap<>();
    }

    private boolean checkIdsChanged(Cursor cursor) {
        boolean idsChanged = false;

        // A null or empty cursor reports no change; the scan leaves the cursor past its end, and
        // binding repositions it for each row.
        if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst())
            return idsChanged;

        do {
            long id = cursor.getLong(9);
            String path = cursor.getString(4);

            // Example: a file first bound as id 12 and now listed as id 30 gives id 30 a fresh
            // stamp, and a change is reported.
            if (idByPath.containsKey(path) && idByPath.get(path) != id) {
                stampById.put(id, String.valueOf(System.nanoTime()));
                idsChanged = true;
            }
        } while (cursor.moveToNext());

        return idsChanged;
    }

    @Override public Cursor swapCursor(Cursor cursor) {
        if (checkIdsChanged(cursor))
            notifyDataSetChanged();

        return super.swapCursor(cursor);
    }

    @Override public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only mode 1 inflates the grid item; 0 and the initial -1 both use the list item.
        View v = LayoutInflater.from(parent.getContext()).inflate(currentLayoutMode == 1 ?
                LayoutResources.mpick_grid_video_item : LayoutResources.mpick_video_item, parent, false);

        VideoViewHolder videoViewHolder = new VideoViewHolder(v);

        v.setTag(videoViewHolder);
        return videoViewHolder;
    }

    public void setLayoutMode(RecyclerView recyclerView, int layoutMode) {
        // Any mode other than 0 or 1, or a null RecyclerView, leaves everything unchanged.
        if ((layoutMode != 0 && layoutMode != 1) || recyclerView == null) {
            return;
        }

        currentLayoutMode = layoutMode;

        RecyclerView.LayoutManager layoutManager;
        RecyclerView.ItemDecoration itemDecoration;

        // 0 sets the list, 1 the two-column grid
        if (layoutMode == 0) {
            // A new layout manager is built on every call; the decorations are created once and
            // reused.
            layoutManager = new LinearLayoutManagerWithSmoothScroller(getContext().getApplicationContext());

            if (divider == null) {
                // The divider follows the linear manager's orientation and uses the inset drawable
                // when that resource resolves.
                divider = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation());

                Drawable drawable = ContextCompat.getDrawable(getContext(), ResourceIds.mpick_inset_video_divider);
                if (drawable != null)
                    divider.setDrawable(drawable);
            }

            // Removing the other mode's decoration keeps only one decoration style on the list.
            recyclerView.removeItemDecoration(gridSpacing);
            itemDecoration = divider;
        } else {
            // Two columns, matching the span count given to the grid spacing decoration.
            layoutManager = new GridLayoutManager(getContext(), 2);

            if (gridSpacing == null)
                gridSpacing = new GridSpacingItemDecoration(2, dpToPixels(10), true);

            recyclerView.removeItemDecoration(divider);
            itemDecoration = gridSpacing;
        }

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // Runs after currentLayoutMode is updated, so holders created from here on inflate the
        // item layout for the new mode.
        recyclerView.setAdapter(this);
    }

    private int dpToPixels(int dp) {
        // Example: 10 dp at density 2.0 gives 20 px, and at 1.5 gives 15 px, rounded to the
        // nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }

    @Override
    public void bindItem(VideoViewHolder holder, Cursor cursor) {
        // The cursor is already moved to this row by onBindViewHolder.
        holder.bind(cursor);
    }
}
