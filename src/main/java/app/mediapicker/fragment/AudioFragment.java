/*
 * Lists audio items from a cursor loader in a RecyclerView and lets the user return one path
 * directly or, through a support action mode, select several. Every requery in the code here goes
 * through loadAudio. It checks storage permission first, then passes the trimmed search text as
 * ARG_FILTER to loader id 1. The loader callbacks swap the adapter cursor and prune the selection
 * with syncSelection. Taps either send a path via sendMediaSelection or toggle selection while the
 * action mode is open. The action mode, the adapter's selection and the search text are shared
 * state that the resume, start and data callbacks reset.
 */
package app.mediapicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.res.ActionModeResources;
import app.mediapicker.core.ColorResources;
import app.media.res.ResourceIds;
import app.media.res.LayoutResources;
import app.media.res.StringResources;
import app.media.res.ViewIds;

import app.mediapicker.ui.adapter.AudioAdapter;
import app.mediapicker.ui.adapter.SelectionCursorAdapter;

import com.galvolix.mediapicker.util.LinearLayoutManagerWithSmoothScroller;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.widget.recyclerfastscroll.RecyclerFastScroller;

import media.picker.query.MediaCursorLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioFragment extends BaseMediaFragment {

    RecyclerView recyclerView;

    RecyclerFastScroller fastScroller;

    SwipeRefreshLayout refreshLayout;

    RelativeLayout loadingView;

    EditText searchEditText;

    /**
     * Non-null only while the contextual mode is shown, because onDestroyActionMode sets it back
     * to null; the item handlers test it to choose between toggling selection and sending or
     * opening the item.
     */
    ActionMode actionMode;

    AudioAdapter adapter;

    private boolean searchActive;

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getActivity().getMenuInflater().inflate(ActionModeResources.action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed, so it is not redrawn.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == ViewIds.mpick_action_done) {
                sendMediaSelection(adapter.getSelectedPaths());
                return true;
            } else if (item.getItemId() == ViewIds.mpick_action_sort) {
                showSortDialog();
                return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The cast and call need an attached activity, so they are skipped once the fragment
            // is no longer added.
            if (isAdded()) {
                ((MediaPickActivity) getActivity()).animateBackToPrimary();
            }
            // Clearing here lets every path that calls actionMode.finish() also drop the
            // selection, which is why several callers finish the mode instead of calling
            // clearSelection themselves.
            if (adapter != null)
                adapter.clearSelection();
            actionMode = null;
        }
    };

    /**
     * Trimmed search text, where empty means unfiltered; it is compared with new input so that
     * typing the same effective text does not reload.
     */
    private String filterText = "";

    /**
     * Removes selected ids that should no longer count after a reload. With a filter set, the
     * cursor holds only matches, so a selected item hidden by the filter is kept as long as its
     * stored path still exists on disk. Without a filter, an id survives only if it appears in
     * column 9 of the new cursor. For example, with {5, 8} selected and unfiltered ids {5, 7}, 8
     * is removed, the count becomes 1 and the title shows "1".
     */
    private void syncSelection(Cursor data) {
        if (adapter == null || adapter.getSelectedCount() == 0)
            return;
        boolean changed = false;
        if (!TextUtils.isEmpty(filterText)) {
            Iterator<Long> it = adapter.getSelectedIds().iterator();
            while (it.hasNext()) {
                Long key = it.next();
                String path = adapter.getSelectedPath(key);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    continue;
                }
                it.remove();
                changed = true;
            }
        } else {
            // No rows means nothing can stay selected. Finishing the mode already clears the
            // selection through onDestroyActionMode, hence the early return; with no mode open,
            // the selection is cleared directly.
            if (data == null || !data.moveToFirst()) {
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                adapter.clearSelection();
                return;
            }
            List<Long> audioIds = new ArrayList<>();
            // Walks every row from the first and collects the id column, which is also what the
            // item handlers read as the selection key.
            do {
                audioIds.add(data.getLong(9));
            } while (data.moveToNext());

            Iterator<Long> it = adapter.getSelectedIds().iterator();
            while (it.hasNext()) {
                if (!audioIds.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        }
        // Only acts when something was removed. A count of zero ends the selection; otherwise the
        // title is updated and the list is redrawn so that removed items lose their checkmark.
        if (changed) {
            final int count = adapter.getSelectedCount();
            if (count == 0) {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    adapter.clearSelection();
                }
            } else {
                if (actionMode != null) {
                    actionMode.setTitle(String.valueOf(count));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true when access is already granted. Otherwise it launches the permission activity
     * with request code 10 and the rationale and denial messages in that order, then returns false
     * so the caller skips loading; onActivityResult resumes loading on success.
     */
    private boolean checkStoragePermission() {
        String relationalMessage = getString(StringResources.mpick_permission_storage_relational, getString(StringResources.mpick_your_audio));
        String permissionDenyMessage = getString(StringResources.mpick_permission_storage_perm_deny, getString(StringResources.mpick_your_audio));
        if (!PermissionsRequestActivity.hasStoragePermissions(getActivity())) {
            startActivityForResult(PermissionsRequestActivity.createIntent(getActivity(), PermissionsRequestActivity.STORAGE_PERMISSIONS,
                    new String[]{relationalMessage, permissionDenyMessage}), 10);
            return false;
        }
        return true;
    }

    /**
     * Uses the activity's loader manager with fixed id 1. The first call creates the loader; later
     * calls restart it so that the new bundle, and the sort order read in onCreateLoader, take
     * effect.
     */
    private void loadAudio() {
        if (checkStoragePermission() && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_FILTER", filterText);
            LoaderManager loaderManager = getActivity().getSupportLoaderManager();
            Loader<Cursor> audioLoader = loaderManager.getLoader(1);
            if (audioLoader == null)
                loaderManager.initLoader(1, bundle, loaderCallbacks);
            else
                loaderManager.restartLoader(1, bundle, loaderCallbacks);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits for the activity because both the permission check and the loader manager
        // are reached through getActivity().
        loadAudio();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.mpick_fragment_audio, container, false);
        recyclerView = rootView.findViewById(ViewIds.recycler_view);
        fastScroller = rootView.findViewById(ViewIds.fastscroller);
        refreshLayout = rootView.findViewById(ViewIds.refresh_layout);
        loadingView = rootView.findViewById(ViewIds.loading);
        searchEditText = rootView.findViewById(ViewIds.ed_search);

        if (getActivity() != null)
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), ColorResources.mpick_colorAccent));
        // Pull-to-refresh simply reruns the same query with the current filter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAudio();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity().getApplicationContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), ResourceIds.mpick_inset_video_divider));
        recyclerView.addItemDecoration(itemDecoration);

        // Defaults to 0 when there are no arguments or the key is absent.
        int placeHolder = getArguments() != null ? getArguments().getInt("ARG_PLACE_HOLDER", 0) : 0;

        // The adapter starts without a cursor; onLoadFinished supplies one.
        adapter = new AudioAdapter(getActivity(), null, placeHolder);
        adapter.setEmptyView(rootView.findViewById(ViewIds.no_data));
        adapter.setListener(itemListener);
        recyclerView.setAdapter(adapter);

        // While the fast-scroll handle is held, swipe-refresh is disabled so that dragging down is
        // not taken as a pull to refresh. Returning false leaves the event to the scroller itself.
        fastScroller.setOnHandleTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshLayout.setEnabled(true);
                }
                return false;
            }
        });
        fastScroller.attachRecyclerView(recyclerView);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because the text is compared after trimming, adding or removing only surrounding
                // spaces does not reload.
                if (filterText.equals(s.toString().trim()))
                    return;
                filterText = s.toString().trim();
                // Pull-to-refresh is only allowed when no filter is typed.
                refreshLayout.setEnabled(TextUtils.isEmpty(filterText));
                loadAudio();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used in checkStoragePermission. A refusal closes the host
        // activity, since nothing can be listed without storage access.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK)
                loadAudio();
            else {
                if (getActivity() == null)
                    return;
                Toast toast = Toast.makeText(getActivity().getApplicationContext(), getString(StringResources.mpick_storage_permission_not_granted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                getActivity().finish();
            }
        }
    }

    @Override
    public void sendMediaSelection(String... paths) {
        // Marks that a selection went out; onResume and onStart reset the action mode and
        // search box only when this is set.
        searchActive = true;
        super.sendMediaSelection(paths);
    }

    /**
     * After a selection was sent, closes the action mode and empties the search box. Emptying the
     * box fires onTextChanged, which reloads the unfiltered list if a filter was set. The flag is
     * then reset, so this happens once per sent selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!searchActive)
            return;
        if (actionMode != null)
            actionMode.finish();
        if (searchEditText != null) {
            if (!TextUtils.isEmpty(searchEditText.getText()))
                searchEditText.setText(null);
        }
        searchActive = false;
    }

    @Override
    public void onSortChanged() {
        // The new order takes effect because onCreateLoader reads getSortOrder() each time the
        // loader is restarted.
        loadAudio();
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The loading view appears only when nothing is listed yet, so a requery over existing
            // rows keeps the old list behind an invisible RecyclerView instead.
            if (adapter == null || adapter.getItemCount() == 0)
                loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            adapter.setEmptyViewShown(true);
            String filter = args != null ? args.getString("ARG_FILTER") : null;
            return MediaCursorLoader.createAudioLoader(getActivity(), filter, getSortOrder());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Results can arrive after the fragment is detached, in which case the views are left
            // alone.
            if (!isAdded())
                return;
            loadingView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // The cursor is swapped before syncSelection so that the redraw it may trigger binds
            // the new rows.
            adapter.changeCursor(data);
            syncSelection(data);
            adapter.setEmptyViewShown(false);
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if (!isAdded())
                return;
            // Drops the adapter's reference to the cursor the loader is releasing.
            adapter.changeCursor(null);
        }
    };

    @Override
    public boolean isSelectable() {
        return true;
    }

    // Cursor columns: 0 title, 1 path, 9 id
    private SelectionCursorAdapter.ItemEventListener itemListener = new SelectionCursorAdapter.ItemEventListener() {
        // With multiple selection allowed, a long press toggles the item, starts the action mode
        // on the first selected item and finishes it when the count drops to zero. For example,
        // going from 0 to 1 selected opens the mode titled "1". Otherwise it closes any open mode
        // and returns whatever openMedia returns.
        @Override
        public boolean onItemLongClick(View view, int position) {
            if (position < 0)
                return false;
            Cursor cursor = adapter.getItem(position);
            if (cursor == null)
                return false;

            long id = cursor.getLong(9);
            String path = cursor.getString(1);
            String title = cursor.getString(0);
            if (isMultiSelectAllowed()) {
                adapter.toggleSelection(id, path);
                // The checkmark of the pressed row is set directly so it updates without rebinding
                // the list.
                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    view.findViewById(ViewIds.mpick_active).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }
                int count = adapter.getSelectedCount();
                if (count == 0) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } else {
                    if (actionMode == null) {
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    }
                    actionMode.setTitle(String.valueOf(count));
                }
            } else {
                if (actionMode != null) {
                    actionMode.finish();
                }
                return openMedia(1, path, title);
            }
            return true;
        }

        @Override
        public void onItemClick(View view, int position) {
            if (position < 0)
                return;
            Cursor cursor = adapter.getItem(position);
            if (cursor == null)
                return;

            String path = cursor.getString(1);
            long id = cursor.getLong(9);

            if (actionMode != null) {
                adapter.toggleSelection(id, path);
                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    view.findViewById(ViewIds.mpick_active).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }
                int count = adapter.getSelectedCount();
                if (count == 0) {
                    // Finishing the mode also clears the now-empty selection through
                    // onDestroyActionMode.
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(count));
                }
            } else {
                sendMediaSelection(path);
            }
        }

        // Behaves like onItemClick while the action mode is open, but outside it opens the item
        // instead of returning its path.
        @Override
        public void onItemCheck(View v, int position) {
            if (position < 0)
                return;
            Cursor cursor = adapter.getItem(position);
            if (cursor == null)
                return;
            String path = cursor.getString(1);
            long id = cursor.getLong(9);
            if (actionMode != null) {
                adapter.toggleSelection(id, path);
                if (v != null) {
                    boolean isSelected = adapter.isSelected(id);
                    v.findViewById(ViewIds.mpick_active).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }
                int count = adapter.getSelectedCount();
                if (count == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(count));
                }
            } else {
                String title = cursor.getString(0);
                openMedia(1, path, title);
            }
        }
    };

    /**
     * Empties the search box and closes the action mode; it does nothing before onCreateView has
     * set the search field.
     */
    @Override
    public void onDataLoaded() {
        if (searchEditText == null)
            return;
        if (!TextUtils.isEmpty(searchEditText.getText()))
            searchEditText.setText(null);
        if (actionMode != null)
            actionMode.finish();
    }

    @Override
    public void onDataCleared() {
        // Scrolls back to the top only when the list is visible and holds at least one item.
        if (recyclerView == null || adapter == null)
            return;
        if (recyclerView.getVisibility() == View.VISIBLE && adapter.getItemCount() > 0)
            recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onStart() {
        // Unlike onResume, this leaves searchActive set.
        super.onStart();
        // Does the same reset as onResume whenever a selection was sent.
        if (!searchActive)
            return;
        if (actionMode != null)
            actionMode.finish();
        if (searchEditText != null) {
            if (!TextUtils.isEmpty(searchEditText.getText()))
                searchEditText.setText(null);
        }
    }
}
