/*
 * Generic RecyclerView adapter backed by an Android Cursor: it positions the cursor for each row
 * and passes it to the subclass's bindItem. The cursor is swapped via swapCursor, which returns
 * the old one, or via changeCursor, which closes it. A DataSetObserver on the current cursor flips
 * the validity flag and refreshes the list. An optional empty view is shown or hidden according to
 * the row count.
 */
package app.mediapicker.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

    private Context context;
    private boolean emptyViewShown;
    /**
     * While false the adapter reports no rows, and onBindViewHolder throws.
     */
    private boolean dataValid;
    private int idColumn;
    private Cursor cursor;
    private DataSetObserver changeObserver;
    private View emptyView;

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        dataValid = cursor != null;
        // In the constructor a missing "_id" column leaves -1, whereas swapCursor throws for one.
        idColumn = dataValid ? this.cursor.getColumnIndex("_id") : -1;
        changeObserver = new CursorObserver();
        if (this.cursor != null)
            this.cursor.registerDataSetObserver(changeObserver);
    }

    public abstract void bindItem(VH holder, Cursor cursor);

    public void setEmptyViewShown(boolean shown) {
        emptyViewShown = shown;
        if (emptyView != null)
            emptyView.setVisibility(!shown && getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override public void onBindViewHolder(VH holder, int position) {
        if (!dataValid)
            throw new IllegalStateException("this should only be called when the cursor is valid");

        if (!cursor.moveToPosition(position))
            throw new IllegalStateException("couldn't move cursor to position " + position);

        bindItem(holder, cursor);
    }

    @Override public int getItemCount() {
        return (dataValid && cursor != null) ? cursor.getCount() : 0;
    }

    @Override public long getItemId(int position) {
        if (dataValid
                && cursor != null
                && cursor.moveToPosition(position)) {
            // Returns 0 when the data is invalid or the position cannot be reached.
            return cursor.getLong(idColumn);
        } else {
            return 0;
        }
    }

    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            // Unlike swapCursor, this closes the replaced cursor, so callers must not keep using
            // it.
            old.close();
        }
    }

    /**
     * Returns the adapter's own cursor, moved to the position, not a copy; its position changes
     * with later calls.
     */
    public Cursor getItem(int position) {
        if (cursor != null) {
            cursor.moveToPosition(position);
            return cursor;
        } else {
            return null;
        }
    }

    public boolean isLoaded() {
        return emptyViewShown;
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Returning null for the same cursor keeps changeCursor from closing the cursor still in
        // use.
        if (newCursor == cursor) {
            return null;
        }

        Cursor oldCursor = cursor;
        if (oldCursor != null && changeObserver != null)
            oldCursor.unregisterDataSetObserver(changeObserver);

        cursor = newCursor;

        if (cursor != null) {
            if (changeObserver != null)
                cursor.registerDataSetObserver(changeObserver);

            idColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
        } else {
            idColumn = -1;
            dataValid = false;
        }

        notifyDataSetChanged();

        //update the empty view visibility
        if (emptyView != null) {
            // Visible when there is no cursor or no rows, invisible otherwise.
            emptyView.setVisibility(newCursor == null || newCursor.getCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        return oldCursor;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (this.emptyView != null)
            this.emptyView.setVisibility(View.GONE);
    }

    public Context getContext() {
        return context;
    }

    private class CursorObserver extends DataSetObserver {

        /**
         * A change or invalidation of the cursor's data marks it valid or invalid and rebinds
         * every row.
         */
        @Override public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
        }
    }
}
