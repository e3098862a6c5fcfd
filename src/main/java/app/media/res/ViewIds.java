package app.media.res;

import com.galvolix.Grabi.R;

public final class ViewIds {
    public static final int browsing_hint = R.id.browsing_hint;
    public static final int ed_search = R.id.ed_search;
    public static final int fastscroller = R.id.fastscroller;
    public static final int ic_play = R.id.ic_play;
    public static final int loading = R.id.loading;
    public static final int mpick_action_change_layout = R.id.mpick_action_change_layout;
    public static final int mpick_action_done = R.id.mpick_action_done;
    public static final int mpick_action_multiselect = R.id.mpick_action_multiselect;
    public static final int mpick_action_sort = R.id.mpick_action_sort;
    public static final int mpick_active = R.id.mpick_active;
    public static final int no_data = R.id.no_data;
    public static final int photo = R.id.photo;
    public static final int play = R.id.play;
    public static final int record = R.id.record;
    public static final int record_hint = R.id.record_hint;
    public static final int record_icon = R.id.record_icon;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int select_file = R.id.select_file;
    public static final int tv_audio_album = R.id.tv_audio_album;
    public static final int tv_audio_artist = R.id.tv_audio_artist;
    public static final int tv_audio_title = R.id.tv_audio_title;
    public static final int video_duration = R.id.video_duration;
    public static final int video_size = R.id.video_size;
    public static final int video_title = R.id.video_title;
}
