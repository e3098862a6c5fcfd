/*
 * Shared base for media list fragments: it forwards the user's picks to the host activity, opens
 * audio or video items in a player, and drives an options menu for sorting, multi-select hints and
 * a list/grid toggle. The host activity is cast to OnMediaClickListener in onAttach, so
 * sendMediaSelection works only after attachment. Subclasses plug in through hooks such as
 * isSelectable, changeLayout, onSortChanged and getMediaType. The fragment keeps the layout mode,
 * sort index and multi-select flag; the menu reads them when it is built and again after
 * setMultiSelect invalidates it.
 */
package app.mediapicker.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import app.mediapicker.core.MenuResources;
import app.media.res.ResourceIds;
import app.media.res.SortResources;
import app.media.res.StringResources;
import app.media.res.ViewIds;

import com.galvolix.musicplayerdialog.MusicPlayerDialog;
import com.galvolix.videoplayer.player.VideoPlayer;

import shared.fragment.base.BaseFragment;

public abstract class BaseMediaFragment extends BaseFragment {
    /**
     * Assigned in onAttach from the host context; sendMediaSelection does nothing while it is
     * null.
     */
    private OnMediaClickListener listener;
    // 0 = list, 1 = grid
    private int layoutMode = 0;
    /**
     * Index of the chosen entry in the sort options array, 0 at first; only the sort dialog
     * changes it, and subclasses read it through getSortOrder.
     */
    private int sortOrder;
    /**
     * Read by onPrepareOptionsMenu to show or hide the change-layout item; change it only through
     * setMultiSelect so the menu is rebuilt.
     */
    private boolean multiSelect = false;

    public interface OnMediaClickListener {
        void onMediaClick(String... path);
    }

    public void sendMediaSelection(String ... path) {
        if (listener != null) listener.onMediaClick(path);
    }

    // itemType: 1 = audio, 0 = video
    boolean openMedia(int itemType, String path, String title) {
        // Any type other than 1 or 0 opens nothing and returns false, so the caller can handle
        // that item itself.
        switch (itemType) {
            case 1:
                MusicPlayerDialog.show(getActivity(), path);
                return true;
            case 0:
                VideoPlayer.startVideo(getActivity(), path, title);
                return true;
            default:
                return false;
        }
    }

    /**
     * The host activity must implement OnMediaClickListener; otherwise attachment fails with a
     * ClassCastException that names the context.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnMediaClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnMediaClickListener");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu exists only for subclasses that report themselves as selectable.
        setHasOptionsMenu(isSelectable());
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.media_sort_menu, menu);

        // The multi-select item shows only when the fragment arguments enable it, as checked by
        // isMultiSelectAllowed.
        menu.findItem(ViewIds.mpick_action_multiselect).setVisible(isMultiSelectAllowed());

        if (menu.findItem(ViewIds.mpick_action_change_layout) != null) {
            // The title and icon name the layout the user would switch to: in list mode (0) they
            // offer the grid, in grid mode (1) the list.
            menu.findItem(ViewIds.mpick_action_change_layout).setTitle(
                    getString(layoutMode == 0 ?
                            StringResources.mpick_change_layout_grid : StringResources.mpick_change_layout_list));

            menu.findItem(ViewIds.mpick_action_change_layout).setIcon(layoutMode == 0 ?
                    ResourceIds.ic_action_grid : ResourceIds.ic_action_list);
        }
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // This runs again after setMultiSelect invalidates the menu, so the change-layout item
        // tracks the current multi-select flag.
        menu.findItem(ViewIds.mpick_action_change_layout).setVisible(multiSelect);

        if (menu.findItem(ViewIds.mpick_action_change_layout) != null) {
            menu.findItem(ViewIds.mpick_action_change_layout).setTitle(
                    getString(layoutMode == 0 ?
                            StringResources.mpick_change_layout_grid : StringResources.mpick_change_layout_list));

            menu.findItem(ViewIds.mpick_action_change_layout).setIcon(layoutMode == 0 ?
                    ResourceIds.ic_action_grid : ResourceIds.ic_action_list);
        }
    }

    private boolean showMultiSelectHint() {
        if (getActivity() == null)
            return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(StringResources.mpick_multiselect_hint_alert_title);
        // The message takes the audio text when getMediaType returns 1 and the video text for any
        // other value; the base class returns -1, so it shows the video text unless a subclass
        // overrides it.
        builder.setMessage(getString(StringResources.mpick_multiselect_hint_alert_message,
                getString(getMediaType() == 1 ?
                        StringResources.mpick_multi_select_action_audio_txt : StringResources.mpick_multi_select_action_video_txt)));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        Dialog alertDialog = builder.create();

        // The dialog is not shown while the activity is finishing, yet the method still returns
        // true so the menu item counts as handled.
        if (!getActivity().isFinishing())
            alertDialog.show();

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.mpick_action_sort) {
            showSortDialog();
            return true;
        } else if (item.getItemId() == ViewIds.mpick_action_multiselect) {
            return showMultiSelectHint();
        } else if (item.getItemId() == ViewIds.mpick_action_change_layout) {
            // Toggles between the two modes: 0 becomes 1 and 1 becomes 0.
            int newMode = layoutMode == 0 ? 1 : 0;
            
            boolean success = changeLayout(newMode);

            // The stored mode, title and icon change only when the subclass accepts the new
            // layout; on refusal nothing changes and false is returned.
            if (success) {
                layoutMode = newMode;

                item.setTitle(getString(layoutMode == 0 ?
                        StringResources.mpick_change_layout_grid : StringResources.mpick_change_layout_list));

                item.setIcon(layoutMode == 0 ?
                        ResourceIds.ic_action_grid : ResourceIds.ic_action_list);
            }
            
            return success;
        }

        return super.onOptionsItemSelected(item);
    }
    
    public void setMultiSelect(boolean multiSelect) {
        // Invalidates the menu only on a real change, which prompts onPrepareOptionsMenu to run
        // again.
        if (this.multiSelect != multiSelect) {
            this.multiSelect = multiSelect;

            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    public void onSortChanged() {
    }

    /**
     * Hook that applies a layout; the default accepts every mode without doing anything.
     */
    public boolean changeLayout(int newLayoutMode) {
        return true;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Default media type; -1 matches neither the audio (1) nor the video branch in the hint
     * message.
     */
    public int getMediaType() {
        return -1;
    }

    public abstract boolean isSelectable();

    public boolean isMultiSelectAllowed() {
        // False when the fragment has no arguments or the "ARG_MULTI_SELECT" flag is absent.
        return getArguments() != null && getArguments().getBoolean("ARG_MULTI_SELECT", false);
    }

    public void onDataLoaded() {
    }

    public void onDataCleared() {
    }

    public void showSortDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The current sortOrder is pre-checked. Picking an entry closes the dialog, stores its
        // index and calls onSortChanged; cancelling leaves the order unchanged.
        builder.setSingleChoiceItems(getResources().getStringArray(SortResources.mpick_sort_options), sortOrder, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                sortOrder = which;
                onSortChanged();
            }
        });

        builder.setTitle(StringResources.mpick_sort);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
