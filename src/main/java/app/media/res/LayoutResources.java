/*
 * Mirrors seven R.layout ids of the media picker, all prefixed mpick_, under identical names, so
 * picker code reaches them through app.media.res.
 */
package app.media.res;

import com.galvolix.Grabi.R;

public final class LayoutResources {
    public static final int mpick_audio_item = R.layout.mpick_audio_item;
    public static final int mpick_fragment_audio = R.layout.mpick_fragment_audio;
    public static final int mpick_fragment_browse = R.layout.mpick_fragment_browse;
    public static final int mpick_fragment_record = R.layout.mpick_fragment_record;
    public static final int mpick_fragment_videos = R.layout.mpick_fragment_videos;
    public static final int mpick_grid_video_item = R.layout.mpick_grid_video_item;
    public static final int mpick_video_item = R.layout.mpick_video_item;
}
