/*
 * Keeps a multi-selection over the rows of a cursor-backed RecyclerView adapter as an ordered list
 * of row ids plus an id-to-path map, which toggleSelection keeps in step. Callers read the
 * selection back in pick order through getSelectedPaths or getSelectedIds. clearSelection and
 * notifySelectionChanged trigger a full redraw so row markers match the selection.
 */
package app.mediapicker.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvolix.mediapicker.view.widget.WidgetAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class SelectionCursorAdapter<VH extends RecyclerView.ViewHolder> extends CursorRecyclerAdapter<VH> implements WidgetAdapter {

    /**
     * Insertion order is the order rows were picked, and getSelectedPaths follows it.
     */
    private List<Long> selectedIds = new ArrayList<>();
    /**
     * Holds one entry for each id in selectedIds, giving the path stored when that id was
     * selected.
     */
    private Map<Long, String> selectedPaths = new HashMap<>();
    private ItemEventListener listener;

    public SelectionCursorAdapter(Context mContext, Cursor mCursor) {
        super(mContext, mCursor);
    }

    public boolean isSelected(long id){
        return selectedIds.contains(id);
    }

    public String getSelectedPath(long id){
        return selectedPaths.get(id);
    }

    /** Adds the item to the selection, or removes it if already selected. */
    public void toggleSelection(long id , String path){
        // Negative ids and null or empty paths are ignored, so every stored id has a non-empty
        // path.
        if(id >= 0 && !TextUtils.isEmpty(path)){
            if (selectedIds.contains(id)){
                // With a long argument this resolves to remove(Object) on the boxed id, so it
                // removes by value, not by index.
                selectedIds.remove(id);
                selectedPaths.remove(id);
            }else{
                selectedIds.add(id);
                selectedPaths.put(id , path);
            }
        }
    }

    public void setListener(ItemEventListener mListener) {
        this.listener = mListener;
    }

    public String[] getSelectedPaths() {
        String[] paths = new String[selectedIds.size()];
        int i = 0;
        // Example: selecting id 7 with path a, then id 3 with path b, yields {a, b}.
        for( Long id: selectedIds) {
            paths[i++] = selectedPaths.get(id);
        }
        return paths;
    }

    public ItemEventListener getListener() {
        return listener;
    }


    public void clearSelection() {
        // With nothing selected, only the map is cleared and no redraw is triggered.
        if (selectedIds.isEmpty()) {
            selectedPaths.clear();
        } else {
            selectedIds.clear();
            selectedPaths.clear();
            notifyDataSetChanged();
        }
    }


    /** Redraws the rows so their selection markers follow the current selection. */
    public void notifySelectionChanged() {
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }


    public int getSelectedCount() {
        return selectedIds.size();
    }


    public interface ItemEventListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);

        void onItemCheck(View view, int position);

    }

}
