/*
 * Holds hard-coded int ids for string resources, used where code looks up a string by number, as
 * ToolbarActivity does with avc_title. Because the fields are public static final ints, Java
 * copies their values into the code that uses them at compile time, so changing a value takes
 * effect only in classes compiled again.
 */
package com.galvolix.audiovideoconfig;

/**
 * A class that can be used to find the R id of given string resource.
 */
public final class StringResourceIds {
    /**
     * Names with the abc_ prefix run in steps of one from 2131820544 to 2131820582; each value
     * must match the id of the string resource of the same name, or getString returns a different
     * string or throws.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_font_family_body_1_material = 2131820552;
    public static final int abc_font_family_body_2_material = 2131820553;
    public static final int abc_font_family_button_material = 2131820554;
    public static final int abc_font_family_caption_material = 2131820555;
    public static final int abc_font_family_display_1_material = 2131820556;
    public static final int abc_font_family_display_2_material = 2131820557;
    public static final int abc_font_family_display_3_material = 2131820558;
    public static final int abc_font_family_display_4_material = 2131820559;
    public static final int abc_font_family_headline_material = 2131820560;
    public static final int abc_font_family_menu_material = 2131820561;
    public static final int abc_font_family_subhead_material = 2131820562;
    public static final int abc_font_family_title_material = 2131820563;
    public static final int abc_menu_alt_shortcut_label = 2131820564;
    public static final int abc_menu_ctrl_shortcut_label = 2131820565;
    public static final int abc_menu_delete_shortcut_label = 2131820566;
    public static final int abc_menu_enter_shortcut_label = 2131820567;
    public static final int abc_menu_function_shortcut_label = 2131820568;
    public static final int abc_menu_meta_shortcut_label = 2131820569;
    public static final int abc_menu_shift_shortcut_label = 2131820570;
    public static final int abc_menu_space_shortcut_label = 2131820571;
    public static final int abc_menu_sym_shortcut_label = 2131820572;
    public static final int abc_prepend_shortcut_label = 2131820573;
    public static final int abc_search_hint = 2131820574;
    public static final int abc_searchview_description_clear = 2131820575;
    public static final int abc_searchview_description_query = 2131820576;
    public static final int abc_searchview_description_search = 2131820577;
    public static final int abc_searchview_description_submit = 2131820578;
    public static final int abc_searchview_description_voice = 2131820579;
    public static final int abc_shareactionprovider_share_with = 2131820580;
    public static final int abc_shareactionprovider_share_with_application = 2131820581;
    public static final int abc_toolbar_collapse_description = 2131820582;
    /**
     * The value jumps here from 2131820582 to 2131820586, so neighbouring fields are not always
     * one apart and no id can be worked out from another.
     */
    public static final int appbar_scrolling_view_behavior = 2131820586;
    /**
     * The avc_ entries run without gaps from 2131820587 to 2131820622.
     */
    public static final int avc_audio = 2131820587;
    public static final int avc_audio_bitrate = 2131820588;
    public static final int avc_audio_bitrate_mode = 2131820589;
    public static final int avc_audio_codec = 2131820590;
    public static final int avc_audio_quality = 2131820591;
    public static final int avc_audio_quality_hint = 2131820592;
    public static final int avc_audio_settings = 2131820593;
    public static final int avc_bit_depth = 2131820594;
    public static final int avc_cbr_txt = 2131820595;
    public static final int avc_channel = 2131820596;
    public static final int avc_current = 2131820597;
    public static final int avc_done = 2131820598;
    public static final int avc_edit = 2131820599;
    public static final int avc_edit_audio_settings_title = 2131820600;
    public static final int avc_edit_video_settings_title = 2131820601;
    public static final int avc_format_rotation = 2131820602;
    public static final int avc_fps_txt = 2131820603;
    public static final int avc_frame_rate = 2131820604;
    public static final int avc_frame_rate_hint = 2131820605;
    public static final int avc_frame_size = 2131820606;
    public static final int avc_invalid_media_type_format = 2131820607;
    public static final int avc_kbps_txt = 2131820608;
    public static final int avc_main_frame_size = 2131820609;
    public static final int avc_no_change = 2131820610;
    public static final int avc_no_rotation = 2131820611;
    public static final int avc_rotation = 2131820612;
    public static final int avc_sample_rate = 2131820613;
    public static final int avc_save = 2131820614;
    public static final int avc_title = 2131820615;
    public static final int avc_vbr_txt = 2131820616;
    public static final int avc_video_bitrate = 2131820617;
    public static final int avc_video_bitrate_hint = 2131820618;
    public static final int avc_video_codec = 2131820619;
    public static final int avc_video_format = 2131820620;
    public static final int avc_video_settings = 2131820621;
    public static final int avc_video_settings_title = 2131820622;
    /**
     * From here the remaining entries are spread out, with uneven gaps between values.
     */
    public static final int bottom_sheet_behavior = 2131820624;
    public static final int character_counter_content_description = 2131820627;
    public static final int character_counter_pattern = 2131820628;
    public static final int fab_transformation_scrim_behavior = 2131820668;
    public static final int fab_transformation_sheet_behavior = 2131820669;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820719;
    public static final int mtrl_chip_close_icon_content_description = 2131820775;
    public static final int password_toggle_content_description = 2131820779;
    public static final int path_password_eye = 2131820780;
    public static final int path_password_eye_mask_strike_through = 2131820781;
    public static final int path_password_eye_mask_visible = 2131820782;
    public static final int path_password_strike_through = 2131820783;
    public static final int search_menu_title = 2131820798;
    public static final int status_bar_notification_info_overflow = 2131820813;
}
