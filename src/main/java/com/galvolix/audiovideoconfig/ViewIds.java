package com.galvolix.audiovideoconfig;

import com.galvolix.Grabi.R;

/** View ids of the audio/video config screens, from the app's R. */
public final class ViewIds {
    public static final int audio_bitrate_settings = R.id.audio_bitrate_settings;
    public static final int audio_bitrate_spinner = R.id.audio_bitrate_spinner;
    public static final int audio_bitrate_txt = R.id.audio_bitrate_txt;
    public static final int audio_channels_spinner = R.id.audio_channels_spinner;
    public static final int audio_check = R.id.audio_check;
    public static final int audio_check_toggle = R.id.audio_check_toggle;
    public static final int audio_codec_spinner = R.id.audio_codec_spinner;
    public static final int audio_quality_hint = R.id.audio_quality_hint;
    public static final int audio_settings = R.id.audio_settings;
    public static final int bit_depth_container = R.id.bit_depth_container;
    public static final int bit_depth_spinner = R.id.bit_depth_spinner;
    public static final int bitrate_mode_radio_group = R.id.bitrate_mode_radio_group;
    public static final int cancel_action = R.id.cancel_action;
    public static final int cbr_mode_radio = R.id.cbr_mode_radio;
    public static final int done_action = R.id.done_action;
    public static final int done_divider = R.id.done_divider;
    public static final int edit_action = R.id.edit_action;
    public static final int edit_divider = R.id.edit_divider;
    public static final int frame_rate_settings = R.id.frame_rate_settings;
    public static final int frame_size_spinner = R.id.frame_size_spinner;
    public static final int lossy_bitrate_settings = R.id.lossy_bitrate_settings;
    public static final int sample_rate_spinner = R.id.sample_rate_spinner;
    public static final int toolbar = R.id.toolbar;
    public static final int txt_audio_bit_depth_value = R.id.txt_audio_bit_depth_value;
    public static final int txt_audio_bitrate_mode_value = R.id.txt_audio_bitrate_mode_value;
    public static final int txt_audio_bitrate_value = R.id.txt_audio_bitrate_value;
    public static final int txt_audio_channels_value = R.id.txt_audio_channels_value;
    public static final int txt_audio_codec_value = R.id.txt_audio_codec_value;
    public static final int txt_audio_sample_rate_value = R.id.txt_audio_sample_rate_value;
    public static final int txt_frame_size_value = R.id.txt_frame_size_value;
    public static final int txt_video_bitrate_value = R.id.txt_video_bitrate_value;
    public static final int txt_video_codec_value = R.id.txt_video_codec_value;
    public static final int txt_video_format_value = R.id.txt_video_format_value;
    public static final int txt_video_frame_rate_value = R.id.txt_video_frame_rate_value;
    public static final int txt_video_rotation_value = R.id.txt_video_rotation_value;
    public static final int vbr_mode_radio = R.id.vbr_mode_radio;
    public static final int video_bitrate_config = R.id.video_bitrate_config;
    public static final int video_bitrate_edit = R.id.video_bitrate_edit;
    public static final int video_check = R.id.video_check;
    public static final int video_codec_spinner = R.id.video_codec_spinner;
    public static final int video_format_spinner = R.id.video_format_spinner;
    public static final int video_frame_rate_edit = R.id.video_frame_rate_edit;
    public static final int video_rotation_spinner = R.id.video_rotation_spinner;
    public static final int video_settings = R.id.video_settings;
}
