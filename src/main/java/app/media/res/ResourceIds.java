/*
 * Holds int constants under fixed names for other code to read; it has no methods and no state
 * beyond these values. Seven fields are blank finals assigned in a static initializer, and all the
 * rest use inline literal initializers. Java treats these two groups differently. An inline
 * literal makes a compile-time constant that javac copies into each class that reads it, while a
 * field assigned in the static block is read from this class at run time, and that read triggers
 * class initialization.
 */
package app.media.res;

/**
 * Final, so no subclass can add or hide constants; the class declares no constructor of its own.
 */
public final class ResourceIds {

    /**
     * A blank final, so it is not a constant expression: it cannot serve as a switch case label or
     * an annotation value elsewhere, and readers pick up a changed value without being recompiled.
     */
    public static final int existed_cam_icon;

    /**
     * Like every blank static final here, it must be assigned exactly once in the static block
     * below, or the class does not compile.
     */
    public static final int existed_mic_icon;

    /**
     * Its value, 2131230861, falls between googleg_standard_color_18 at 2131230860 and
     * ic_action_sort at 2131230863, even though it is declared apart from them.
     */
    public static final int ic_action_grid;

    /**
     * Its value is 2131230862, which sits between ic_action_grid and ic_action_sort in the numeric
     * run.
     */
    public static final int ic_action_list;

    /**
     * Its value, 2131230888, directly follows mp_play_melody at 2131230887 and precedes
     * mpick_background_tab.
     */
    public static final int mpick_audio_icon;

    public static final int mpick_background_tab;

    /**
     * Its value, 2131230897, is the one number missing from the run of inline mpick_ fields, which
     * otherwise covers 2131230890 through 2131230902.
     */
    public static final int mpick_inset_video_divider;

    static {
        // Runs once, when the class is initialized and before any of these seven fields can be
        // read; the assignments have no dependency on one another, so their order does not matter.
        existed_cam_icon = 2131230848;
        existed_mic_icon = 2131230849;
        ic_action_grid = 2131230861;
        ic_action_list = 2131230862;
        mpick_audio_icon = 2131230888;
        mpick_background_tab = 2131230889;
        mpick_inset_video_divider = 2131230897;
    }

    /**
     * From here on, each field is an inline compile-time constant, so callers compiled against it
     * hold their own copy of the number and must be rebuilt to see a change. Taking all fields in
     * the class together, ascending value follows ascending name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha =
            2131230726;

    /**
     * The fields from abc_ab_share_pack_mtrl_alpha through abc_vector_test take consecutive
     * values, 2131230726 to 2131230809, with one step per field in name order.
     */
    public static final int abc_action_bar_item_background_material =
            2131230727;

    public static final int abc_btn_borderless_material =
            2131230728;

    public static final int abc_btn_check_material =
            2131230729;

    public static final int abc_btn_check_to_on_mtrl_000 =
            2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 =
            2131230731;

    public static final int abc_btn_colored_material =
            2131230732;

    public static final int abc_btn_default_mtrl_shape =
            2131230733;

    public static final int abc_btn_radio_material =
            2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 =
            2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 =
            2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001 =
            2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 =
            2131230738;

    public static final int abc_cab_background_internal_bg =
            2131230739;

    public static final int abc_cab_background_top_material =
            2131230740;

    public static final int abc_cab_background_top_mtrl_alpha =
            2131230741;

    public static final int abc_control_background_material =
            2131230742;

    public static final int abc_dialog_material_background =
            2131230743;

    public static final int abc_edit_text_material =
            2131230744;

    public static final int abc_ic_ab_back_material =
            2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp =
            2131230746;

    public static final int abc_ic_clear_material =
            2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha =
            2131230748;

    public static final int abc_ic_go_search_api_material =
            2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha =
            2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha =
            2131230751;

    public static final int abc_ic_menu_overflow_material =
            2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha =
            2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha =
            2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha =
            2131230755;

    public static final int abc_ic_search_api_material =
            2131230756;

    public static final int abc_ic_star_black_16dp =
            2131230757;

    public static final int abc_ic_star_black_36dp =
            2131230758;

    public static final int abc_ic_star_black_48dp =
            2131230759;

    public static final int abc_ic_star_half_black_16dp =
            2131230760;

    public static final int abc_ic_star_half_black_36dp =
            2131230761;

    public static final int abc_ic_star_half_black_48dp =
            2131230762;

