/*
 * Lists videos from a cursor loader in a RecyclerView, with search filtering, pull to refresh, a
 * fast scroller, and single or multiple selection through an action mode. loadVideos checks
 * storage permission, then starts or restarts loader 2 with the current filterText. onLoadFinished
 * hands the new cursor to the adapter, and pruneSelection drops selected ids that no longer apply.
 * A tap sends one path through sendMediaSelection, or toggles selection while the action mode is
 * active. The mode title is kept at the selected count, and the mode finishes when that count
 * reaches zero. onCreateView must run before any loader callback, since the callbacks use
 * recyclerView, loadingView and adapter.
 */
package app.mediapicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.res.ActionModeResources;
import app.mediapicker.core.ColorResources;
import app.media.res.LayoutResources;
import app.media.res.StringResources;
import app.media.res.ViewIds;

import media.picker.query.MediaCursorLoader;
import app.mediapicker.ui.adapter.SelectionCursorAdapter;
import app.mediapicker.ui.adapter.VideoAdapter;

import androidx.appcompat.view.ActionMode;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.widget.recyclerfastscroll.RecyclerFastScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoListFragment extends BaseMediaFragment {

    VideoAdapter adapter;
    RecyclerView recyclerView;
    RecyclerFastScroller fastScroller;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout loadingView;
    ActionMode actionMode;
    EditText searchEdit;


    /**
     * Set whenever a selection is sent. While it is set, onStart and onResume clear the search
     * text and finish the action mode. Only onResume resets it.
     */
    private boolean searchPending;

    @Override
    public int getMediaType() {
        // 0 is the media type this fragment reports, the same value it passes to openMedia for
        // videos.
        return 0;
    }

    /**
     * Menu for the selection mode: done sends every selected path, and sort opens the sort dialog.
     * Other items are left unhandled by returning false.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getActivity().getMenuInflater().inflate(ActionModeResources.action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the framework the menu was not changed on prepare.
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
            // The activity is restored to its primary look only while the fragment is attached.
            // The selection is then cleared and actionMode nulled, so the next selection starts a
            // fresh mode.
            if (isAdded()) {
                ((MediaPickActivity) getActivity()).animateBackToPrimary();
            }
            if (adapter != null) {
                adapter.clearSelection();
            }
            actionMode = null;
        }
    };

    /**
     * Each handler reads cursor columns by index: 9 as the id, 4 as the path and 0 as the name. A
     * negative position or a null cursor is ignored.
     */
    private SelectionCursorAdapter.ItemEventListener itemCallback = new SelectionCursorAdapter.ItemEventListener() {

        @Override
        public boolean onItemLongClick(View view, int position) {

            if (position < 0) {
                return false;
            }

            Cursor c = adapter.getItem(position);
            if (c == null) {
                return false;
            }

            // get video info
            long id = c.getLong(9);
            String path = c.getString(4);
            String name = c.getString(0);

            // if multi-select is enabled, then select selectedView.
            if (isMultiSelectAllowed()) {

                // toggle selection
                adapter.toggleSelection(id, path);

                // get count of selected mediaModels
                int count = adapter.getSelectedCount();

                // view may be null; then only the adapter's selection state changes and no
                // highlight is updated here.
                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    View active = view.findViewById(ViewIds.mpick_active);
                    active.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }

                // deselect if count is 0
                if (count == 0) {
                    // Removing the last selected item finishes the mode, and onDestroyActionMode
                    // then clears the selection.
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } else {
                    // show the action mode if it is not already visible.
                    if (actionMode == null) {
                        // The mode is started on the first selection only; later toggles just
                        // update the title.
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    }

                    // update the number of selected videos
                    actionMode.setTitle(String.valueOf(count));
                }

            } else {

                // leave selection mode
                if (actionMode != null) {
                    actionMode.finish();
                }

                // Without multi-select, a long press ends any selection mode, opens the video with
                // type 0, and returns whatever openMedia returns.
                return openMedia(0, path, name);
            }

            // event handled
            return true;
        }

        @Override
        public void onItemClick(View view, int position) {

            if (position < 0) return;

            Cursor c = adapter.getItem(position);
            if (c == null) {
                return;
            }

            String path = c.getString(4);
            long id = c.getLong(9);


            // if user selected a file in multi-selection mode, then treat it as a
            // regular selection and don't send back the result
            if (actionMode != null) {
                // While the action mode is active, a tap toggles selection instead of sending.
                // Otherwise a tap sends that single path at once.
                adapter.toggleSelection(id, path);

                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    View active = view.findViewById(ViewIds.mpick_active);
                    active.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }

                int count = adapter.getSelectedCount();

                // deselect if count is 0
                if (count == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(count));
                }

            } else {
                sendMediaSelection(path);
            }
        }

        @Override
        public void onItemCheck(View view, int position) {

            if (position < 0) return;

            Cursor c = adapter.getItem(position);
            if (c == null) {
                return;
            }

            String path = c.getString(4);
            long id = c.getLong(9);

            // The check control toggles selection only inside the action mode. Outside it, the
            // check opens the video, as a long press does without multi-select.
            if (actionMode != null) {
                adapter.toggleSelection(id, path);

                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    View active = view.findViewById(ViewIds.mpick_active);
                    active.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }

                int count = adapter.getSelectedCount();

                // deselect if count is 0
                if (count == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(count));
                }

            } else {
                String name = c.getString(0);
                openMedia(0, path, name);
            }
        }
    };


    /**
     * Remove non existent selection from selection queue
     * @param c The new cursor
     */
    private void pruneSelection(Cursor c)
    {
        // Nothing to prune without an adapter or a selection.
        if (adapter == null || adapter.getSelectedCount() == 0) {
            return;
        }

        // Records whether any id was removed, so the count, title and redraw are refreshed only on
        // change.
        boolean b = false;

        // With a filter, the cursor holds only matching rows, so a selected item is kept as long
        // as its file still exists. Without a filter, any selected id missing from the new cursor
        // is dropped. Example without a filter: selected {3, 7} and cursor ids {3, 5} remove 7 and
        // set the title to 1.
        if (!TextUtils.isEmpty(filterText)){

            Iterator<Long> it = adapter.getSelectedIds().iterator();
            while (it.hasNext()) {

                Long key = it.next();

                String path = adapter.getSelectedPath(key);

                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    it.remove();
                    b = true;
                }
            }
        }else{
            // A null or empty cursor with no filter leaves nothing selectable. Finishing the mode
            // clears the selection through onDestroyActionMode; with no mode, it is cleared
            // directly.
            if (c == null || !c.moveToFirst()){
                if (actionMode != null){
                    actionMode.finish();
                }else{
                    adapter.clearSelection();
                }
                return;
            }

            // ids.contains is a linear search, so this pass costs the cursor size times the
            // selection size.
            List<Long> ids = new ArrayList<>();

            do{
                ids.add(c.getLong(9));
            }while (c.moveToNext());

            Iterator<Long> it = adapter.getSelectedIds().iterator();
            while (it.hasNext()) {

                Long key = it.next();

                if (!ids.contains(key)) {
                    it.remove();
                    b = true;
                }
            }
        }

        if (b){
            int count = adapter.getSelectedCount();

            // Same rule as the item handlers: zero remaining ends the mode, and otherwise the
            // title shows the new count.
            if (count == 0){
                if (actionMode != null){
                    actionMode.finish();
                }else{
                    adapter.clearSelection();
                }
            }else{
                if (actionMode != null){
                    actionMode.setTitle(String.valueOf(count));
                }
                adapter.notifySelectionChanged();
            }
        }
    }


    /*******************************************************
     * Menu/Action mode delegates
     *******************************************************/

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean changeLayout(int layout) {

        boolean changed = false;

        // The layout mode is applied only while adapter.isLoaded() is false. The result says
        // whether it was applied, and a null adapter gives false.
        if (adapter != null && !adapter.isLoaded()){
            adapter.setLayoutMode(recyclerView, layout);
            changed = true;
        }

        return changed;
    }



    /*******************************************************
     * Interaction events
     *******************************************************/

    @Override
    public void onDataLoaded() {
        // searchEdit is null until onCreateView has built the view.
        if (searchEdit == null) {
            return;
        }

        // Clearing the text fires the TextWatcher, which sets an empty filter and reloads if a
        // filter was set; any multi-selection is then ended.
        if (!TextUtils.isEmpty(searchEdit.getText())) {
            searchEdit.setText(null);
        }

        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onDataCleared() {
        if (recyclerView == null || adapter == null) {
            return;
        }

        // scroll to top
        if (recyclerView.getVisibility() == View.VISIBLE && adapter.getItemCount() > 0) {
            // Scrolls only when the list is visible and has rows.
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same reset as onResume, but the flag is left set, so onResume repeats the reset and then
        // clears it.
        if (searchPending) {
            if (actionMode != null) {
                actionMode.finish();
            }
            if (searchEdit != null && !TextUtils.isEmpty(searchEdit.getText())) {
                searchEdit.setText(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchPending) {
            if (actionMode != null) {
                actionMode.finish();
            }

            if (searchEdit != null && !TextUtils.isEmpty(searchEdit.getText())) {
                searchEdit.setText(null);
            }

            searchPending = false;
        }
    }

    @Override
    public void sendMediaSelection(String... paths) {
        // Marked before delegating, so later onStart or onResume calls reset the search and the
        // selection.
        searchPending = true;
        super.sendMediaSelection(paths);
    }

    @Override
    public void onSortChanged() {
        // Restarts the loader so onCreateLoader reads the new getSortOrder.
        loadVideos();
    }


    /*******************************************************
     * Data source delegates
     *******************************************************/
    private String filterText = "";


    private boolean checkStoragePermission(){

        // Both strings name the user's videos and are passed to the permission screen as its
        // rationale text and its denied-in-settings text.
        String rationale = getString(StringResources.mpick_permission_storage_relational, getString(StringResources.mpick_your_video));
        String settings  = getString(StringResources.mpick_permission_storage_perm_deny, getString(StringResources.mpick_your_video));

        // Without storage permission, the permission screen is started with request code 11 and
        // loading is skipped. onActivityResult retries the load on RESULT_OK.
        boolean hasPermission = PermissionsRequestActivity.hasStoragePermissions(getActivity());
        if (!hasPermission){
            // ask the user for storage permission
            Intent permIntent = PermissionsRequestActivity.createIntent(getActivity(),
                    PermissionsRequestActivity.STORAGE_PERMISSIONS, new String[]{rationale, settings});
            startActivityForResult(permIntent, 11);

            return false;
        }

        return true;
    }


    private void loadVideos() {
        // Stops early with no permission or when getActivity() is null.
        if (!checkStoragePermission() || getActivity() == null){
            return;
        }

        Bundle bundle = new Bundle();
        // The filter travels in the bundle so onCreateLoader can pass it to the video loader.
        bundle.putString("ARG_FILTER", filterText);

        // initLoader would reuse an existing loader 2 together with its old arguments, so
        // restartLoader is used once one exists. That makes a new filter or sort take effect.
        LoaderManager lm = getActivity().getSupportLoaderManager();
        Loader<Cursor> loader = lm.getLoader(2);
        if(loader == null){
            lm.initLoader(2, bundle, loaderCallbacks);
        } else {
            lm.restartLoader(2, bundle, loaderCallbacks);
        }
    }

    /*******************************************************
     * Android lifecycle delegates
     *******************************************************/

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new
            LoaderManager.LoaderCallbacks<Cursor>(){

                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {

                    // The loading view appears only when nothing is listed yet, so a refresh over
                    // existing rows doesn't cover them. The list is hidden either way until the
                    // load finishes.
                    if (adapter == null || adapter.getItemCount() == 0){
                        loadingView.setVisibility(View.VISIBLE);
                    }

                    recyclerView.setVisibility(View.INVISIBLE);
                    adapter.setEmptyViewShown(true);

                    String filter = args != null? args.getString("ARG_FILTER") : null;
                    // The sort order is read at creation time, which is why a sort change restarts
                    // the loader.
                    return MediaCursorLoader.createVideoLoader(getActivity(), filter, getSortOrder());
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {
                    // Callbacks arriving while isAdded() is false are dropped.
                    if (!isAdded()) return;

                    // Detaches the old cursor so the adapter no longer reads it once the loader
                    // releases it.
                    adapter.changeCursor(null);
                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
                    if (!isAdded()) return;

                    // hide loading view once the load is complete
                    loadingView.setVisibility(View.INVISIBLE);

                    // show listView
                    recyclerView.setVisibility(View.VISIBLE);

                    adapter.changeCursor(c);
                    // Runs after changeCursor, so the adapter already holds the new rows when the
                    // selection is trimmed.
                    pruneSelection(c);
                    adapter.setEmptyViewShown(false);

                    Log.i("onLoadFinishedCalled", "true");

                    // Ends the pull-to-refresh spinner started by onRefresh.
                    refreshLayout.setRefreshing(false);
                }
            };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here because loadVideos needs getActivity() and its loader
        // manager. Without permission, it starts the permission screen instead.
        loadVideos();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.mpick_fragment_videos, container, false);

        recyclerView = view.findViewById(ViewIds.recycler_view);
        fastScroller = view.findViewById(ViewIds.fastscroller);
        refreshLayout = view.findViewById(ViewIds.refresh_layout);
        loadingView = view.findViewById(ViewIds.loading);
        searchEdit = view.findViewById(ViewIds.ed_search);

        // set adapter
        adapter = new VideoAdapter(getActivity(), null);
        adapter.setEmptyView(view.findViewById(ViewIds.no_data));
        adapter.setListener(itemCallback);

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), ColorResources.mpick_colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadVideos();
            }
        });

        recyclerView.setHasFixedSize(true);
        // Sets layout mode 0 through changeLayout, which takes effect only while
        // adapter.isLoaded() is false.
        changeLayout(0);

        // receive touch events
        fastScroller.setOnHandleTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pull to refresh is disabled while the fast-scroll handle is held and enabled
                // again on release. Returning false leaves the event to the scroller.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP){
                    refreshLayout.setEnabled(true);
                }
                return false;
            }
        });

        // attach fastScroller
        fastScroller.attachRecyclerView(recyclerView);

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String sf = s.toString().trim();

                // Trimmed text is compared, so a change that only adds or removes surrounding
                // spaces does not reload; for example, "cat" then "cat " is skipped.
                if (filterText.equals(sf)){
                    return;
                }

                filterText = s.toString().trim();

                // pull to refresh only while no filter is set
                refreshLayout.setEnabled(TextUtils.isEmpty(filterText));

                // reload videos with the new filter
                loadVideos();
            }
        });

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 is the request code used in checkStoragePermission.
        if (requestCode == 11) {
            // storage permission granted
            if (resultCode == Activity.RESULT_OK) {
                loadVideos();
            } else {
                // On denial, a toast is shown and the host activity is finished. A detached
                // fragment returns first, because getActivity() would be null.
                if (getActivity() == null) {
                    return;
                }
                Toast toast = Toast.makeText(getActivity().getApplicationContext(), getString(StringResources.mpick_storage_permission_not_granted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                getActivity().finish();
            }
        }
    }


}
