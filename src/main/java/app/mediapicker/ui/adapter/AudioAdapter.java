/*
 * Binds audio rows from a cursor to views showing title, artist, album and album art, and reports
 * row taps to the selection listener. Columns are read by index: 0 title, 1 path, 2 artist, 3
 * album, 4 album id, 9 audio id. Album art is loaded through Glide with no disk cache and a per-id
 * signature kept in stampById. When a new cursor maps a path to a different id than before,
 * swapCursor gives that id a fresh stamp, so its art is fetched again instead of coming from the
 * memory cache.
 */
package app.mediapicker.ui.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.mediapicker.core.ColorResources;
import app.media.res.LayoutResources;
import app.media.res.ResourceIds;
import app.media.res.StringResources;
import app.media.res.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import android.graphics.drawable.Drawable;

import com.galvolix.mediapicker.util.MediaFormatUtils;

import java.util.HashMap;
import java.util.Map;

public class AudioAdapter extends SelectionCursorAdapter<AudioAdapter.AudioViewHolder> {
    /**
     * Album art content URI; bind appends the row's album id to it.
     */
    private static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    /**
     * 0 means "use the default audio icon" for the placeholder, error and fallback images.
     */
    private int iconResId;
    /**
     * Maps the value in column 1 (the path in bind) to the audio id last bound for it; filled in
     * bind and checked in checkIdsChanged.
     */
    private Map<String, Long> titleToId;
    /**
     * Per audio id token used as the Glide signature; replacing a token changes the cache key, so
     * the image is loaded again.
     */
    private Map<Long, String> stampById;

    public AudioAdapter(Context context, Cursor cursor, int iconResId) {
        super(context, cursor);
        titleToId = new HashMap<>();
        stampById = new HashMap<>();
        this.iconResId = iconResId;
    }

    private boolean checkIdsChanged(Cursor cursor) {
        boolean idsChanged = false;

        // A null or empty cursor reports no change. A full scan leaves the cursor after its last
        // row, which is harmless because binding moves it to each position first.
        if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst())
            return idsChanged;

        do {
            long id = cursor.getLong(9);
            String title = cursor.getString(1);

            // Example: if path X was bound with id 5 and the new cursor lists X with id 8, id 8
            // gets a new nanoTime stamp and the method reports a change.
            if (titleToId.containsKey(title) && titleToId.get(title) != id) {
                stampById.put(id, String.valueOf(System.nanoTime()));
                idsChanged = true;
            }
        } while (cursor.moveToNext());

        return idsChanged;
    }

    @Override public Cursor swapCursor(Cursor cursor) {
        // When ids change, this notifies before the base swap, which notifies again after
        // installing the cursor.
        if (checkIdsChanged(cursor))
            notifyDataSetChanged();

        return super.swapCursor(cursor);
    }

    @Override public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.mpick_audio_item, parent, false);
        AudioViewHolder audioViewHolder = new AudioViewHolder(v);
        v.setTag(audioViewHolder);
        return audioViewHolder;
    }

    @Override
    public void bindItem(AudioViewHolder holder, Cursor cursor) {
        // Binding is skipped while the hosting activity is finishing, so no image loads start for
        // it.
        if (getContext() instanceof Activity && ((Activity)getContext()).isFinishing())
            return;

        holder.bind(cursor);
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        FrameLayout playButton;
        FrameLayout activeIndicator;
        ImageView coverImage;
        ImageView playIcon;
        TextView titleView;
        TextView artistView;
        TextView albumView;

        AudioViewHolder(View v) {
            super(v);
            rootView = v;
            coverImage = v.findViewById(ViewIds.photo);
            playIcon = v.findViewById(ViewIds.ic_play);
            titleView = v.findViewById(ViewIds.tv_audio_title);
            artistView = v.findViewById(ViewIds.tv_audio_artist);
            albumView = v.findViewById(ViewIds.tv_audio_album);
            playButton = v.findViewById(ViewIds.play);
            activeIndicator = v.findViewById(ViewIds.mpick_active);
        }

        void bind(final Cursor cursor) {
            if (cursor == null)
                return;

            String title = cursor.getString(0);
            String artist = cursor.getString(2);
            String album = cursor.getString(3);

            String path = cursor.getString(1);
            final long albumId = cursor.getLong(4);
            final long audioId = cursor.getLong(9);

            // An empty title falls back to the file path without its extension.
            title = TextUtils.isEmpty(title) ? MediaFormatUtils.stripExtension(path) : title;
            artist = TextUtils.equals("<unknown>", artist) ? getContext().getString(StringResources.mpick_unknown) : artist;
            // The literal "<unknown>" value for artist or album is replaced with the localized
            // unknown string.
            album = TextUtils.equals("<unknown>", album) ? getContext().getString(StringResources.mpick_unknown) : album;

            titleView.setText(title);
            artistView.setText(artist);
            albumView.setText(album);

            // Each id gets its stamp once and keeps it, so later binds reuse the cached art until
            // checkIdsChanged replaces the stamp.
            if (!stampById.containsKey(audioId))
                stampById.put(audioId, String.valueOf(System.nanoTime()));

            if (isSelected(audioId)) {
                activeIndicator.setVisibility(View.VISIBLE);
            } else {
                activeIndicator.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(path)) {
                int icon = iconResId != 0 ? iconResId : ResourceIds.mpick_audio_icon;
                RequestBuilder<Drawable> request = Glide.with(AudioAdapter.this.getContext())
                        .load(ContentUris.withAppendedId(albumArtUri, albumId));
                request = request.placeholder(icon);
                request = request.error(icon);
                request = request.fallback(icon);

                // With disk caching off, the signature decides whether a cached image may be
                // reused.
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request = request.signature(new ObjectKey(stampById.get(audioId)));

                request.into(coverImage);
                // Remembers which id this path was shown with, for the next checkIdsChanged.
                titleToId.put(path, audioId);
            }

            playIcon.setColorFilter(ContextCompat.getColor(AudioAdapter.this.getContext(), ColorResources.mpick_ic_play_color_filter), PorterDuff.Mode.SRC_ATOP);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read when the click happens, not at bind time, so it
                    // matches the row's current place in the list.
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

            // A tap on the play button is reported as a check rather than a click.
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
}