    public static final int abc_ic_voice_search_api_material =
            2131230763;

    public static final int abc_item_background_holo_dark =
            2131230764;

    public static final int abc_item_background_holo_light =
            2131230765;

    public static final int abc_list_divider_material =
            2131230766;

    public static final int abc_list_divider_mtrl_alpha =
            2131230767;

    public static final int abc_list_focused_holo =
            2131230768;

    public static final int abc_list_longpressed_holo =
            2131230769;

    public static final int abc_list_pressed_holo_dark =
            2131230770;

    public static final int abc_list_pressed_holo_light =
            2131230771;

    public static final int abc_list_selector_background_transition_holo_dark =
            2131230772;

    public static final int abc_list_selector_background_transition_holo_light =
            2131230773;

    public static final int abc_list_selector_disabled_holo_dark =
            2131230774;

    public static final int abc_list_selector_disabled_holo_light =
            2131230775;

    public static final int abc_list_selector_holo_dark =
            2131230776;

    public static final int abc_list_selector_holo_light =
            2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult =
            2131230778;

    public static final int abc_popup_background_mtrl_mult =
            2131230779;

    public static final int abc_ratingbar_indicator_material =
            2131230780;

    public static final int abc_ratingbar_material =
            2131230781;

    public static final int abc_ratingbar_small_material =
            2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha =
            2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 =
            2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 =
            2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha =
            2131230786;

    public static final int abc_scrubber_track_mtrl_alpha =
            2131230787;

    public static final int abc_seekbar_thumb_material =
            2131230788;

    public static final int abc_seekbar_tick_mark_material =
            2131230789;

    public static final int abc_seekbar_track_material =
            2131230790;

    public static final int abc_spinner_mtrl_am_alpha =
            2131230791;

    public static final int abc_spinner_textfield_background_material =
            2131230792;

    public static final int abc_switch_thumb_material =
            2131230793;

    public static final int abc_switch_track_mtrl_alpha =
            2131230794;

    public static final int abc_tab_indicator_material =
            2131230795;

    public static final int abc_tab_indicator_mtrl_alpha =
            2131230796;

    public static final int abc_text_cursor_material =
            2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark =
            2131230798;

    public static final int abc_text_select_handle_left_mtrl_light =
            2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark =
            2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light =
            2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark =
            2131230802;

    public static final int abc_text_select_handle_right_mtrl_light =
            2131230803;

    public static final int abc_textfield_activated_mtrl_alpha =
            2131230804;

    public static final int abc_textfield_default_mtrl_alpha =
            2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha =
            2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha =
            2131230807;

    public static final int abc_textfield_search_material =
            2131230808;

    public static final int abc_vector_test =
            2131230809;

    /**
     * The two avd_ fields continue that run with 2131230810 and 2131230811.
     */
    public static final int avd_hide_password =
            2131230810;

    public static final int avd_show_password =
            2131230811;

    /**
     * The common_ fields hold the consecutive values 2131230812 to 2131230830, with no number
     * skipped.
     */
    public static final int common_full_open_on_phone =
            2131230812;

    public static final int common_google_signin_btn_icon_dark =
            2131230813;

    public static final int common_google_signin_btn_icon_dark_focused =
            2131230814;

    public static final int common_google_signin_btn_icon_dark_normal =
            2131230815;

    public static final int common_google_signin_btn_icon_dark_normal_background =
            2131230816;

    public static final int common_google_signin_btn_icon_disabled =
            2131230817;

    public static final int common_google_signin_btn_icon_light =
            2131230818;

    public static final int common_google_signin_btn_icon_light_focused =
            2131230819;

    public static final int common_google_signin_btn_icon_light_normal =
            2131230820;

    public static final int common_google_signin_btn_icon_light_normal_background =
            2131230821;

    public static final int common_google_signin_btn_text_dark =
            2131230822;

    public static final int common_google_signin_btn_text_dark_focused =
            2131230823;

    public static final int common_google_signin_btn_text_dark_normal =
            2131230824;

    public static final int common_google_signin_btn_text_dark_normal_background =
            2131230825;

    public static final int common_google_signin_btn_text_disabled =
            2131230826;

    public static final int common_google_signin_btn_text_light =
            2131230827;

    public static final int common_google_signin_btn_text_light_focused =
            2131230828;

    public static final int common_google_signin_btn_text_light_normal =
            2131230829;

