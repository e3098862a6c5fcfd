/*
 * Re-exports two of the trimmer's string ids from R as constants for other classes.
 */
package com.galvolix.videotrimmer;

/**
 * String resource ids of the trimmer.
 */
public final class StringRes {
    public static final int vtrim_cannot_play_video = R.string.vtrim_cannot_play_video;
    public static final int vtrim_invalid_data = R.string.vtrim_invalid_data;
}
