/*
 * Backs a list of conversion jobs: it keeps its own list of ProcessInfo rows, lets callers
 * replace, append or update rows matched by id, and draws each row according to its status.
 * Mutating methods and position lookups synchronize on a private lock and call
 * notifyDataSetChanged while holding it; getCount and getRunningItem read the list without the
 * lock. getView reuses convertView through a view holder whose bind sets text, colours, visibility
 * and button listeners. Button clicks pass through debounced listeners to the single
 * ProcessActionListener given to setListener.
 */
package com.galvolix.fmpegmediaconverter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.media.ColorIds;
import app.media.LayoutIds;
import app.media.StringIds;
import app.media.ViewIds;
import app.media2.DebouncedClickListener;
import app.logging.AppLog;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public class ProcessAdapter extends BaseAdapter {

    /**
     * The adapter's own list instance; the constructor and setItems copy the incoming list, but
     * the ProcessInfo objects inside are shared with the caller, so in-place updates below also
     * change the caller's objects.
     */
    private List<ProcessInfo> items;
    private LayoutInflater inflater;
    /**
     * Guards items for the synchronized methods so a replacement or update cannot interleave with
     * a position lookup.
     */
    private final Object lock = new Object();

    private ProcessActionListener listener;


    public ProcessAdapter(Context context, List<ProcessInfo> initialItems) {
        this.inflater = LayoutInflater.from(context);
        // A null initial list starts the adapter empty rather than failing later in getCount.
        this.items = initialItems != null ? new ArrayList<>(initialItems) : new ArrayList<>();
    }

    /**
     * null clears the current list in place; any other list replaces it with a fresh ArrayList
     * copy, so later changes to the caller's list structure do not affect the rows.
     */
    public void setItems(List<ProcessInfo> newItems) {
        synchronized (lock) {
            if (newItems == null) {
                items.clear();
            } else {
                this.items = new ArrayList<>(newItems);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first row whose status is RUNNING, or null when none is; it scans without taking
     * the lock.
     */
    public ProcessInfo getRunningItem() {
        for (ProcessInfo item : items
        ) {
            if (item.status == ProcessInfo.ProcessStatus.RUNNING)
                return item;
        }
        return null;
    }


    /**
     * Copies every field except id from the argument into the first row with the same id. With no
     * match the list is unchanged but the adapter still refreshes; a null argument returns before
     * any refresh.
     */
    public void updateItem(ProcessInfo processInfo) {
        synchronized (lock) {
            if (processInfo == null) return;
            for (ProcessInfo item : items) {
                if (item != null && item.id == processInfo.id) {
                    AppLog.info("MultiConvertActivity", "updateProgress updated.id = " + processInfo.id);

                    item.max = processInfo.max;
                    item.progress = processInfo.progress;
                    item.status = processInfo.status;
                    item.title = processInfo.title;
                    item.filePath = processInfo.filePath;
                    item.resultInfo = processInfo.resultInfo;

                    // Stops at the first match, so if two rows share an id only the earlier one is
                    // updated.
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Updates the rows whose ids match in place and appends the others, then refreshes once.
     */
    public void updateItems(List<ProcessInfo> newItems) {
        synchronized (lock) {
            // A null list returns without refreshing.
            if (newItems == null) return;
            for (ProcessInfo info : newItems) {
                if (info == null) continue;
                ProcessInfo found = null;
                for (ProcessInfo item : items) {
                    // Linear search per incoming item, so the cost grows with both list sizes.
                    if (item != null && item.id == info.id) {
                        found = item;
                        break;
                    }
                }
                if (found == null) {
                    // Unknown ids are appended as copies, and a copy is found by later iterations:
                    // if newItems holds id 7 twice and no row has it, the first is appended and
                    // the second overwrites that appended copy.
                    items.add(ProcessInfo.copy(info));
                    continue;
                }
                found.max = info.max;
                found.progress = info.progress;
                found.status = info.status;
                found.title = info.title;
                found.filePath = info.filePath;
                found.resultInfo = info.resultInfo;
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(ProcessActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the caller's objects themselves, not copies, so later updateItem calls modify those
     * same objects; a null list is ignored without a refresh.
     */
    public void addItems(List<ProcessInfo> newItems) {
        synchronized (lock) {
            if (newItems == null) {
                return;
            }
            items.addAll(newItems);
            notifyDataSetChanged(); // Notify adapter of the change
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProcessInfo getItem(int position) {
        synchronized (lock) {
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        synchronized (lock) {
            if (position < 0 || position >= items.size()) {
                return -1L;
            }
            return position;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcessViewHolder holder;
        // Inflates and attaches a holder only for a new row view; recycled views reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.ffmpeg_process_item, parent, false);
            holder = new ProcessViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProcessViewHolder) convertView.getTag();
        }
        ProcessInfo item = getItem(position);
        holder.bind(item);
        return convertView;
    }

    /**
     * Captures the item bound at the time the row was drawn and dispatches by the clicked view's
     * id; clicks do nothing when no listener is set.
     */
    private class ProcessClickListener extends DebouncedClickListener {
        private ProcessInfo item;

        private ProcessClickListener(ProcessInfo item) {
            this.item = item;
        }

        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();

            if (id == ViewIds.btn_cancel) {
                if (listener != null) listener.onCancel(item);

            } else if (id == ViewIds.btn_share) {
                if (listener != null) listener.onShare(item);

            } else if (id == ViewIds.btn_open) {
                if (listener != null) listener.onOpen(item);
            }
        }
    }

    private class ProcessViewHolder {

        private Button cancelButton;
        private Button shareButton;
        private Button openButton;
        private AppCompatImageView symbolImage;
        private AppCompatTextView statusView;
        private FrameLayout actionsLayout, cancelContent;
        private LinearLayout successOptions;
        private AppCompatTextView titleView;
        private View itemView;

        ProcessViewHolder(View view) {
            // With a null view every field stays null, and bind returns early because itemView is
            // null.
            if (view == null) {
                return;
            }
            itemView = view;
            titleView = view.findViewById(ViewIds.process_title);
            statusView = view.findViewById(ViewIds.finish_process_status);
            actionsLayout = view.findViewById(ViewIds.process_actions);
            successOptions = view.findViewById(ViewIds.success_options);
            cancelContent = view.findViewById(ViewIds.cancel_content);

            cancelButton = view.findViewById(ViewIds.btn_cancel);
            shareButton = view.findViewById(ViewIds.btn_share);
            openButton = view.findViewById(ViewIds.btn_open);
            symbolImage = view.findViewById(ViewIds.current_symbol);

        }

        /**
         * Creates fresh click listeners on each call so a recycled row reports its current item,
         * and resets the cancel button and symbol before the status switch because views are
         * reused.
         */
        void bind(ProcessInfo processInfo) {
            if (processInfo == null || itemView == null) return;
            openButton.setOnClickListener(new ProcessClickListener(processInfo));
            shareButton.setOnClickListener(new ProcessClickListener(processInfo));
            cancelButton.setOnClickListener(new ProcessClickListener(processInfo));
            Context context = itemView.getContext();

            titleView.setText(processInfo.title);
            ProcessInfo.ProcessStatus status = processInfo.status;
            cancelButton.setEnabled(true);
            symbolImage.setVisibility(View.GONE);
            // An item without a status (default or parcelled null) shows only its title.
            if (status == null) return;
            switch (status) {
                case RUNNING:
                    symbolImage.setVisibility(View.VISIBLE);
                    int max = processInfo.max;
                    int percentage = 0;
                    if (max > 0) {
                        // The float division avoids integer truncation to 0: progress 50 of max
                        // 200 gives 25; 199 of 200 gives 99.5, truncated to 99. A max of 0 or less
                        // leaves the percentage at 0.
                        percentage = (int) (((float) processInfo.progress / max) * 100);
                    }
                    // Cancel stays enabled until progress reaches max, then is disabled.
                    if (percentage >= 100) {
                        cancelButton.setEnabled(false);
                    } else {
                        cancelButton.setEnabled(true);
                    }
                    // falls through: running items share the pending layout

                case PENDING:
                    // RUNNING and PENDING share this layout: status text hidden, cancel area
                    // shown, success actions hidden, and only the title colour depends on which of
                    // the two it is.
                    statusView.setVisibility(View.INVISIBLE);
                    actionsLayout.setVisibility(View.VISIBLE);
                    cancelContent.setVisibility(View.VISIBLE);
                    successOptions.setVisibility(View.GONE);
                    titleView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                            status == ProcessInfo.ProcessStatus.RUNNING ? ColorIds.fmc_multi_running_process_txt_color :
                                    ColorIds.fmc_multi_pending_processing_txt_color));

                    break;

                // SUCCESS hides the cancel area and shows the open and share options.
                case SUCCESS:
                    statusView.setText(null);
                    statusView.setVisibility(View.INVISIBLE);
                    titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.fmc_multi_process_title_completed_txt_color));
                    cancelContent.setVisibility(View.GONE);
                    successOptions.setVisibility(View.VISIBLE);
                    actionsLayout.setVisibility(View.VISIBLE);
                    break;
                // Both failure statuses show the same failed label and hide every action.
                case FAIL:
                case NO_LEFT_SPACE_ERROR:
                    statusView.setText(context.getString(StringIds.fmc_multi_process_failed));
                    titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.fmc_multi_process_title_failed_txt_color));
                    actionsLayout.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;

                // CANCEL shows the cancelled label with the failed title colour and hides all
                // actions.
                case CANCEL:
                    statusView.setText(context.getString(StringIds.fmc_multi_process_cancelled));
                    actionsLayout.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.fmc_multi_process_title_failed_txt_color));

                    break;
            }
        }
    }

    /**
     * Each callback receives the ProcessInfo that was bound to the row when it was last drawn.
     */
    public interface ProcessActionListener {
        void onOpen(ProcessInfo item);

        void onShare(ProcessInfo item);

        void onCancel(ProcessInfo item);
    }

}
