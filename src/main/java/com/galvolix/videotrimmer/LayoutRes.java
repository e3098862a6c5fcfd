/*
 * Re-exports the trimmer's layout id from R as a constant.
 */
package com.galvolix.videotrimmer;

/**
 * Layout resource ids of the trimmer.
 */
public final class LayoutRes {
    public static final int activity_vt_video_trimmer_old = R.layout.activity_vt_video_trimmer_old;
}
