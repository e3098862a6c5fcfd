package com.galvolix.Grabi.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.galvolix.Grabi.R;
import com.galvolix.Grabi.widget.VideoFramesGrabber;
import com.galvolix.envideoview.EnVideoView;

public class GrabFrame_ViewBinding implements Unbinder {
    /**
     * Binds the three views GrabFrame uses before setupViews runs. Each lookup throws if the id is
     * absent or holds another view type.
     */
    public GrabFrame_ViewBinding(GrabFrame target, View source) {
        target.mEnVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'mEnVideoView'", EnVideoView.class);
        target.mFramesGrabber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frames_grabber, "field 'mFramesGrabber'", VideoFramesGrabber.class);
        target.mFramesCountSpinner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frame_count_spinner, "field 'mFramesCountSpinner'", AppCompatSpinner.class);
    }
}
