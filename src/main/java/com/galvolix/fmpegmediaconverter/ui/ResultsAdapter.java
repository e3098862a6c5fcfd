/*
 * RecyclerView adapter for finished jobs: each row shows the file name taken from filePath plus
 * either open and share actions or a cancelled or failed label. It keeps the list it is given
 * without copying it, so the rows reflect whatever the caller puts in that list. Button taps go
 * through debounced listeners to the ResultListener passed to setListener.
 */
package com.galvolix.fmpegmediaconverter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.io.file.util.FileCleaner;
import app.media.ColorIds;
import app.media.LayoutIds;
import app.media.StringIds;
import app.media.ViewIds;
import app.media2.DebouncedClickListener;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo;

import java.util.List;

public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultViewHolder> {

    private List<ProcessInfo> items;
    private ResultListener listener;

    /**
     * Stores the caller's list as is; it must not be null, because getItemCount calls size on it.
     */
    public ResultsAdapter(List<ProcessInfo> items) {
        this.items = items;
    }



    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.fmc_results_item, parent, false));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ResultsAdapter.ResultViewHolder viewHolder, int position) {
        // Binding goes by position, so the holder reads the item from the adapter's current list.
        viewHolder.bind(position);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }




    public interface ResultListener {
        void onOpen(ProcessInfo item);

        void onShare(ProcessInfo item);


    }

    /**
     * Holds the item bound to the row and routes share and open taps by view id; taps are dropped
     * when no listener is set.
     */
    private class ResultClickListener extends DebouncedClickListener {
        private ProcessInfo item;

        private ResultClickListener(ProcessInfo item) {
            this.item = item;
        }

        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == ViewIds.btn_share) {
                if (listener != null) listener.onShare(item);

            } else if (id == ViewIds.btn_open) {
                if (listener != null) listener.onOpen(item);
            }
        }
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout actionsLayout;
        Button shareButton;
        Button openButton;
        TextView statusView;

        ResultViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.process_title);
            actionsLayout = itemView.findViewById(ViewIds.process_actions);
            shareButton = itemView.findViewById(ViewIds.btn_share);
            openButton = itemView.findViewById(ViewIds.btn_open);
            statusView = itemView.findViewById(ViewIds.finish_process_status);
        }

        private void bind(int position) {

            // Skips binding when the list is null or the position is outside it.
            if (items == null || position < 0 || position >= items.size()) {
                return;
            }
            ProcessInfo processResult = items.get(position);
            // Only SUCCESS and CANCEL get their own branch; every other status, including FAIL,
            // NO_LEFT_SPACE_ERROR, RUNNING, PENDING or null, falls into the failed branch below.
            boolean isSuccess = (processResult.status == ProcessInfo.ProcessStatus.SUCCESS);
            boolean isCancel = processResult.status == ProcessInfo.ProcessStatus.CANCEL;
            // The row title comes from the output path, not from the item's title field.
            String name = FileCleaner.getFileName(processResult.filePath);
            Context context = itemView.getContext();
            titleView.setText(name);

            if (isSuccess) {
                statusView.setText(null);
                statusView.setVisibility(View.INVISIBLE);
                titleView.setTextColor(ContextCompat.getColor(context, ColorIds.fmc_multi_process_title_completed_txt_color));
                actionsLayout.setVisibility(View.VISIBLE);

            } else {
                if (isCancel) {
                    statusView.setText(context.getString(StringIds.fmc_multi_process_cancelled));
                    statusView.setVisibility(View.VISIBLE);
                    actionsLayout.setVisibility(View.GONE);
                    titleView.setTextColor(ContextCompat.getColor(context, ColorIds.fmc_multi_process_title_failed_txt_color));
                } else {
                    statusView.setText(context.getString(StringIds.fmc_multi_process_failed));
                    statusView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(ContextCompat.getColor(context, ColorIds.fmc_multi_process_title_failed_txt_color));
                    actionsLayout.setVisibility(View.GONE);
                }
            }
            // Listeners are rebuilt on each bind because holders are recycled; reusing the old
            // ones would open or share a previous row's item.
            openButton.setOnClickListener(new ResultClickListener(processResult));
            shareButton.setOnClickListener(new ResultClickListener(processResult));


        }
    }



}
