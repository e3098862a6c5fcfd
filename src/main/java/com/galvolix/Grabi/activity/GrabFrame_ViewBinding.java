/*
 * Wires the frame screen's player, frame grabber and frame-count spinner fields to their layout
 * views by id when ButterKnife.bind runs. Each lookup is required, so a missing view or a view of
 * the wrong type makes binding fail. unbind nulls all three fields and throws if called a second
 * time.
 */
package com.galvolix.Grabi.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.galvolix.Grabi.R;
import com.galvolix.Grabi.widget.VideoFramesGrabber;
import com.galvolix.envideoview.EnVideoView;

public class GrabFrame_ViewBinding implements Unbinder {
    private GrabFrame target;

    public GrabFrame_ViewBinding(GrabFrame target, View source) {
        this.target = target;
        target.mEnVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'mEnVideoView'", EnVideoView.class);
        target.mFramesGrabber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frames_grabber, "field 'mFramesGrabber'", VideoFramesGrabber.class);
        target.mFramesCountSpinner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frame_count_spinner, "field 'mFramesCountSpinner'", AppCompatSpinner.class);
    }

    @Override
    public void unbind() {
        GrabFrame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEnVideoView = null;
        target.mFramesGrabber = null;
        target.mFramesCountSpinner = null;
    }
}
