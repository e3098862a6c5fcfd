/*
 * Shows a single tap target that launches an external audio recorder or video capture app through
 * a chooser, and returns the resulting file path as the selection. newInstance stores the media
 * type in the arguments, onCreate reads it, and onCreateView then chooses the hint, icon and click
 * action from it. onActivityResult turns the returned Uri into a path with FileCleaner.getPath and
 * sends it.
 */
package app.mediapicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.res.ResourceIds;
import app.media.res.LayoutResources;
import app.media.res.StringResources;
import app.media.res.ViewIds;

import app.io.file.util.FileCleaner;

public class RecordFragment extends BaseMediaFragment {

    /**
     * Stays -1 until onCreate reads the arguments. Any value other than 1 takes the video path.
     */
    private int mediaType = -1;

    /**
     * Launches only when some app resolves the capture intent, so on a device without one the tap
     * does nothing. Request code 120 is matched in onActivityResult.
     */
    private void startVideoCapture() {
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (i.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(i, getString(StringResources.mpick_capture_share_title)), 120);
        }
    }

    /**
     * Same pattern as video capture, using request code 121.
     */
    private void startAudioRecord() {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, getString(StringResources.mpick_capture_share_title)), 121);
        }
    }

    /**
     * The type is read back from these arguments in onCreate.
     */
    public static RecordFragment newInstance(int type) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_MEDIA_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.mpick_fragment_record, container, false);
        FrameLayout layout = rootView.findViewById(ViewIds.record);
        TextView hintTextView = rootView.findViewById(ViewIds.record_hint);
        ImageView recordIcon = rootView.findViewById(ViewIds.record_icon);

        // A media type of 1 selects the audio hint and mic icon; every other value selects the
        // video ones.
        hintTextView.setText(getString(mediaType == 1
                ? StringResources.mpick_audio_record_hint
                : StringResources.mpick_capture_video_hint));

        recordIcon.setImageResource(mediaType == 1
                ? ResourceIds.existed_mic_icon
                : ResourceIds.existed_cam_icon);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaType == 1)
                    startAudioRecord();
                else
                    startVideoCapture();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes are handled the same way. A cancelled result, missing data or a path
        // that cannot be resolved sends nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 120 || requestCode == 121) {
                String path = FileCleaner.getPath(getActivity(), data.getData());
                if (!TextUtils.isEmpty(path))
                    sendMediaSelection(path);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to -1 when the key is absent, which gives the video behavior.
            mediaType = args.getInt("ARG_MEDIA_TYPE", -1);
        }
    }


    @Override
    public boolean isSelectable() {
        return false;
    }

}
