/*
 * Shows a hint and a button that opens an external file chooser. The chooser is filtered by a MIME
 * type picked from mediaType. The chosen content URI is turned into a file path through
 * FileCleaner, checked for existence, and passed to sendMediaSelection. onCreate must run before
 * onCreateView, because the switch there reads the mediaType that onCreate stores. The click
 * handler relies on the mimeType set in that switch. For audio, sendMediaSelection may show a note
 * dialog instead of forwarding the path.
 */
package app.mediapicker.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.media.res.LayoutResources;
import app.media.res.StringResources;
import app.media.res.ViewIds;

import app.io.file.util.FileCleaner;

import java.io.File;

/**
 * Lets the user pick one file through an external app and hands its path to sendMediaSelection.
 * mediaType comes from the arguments: 0 is video, 1 is audio, and any other value is rejected in
 * onCreateView.
 */
public class BrowseFragment extends BaseMediaFragment {

    FrameLayout selectFileButton;
    private int mediaType;
    /**
     * Set in onCreateView from mediaType and used by openFilePicker as the intent type. It stays
     * null until the view is built.
     */
    private String mimeType;

    /*******************************************************
     * Helper delegates
     *******************************************************/

    private void showToast(int resId){
        // Needs an attached fragment, since getActivity() is dereferenced directly. The toast is
        // centered with no offset.
        Toast toast = Toast.makeText(getActivity().getApplicationContext(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Opens an external file chooser for the current media type,
     * falling back to ACTION_PICK on the media store.
     */
    private void openFilePicker() {

        Intent intent = FileCleaner.createPickIntent();
        // The type is applied before wrapping in the chooser, so apps are offered for that MIME
        // type only.
        intent.setType(mimeType);

        Intent chooser = Intent.createChooser(intent, getString(StringResources.mpick_pick_file));

        try {
            // Request code 100 is the one onActivityResult looks for; results with other codes go
            // to the superclass.
            startActivityForResult(chooser, 100);
        } catch (ActivityNotFoundException e) {

            // Get the ACTION_PICK intent
            Intent newIntent = new Intent(Intent.ACTION_PICK,
                    mediaType == 0 ?
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

            // Reached when no app answers the chooser. The media store fallback uses the video
            // collection for mediaType 0 and the audio collection for any other value.
            try {
                startActivityForResult(newIntent, 100);
            } catch (ActivityNotFoundException eb) {
            }
        }
    }

    @Override
    public boolean isSelectable() {
        // Returning false marks this screen as one without item selection; VideoListFragment
        // returns true.
        return false;
    }

    /*******************************************************
     * Set data delegates
     *******************************************************/

    public static BrowseFragment newInstance(int mediaType) {

        // mediaType is not validated here, so an unknown value only fails later, in onCreateView.
        BrowseFragment fragment = new BrowseFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments and read back in onCreate, where -1 is the default when it is
        // missing.
        bundle.putInt("ARG_MEDIA_TYPE", mediaType);

        fragment.setArguments(bundle);
        return fragment;
    }

    /*******************************************************
     * Android lifecycle delegates
     *******************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutResources.mpick_fragment_browse, container, false);
        selectFileButton = view.findViewById(ViewIds.select_file);

        String rootName;

        // configure browsing helpers
        switch (mediaType){

            case 0:
                mimeType = "video/*";
                rootName = getString(StringResources.mpick_browser_video);
                break;

            case 1:
                mimeType = "*/*";
                rootName = getString(StringResources.mpick_browser_audio);
                break;

            default:
                // Also thrown for -1, which onCreate stores when the argument is missing.
                throw new IllegalArgumentException(mediaType + " is unknown data type");
        }

        // set static message
        TextView hintText = view.findViewById(ViewIds.browsing_hint);
        // The root name is lower-cased before being inserted into the hint format string.
        hintText.setText(getString(StringResources.mpick_open_browse_hint, rootName.toLowerCase()));

        selectFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, which newInstance always does.
        mediaType = getArguments().getInt("ARG_MEDIA_TYPE", -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one with no data URI, for request 100 is ignored without any
        // message.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

                // picker
                Uri uri = data.getData();
                // An empty or null path shows the invalid-path toast, and a path to a missing file
                // shows the not-found toast; only an existing file is forwarded.
                String path = FileCleaner.getPathFromUri(getActivity(), uri);

                if (!TextUtils.isEmpty(path)) {

                    // make sure it exists
                    File file = new File(path);
                    if (file.exists()) {
                        sendMediaSelection(path);
                    } else {
                        showToast(StringResources.mpick_file_not_found);
                    }

                } else {
                    showToast(StringResources.mpick_invalid_path);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only paths[0] is checked, so callers must pass at least one path. For audio, a file whose
     * FileCleaner type is not 2 but whose MIME type is known gets a note dialog and is not
     * forwarded. A file with no known MIME type is forwarded anyway.
     */
    @Override
    public void sendMediaSelection(String... paths) {

        // warn when a non-audio file was picked for audio
        if (mediaType == 1 &&
                FileCleaner.getFileType(paths[0]) != 2 &&
                !TextUtils.isEmpty(FileCleaner.getMimeType(paths[0]))){

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

            builder.setTitle(getString(StringResources.mpick_note));
            builder.setMessage(getString(StringResources.mpick_invalid_audio_type_message));
            // The OK handler does nothing beyond dismissing, so the user stays here to pick
            // another file.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            });
            builder.setCancelable(true);
            builder.create().show();

        }else{
            super.sendMediaSelection(paths);
        }
    }
}
