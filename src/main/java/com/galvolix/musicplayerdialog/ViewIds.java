/*
 * Holds int constants passed as view ids to findViewById. MusicPlayerDialog.onCreateView looks up
 * seven of them in its inflated player layout: album_art, title, artist, play, play_icon, seek_bar
 * and time_progress. The dialog reads them through this class, and the other constants here are
 * not referenced by MusicPlayerDialog.
 */
package com.galvolix.musicplayerdialog;

/**
 * If a value looked up by the dialog does not match a view in the inflated layout, findViewById
 * returns null. The first call made on that view then throws a NullPointerException.
 */
public final class ViewIds {
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int action_text = 2131296280;
    public static final int actions = 2131296281;
    public static final int activity_chooser_view_content = 2131296282;
    public static final int add = 2131296283;
    /**
     * ImageView for the cover. loadTrackInfo sets the placeholder and then, when a MediaStore row
     * matches, Glide loads the album art into it.
     */
    public static final int album_art = 2131296296;
    public static final int alertTitle = 2131296297;
    /**
     * Artist TextView; it is cleared before the MediaStore query and left empty when the stored
     * artist is "<unknown>".
     */
    public static final int artist = 2131296302;
    public static final int async = 2131296303;
    public static final int auto = 2131296314;
    public static final int blocking = 2131296323;
    public static final int bottom = 2131296324;
    public static final int buttonPanel = 2131296338;
    public static final int center = 2131296345;
    public static final int checkbox = 2131296350;
    public static final int chronometer = 2131296352;
    public static final int container = 2131296356;
    public static final int content = 2131296357;
    public static final int contentPanel = 2131296358;
    public static final int coordinator = 2131296360;
    public static final int custom = 2131296362;
    public static final int customPanel = 2131296363;
    public static final int decor_content_parent = 2131296367;
    public static final int default_activity_button = 2131296368;
    public static final int design_bottom_sheet = 2131296369;
    public static final int design_menu_item_action_area = 2131296370;
    public static final int design_menu_item_action_area_stub = 2131296371;
    public static final int design_menu_item_text = 2131296372;
    public static final int design_navigation_view = 2131296373;
    public static final int edit_query = 2131296389;
    public static final int end = 2131296390;
    public static final int expand_activities_button = 2131296404;
    public static final int expanded_menu = 2131296405;
    public static final int fill = 2131296408;
    public static final int filled = 2131296411;
    public static final int fixed = 2131296414;
    public static final int forever = 2131296417;
    public static final int ghost_view = 2131296427;
    public static final int group_divider = 2131296429;
    public static final int home = 2131296432;
    public static final int icon = 2131296436;
    public static final int icon_group = 2131296437;
    public static final int image = 2131296440;
    public static final int info = 2131296441;
    public static final int italic = 2131296443;
    public static final int item_touch_helper_previous_elevation = 2131296445;
    public static final int labeled = 2131296447;
    public static final int largeLabel = 2131296448;
    public static final int left = 2131296450;
    public static final int line1 = 2131296452;
    public static final int line3 = 2131296453;
    public static final int listMode = 2131296455;
    public static final int list_item = 2131296456;
    public static final int masked = 2131296459;
    public static final int message = 2131296462;
    public static final int mini = 2131296465;
    public static final int mtrl_child_content_container = 2131296472;
    public static final int mtrl_internal_children_alpha_tag = 2131296473;
    public static final int multiply = 2131296476;
    public static final int navigation_header_container = 2131296478;
    public static final int none = 2131296482;
    public static final int normal = 2131296483;
    public static final int notification_background = 2131296484;
    public static final int notification_main_column = 2131296485;
    public static final int notification_main_column_container = 2131296486;
    public static final int outline = 2131296489;
    public static final int parallax = 2131296492;
    public static final int parentPanel = 2131296494;
    public static final int parent_matrix = 2131296495;
    public static final int pin = 2131296501;
    /**
     * Bound to a FrameLayout whose click listener calls togglePlayback.
     */
    public static final int play = 2131296502;
    /**
     * ImageView whose drawable switches to the pause icon in startPlayback and back to the play
     * icon in stopPlayback.
     */
    public static final int play_icon = 2131296504;
    public static final int progress_circular = 2131296509;
    public static final int progress_horizontal = 2131296511;
    public static final int radio = 2131296513;
    public static final int right = 2131296521;
    public static final int right_icon = 2131296522;
    public static final int right_side = 2131296523;
    public static final int save_image_matrix = 2131296527;
    public static final int save_non_transition_alpha = 2131296528;
    public static final int save_scale_type = 2131296529;
    public static final int screen = 2131296530;
    public static final int scrollIndicatorDown = 2131296532;
    public static final int scrollIndicatorUp = 2131296533;
    public static final int scrollView = 2131296534;
    public static final int scrollable = 2131296535;
    public static final int search_badge = 2131296536;
    public static final int search_bar = 2131296537;
    public static final int search_button = 2131296538;
    public static final int search_close_btn = 2131296539;
    public static final int search_edit_frame = 2131296540;
    public static final int search_go_btn = 2131296541;
    public static final int search_mag_icon = 2131296542;
    public static final int search_plate = 2131296543;
    public static final int search_src_text = 2131296544;
    public static final int search_voice_btn = 2131296545;
    /**
     * Bound to an AppCompatSeekBar. Its max is set to the track duration in milliseconds,
     * progressUpdater moves it, and user drags seek the player.
     */
    public static final int seek_bar = 2131296546;
    public static final int select_dialog_listview = 2131296550;
    public static final int selected = 2131296552;
    public static final int shortcut = 2131296553;
    public static final int smallLabel = 2131296574;
    public static final int snackbar_action = 2131296576;
    public static final int snackbar_text = 2131296577;
    public static final int spacer = 2131296580;
    public static final int split_action_bar = 2131296581;
    public static final int src_atop = 2131296584;
    public static final int src_in = 2131296585;
    public static final int src_over = 2131296586;
    public static final int start = 2131296588;
    public static final int stretch = 2131296592;
    public static final int submenuarrow = 2131296593;
    public static final int submit_area = 2131296594;
    public static final int tabMode = 2131296599;
    public static final int tag_transition_group = 2131296601;
    public static final int tag_unhandled_key_event_manager = 2131296602;
    public static final int tag_unhandled_key_listeners = 2131296603;
    public static final int text = 2131296604;
    public static final int text2 = 2131296605;
    public static final int textSpacerNoButtons = 2131296606;
    public static final int textSpacerNoTitle = 2131296607;
    public static final int text_input_password_toggle = 2131296609;
    public static final int textinput_counter = 2131296610;
    public static final int textinput_error = 2131296611;
    public static final int textinput_helper_text = 2131296612;
    public static final int time = 2131296614;
    /**
     * TextView showing the elapsed time that formatTime builds from the seek bar progress.
     */
    public static final int time_progress = 2131296616;
    /**
     * Title TextView; it shows the file name first and then the MediaStore title when a row
     * matches the path.
     */
    public static final int title = 2131296619;
    public static final int titleDividerNoCustom = 2131296620;
    public static final int title_template = 2131296621;
    public static final int top = 2131296623;
    public static final int topPanel = 2131296624;
    public static final int touch_outside = 2131296626;
    public static final int transition_current_scene = 2131296627;
    public static final int transition_layout_save = 2131296628;
    public static final int transition_position = 2131296629;
    public static final int transition_scene_layoutid_cache = 2131296630;
    public static final int transition_transform = 2131296631;
    public static final int uniform = 2131296652;
    public static final int unlabeled = 2131296653;
    public static final int up = 2131296654;
    public static final int view_offset_helper = 2131296674;
    public static final int visible = 2131296675;
    public static final int wrap_content = 2131296698;
}