    public static final int common_google_signin_btn_text_light_normal_background =
            2131230830;

    /**
     * The design_ fields take 2131230832 to 2131230837 in a row; the existed_ fields from the
     * static block, 2131230848 and 2131230849, fall between this run and the googleg_ fields.
     */
    public static final int design_bottom_navigation_item_background =
            2131230832;

    public static final int design_fab_background =
            2131230833;

    public static final int design_ic_visibility =
            2131230834;

    public static final int design_ic_visibility_off =
            2131230835;

    public static final int design_password_eye =
            2131230836;

    public static final int design_snackbar_background =
            2131230837;

    /**
     * The googleg_ pair holds 2131230859 and 2131230860.
     */
    public static final int googleg_disabled_color_18 =
            2131230859;

    public static final int googleg_standard_color_18 =
            2131230860;

    /**
     * Value 2131230863 follows the two static-block ic_action_ fields at 2131230861 and
     * 2131230862.
     */
    public static final int ic_action_sort =
            2131230863;

    public static final int ic_chooser =
            2131230864;

    public static final int ic_file =
            2131230865;

    public static final int ic_folder =
            2131230866;

    /**
     * The three ic_mtrl_ fields hold 2131230868 to 2131230870; 2131230867 is not used by any field
     * in this class.
     */
    public static final int ic_mtrl_chip_checked_black =
            2131230868;

    public static final int ic_mtrl_chip_checked_circle =
            2131230869;

    public static final int ic_mtrl_chip_close_circle =
            2131230870;

    public static final int ic_provider =
            2131230874;

    /**
     * The mp_ fields take 2131230883 to 2131230887; the static-block mpick_audio_icon and
     * mpick_background_tab continue the count at 2131230888 and 2131230889.
     */
    public static final int mp_audio_icon =
            2131230883;

    public static final int mp_ic_pause =
            2131230884;

    public static final int mp_ic_placeholder =
            2131230885;

    public static final int mp_ic_play =
            2131230886;

    public static final int mp_play_melody =
            2131230887;

    /**
     * The inline mpick_ fields run from 2131230890 to 2131230902, skipping only 2131230897, which
     * belongs to mpick_inset_video_divider in the static block.
     */
    public static final int mpick_ic_done_white =
            2131230890;

    public static final int mpick_ic_pause =
            2131230891;

    public static final int mpick_ic_play =
            2131230892;

    public static final int mpick_icon_browse =
            2131230893;

    public static final int mpick_icon_record_audio =
            2131230894;

    public static final int mpick_icon_record_video =
            2131230895;

    public static final int mpick_inset_audio_divider =
            2131230896;

    public static final int mpick_list_selector =
            2131230898;

    public static final int mpick_record_bg =
            2131230899;

    public static final int mpick_search_bar_bg =
            2131230900;

    public static final int mpick_select_file_bg =
            2131230901;

    public static final int mpick_video_icon =
            2131230902;

    /**
     * From mtrl_snackbar_background through notify_panel_notification_icon_bg, the values run
     * unbroken from 2131230903 to 2131230917.
     */
    public static final int mtrl_snackbar_background =
            2131230903;

    public static final int mtrl_tabs_default_indicator =
            2131230904;

    public static final int navigation_empty_icon =
            2131230905;

    public static final int notification_action_background =
            2131230906;

    public static final int notification_bg =
            2131230907;

    public static final int notification_bg_low =
            2131230908;

    public static final int notification_bg_low_normal =
            2131230909;

    public static final int notification_bg_low_pressed =
            2131230910;

    public static final int notification_bg_normal =
            2131230911;

    public static final int notification_bg_normal_pressed =
            2131230912;

    public static final int notification_icon_background =
            2131230913;

    public static final int notification_template_icon_bg =
            2131230914;

    public static final int notification_template_icon_low_bg =
            2131230915;

    public static final int notification_tile_bg =
            2131230916;

    public static final int notify_panel_notification_icon_bg =
            2131230917;

    /**
     * The two tooltip_ fields restart the count at 2131230924 and 2131230925.
     */
    public static final int tooltip_frame_dark =
            2131230924;

    public static final int tooltip_frame_light =
            2131230925;

    /**
     * The vp_ fields close the class with 2131230926 to 2131230928, the largest values here.
     */
    public static final int vp_ic_arrow_back =
            2131230926;

    public static final int vp_ic_play =
            2131230927;

    public static final int vp_ic_video_pause =
            2131230928;

}
