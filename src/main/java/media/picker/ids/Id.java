/*
 * Gathers named integer id constants in one final class with no instance state. Names appear in
 * character-code order, and each value is larger than the one before, so every value is distinct.
 * Most fields are constant variables that javac copies into any class that uses them. The adu_
 * group is instead assigned in a static initializer, so those fields are read at run time and
 * their first use runs that initializer.
 */
package media.picker.ids;

/**
 * Every member is a static field. The class holds no instance state and declares no methods.
 */
public final class Id {
  /**
   * A field set from a literal like this is a compile-time constant. Other classes get the number
   * copied in when they are compiled, so changing a value here needs those classes rebuilt before
   * they see it.
   */
  public static final int action0 = 0x7f090006;
  public static final int action_bar = 0x7f090007;
  public static final int action_bar_activity_content = 0x7f090008;
  public static final int action_bar_container = 0x7f090009;
  public static final int action_bar_root = 0x7f09000a;
  public static final int action_bar_spinner = 0x7f09000b;
  public static final int action_bar_subtitle = 0x7f09000c;
  public static final int action_bar_title = 0x7f09000d;
  public static final int action_container = 0x7f09000e;
  public static final int action_context_bar = 0x7f09000f;
  public static final int action_divider = 0x7f090010;
  public static final int action_image = 0x7f090011;
  public static final int action_menu_divider = 0x7f090012;
  public static final int action_menu_presenter = 0x7f090013;
  public static final int action_mode_bar = 0x7f090014;
  public static final int action_mode_bar_stub = 0x7f090015;
  public static final int action_mode_close_button = 0x7f090016;
  public static final int action_text = 0x7f090018;
  /**
   * action_text comes before actions because '_' has a lower character code than 's'.
   */
  public static final int actions = 0x7f090019;
  public static final int activity_chooser_view_content = 0x7f09001a;
  public static final int add = 0x7f09001b;
  public static final int adjust_height = 0x7f09001d;
  public static final int adjust_width = 0x7f09001e;
/**
 * These nine fields are blank finals. Java requires each to be assigned exactly once before the
 * static initializer below finishes, or the class does not compile.
 */
public static final int adu_advertiser;
public static final int adu_app_icon;
public static final int adu_body;
public static final int adu_call_to_action;
public static final int adu_headline;
public static final int adu_media;
public static final int adu_price;
public static final int adu_stars;
public static final int adu_store;
    static {
	adu_advertiser = 0x7f09001f;
	adu_app_icon = 0x7f090020;
	adu_body = 0x7f090021;
	adu_call_to_action = 0x7f090022;
	adu_headline = 0x7f090023;
	adu_media = 0x7f090024;
	adu_price = 0x7f090025;
	adu_stars = 0x7f090026;
	adu_store = 0x7f090027;
    }
  /**
   * Name order resumes after the adu_ group, and values keep rising from where the block left off.
   */
  public static final int alertTitle = 0x7f090029;
  public static final int async = 0x7f09002f;
  public static final int auto = 0x7f09003a;
  public static final int blocking = 0x7f090043;
  public static final int bottom = 0x7f090044;
  public static final int browser_actions_header_text = 0x7f090045;
  public static final int browser_actions_menu_item_icon = 0x7f090046;
  public static final int browser_actions_menu_item_text = 0x7f090047;
  public static final int browser_actions_menu_items = 0x7f090048;
  public static final int browser_actions_menu_view = 0x7f090049;
  public static final int buttonPanel = 0x7f090052;
  public static final int cancel_action = 0x7f090054;
  public static final int center = 0x7f090059;
  public static final int checkbox = 0x7f09005e;
  public static final int chronometer = 0x7f090060;
  public static final int container = 0x7f090064;
  public static final int content = 0x7f090065;
  public static final int contentPanel = 0x7f090066;
  public static final int coordinator = 0x7f090068;
  public static final int custom = 0x7f09006a;
  public static final int customPanel = 0x7f09006b;
  public static final int dark = 0x7f09006d;
  public static final int decor_content_parent = 0x7f09006f;
  public static final int default_activity_button = 0x7f090070;
  public static final int design_bottom_sheet = 0x7f090071;
  public static final int design_menu_item_action_area = 0x7f090072;
  public static final int design_menu_item_action_area_stub = 0x7f090073;
  public static final int design_menu_item_text = 0x7f090074;
  public static final int design_navigation_view = 0x7f090075;
  public static final int edit_query = 0x7f090085;
  public static final int end = 0x7f090086;
  public static final int end_padder = 0x7f090088;
  public static final int expand_activities_button = 0x7f090094;
  public static final int expanded_menu = 0x7f090095;
  public static final int fill = 0x7f090098;
  public static final int filled = 0x7f09009b;
  public static final int fixed = 0x7f09009e;
  public static final int forever = 0x7f0900a1;
  public static final int ghost_view = 0x7f0900ab;
  public static final int group_divider = 0x7f0900ad;
  public static final int home = 0x7f0900b0;
  public static final int icon = 0x7f0900b4;
  public static final int icon_group = 0x7f0900b5;
  public static final int icon_only = 0x7f0900b6;
  public static final int image = 0x7f0900b8;
  public static final int info = 0x7f0900b9;
  public static final int italic = 0x7f0900bb;
  public static final int item_touch_helper_previous_elevation = 0x7f0900bd;
  public static final int labeled = 0x7f0900bf;
  public static final int largeLabel = 0x7f0900c0;
  public static final int left = 0x7f0900c2;
  public static final int light = 0x7f0900c3;
  public static final int line1 = 0x7f0900c4;
  public static final int line3 = 0x7f0900c5;
  /**
   * listMode comes before list_item because 'M' has a lower character code than '_'.
   */
  public static final int listMode = 0x7f0900c7;
  public static final int list_item = 0x7f0900c8;
  public static final int masked = 0x7f0900cb;
  public static final int media_actions = 0x7f0900cc;
  public static final int message = 0x7f0900ce;
  public static final int mini = 0x7f0900d1;
  public static final int mtrl_child_content_container = 0x7f0900d8;
  public static final int mtrl_internal_children_alpha_tag = 0x7f0900d9;
  public static final int multiply = 0x7f0900dc;
  public static final int navigation_header_container = 0x7f0900de;
  public static final int none = 0x7f0900e2;
  public static final int normal = 0x7f0900e3;
  public static final int notification_background = 0x7f0900e4;
  public static final int notification_main_column = 0x7f0900e5;
  public static final int notification_main_column_container = 0x7f0900e6;
  public static final int outline = 0x7f0900e9;
  public static final int parallax = 0x7f0900ec;
  public static final int parentPanel = 0x7f0900ee;
  public static final int parent_matrix = 0x7f0900ef;
  public static final int pin = 0x7f0900f5;
  public static final int progress_circular = 0x7f0900fd;
  public static final int progress_horizontal = 0x7f0900ff;
  public static final int radio = 0x7f090101;
  public static final int right = 0x7f090109;
  public static final int right_icon = 0x7f09010a;
  public static final int right_side = 0x7f09010b;
  public static final int save_image_matrix = 0x7f09010f;
  public static final int save_non_transition_alpha = 0x7f090110;
  public static final int save_scale_type = 0x7f090111;
  public static final int screen = 0x7f090112;
  public static final int scrollIndicatorDown = 0x7f090114;
  public static final int scrollIndicatorUp = 0x7f090115;
  public static final int scrollView = 0x7f090116;
  public static final int scrollable = 0x7f090117;
  public static final int search_badge = 0x7f090118;
  public static final int search_bar = 0x7f090119;
  public static final int search_button = 0x7f09011a;
  public static final int search_close_btn = 0x7f09011b;
  public static final int search_edit_frame = 0x7f09011c;
  public static final int search_go_btn = 0x7f09011d;
  public static final int search_mag_icon = 0x7f09011e;
  public static final int search_plate = 0x7f09011f;
  public static final int search_src_text = 0x7f090120;
  public static final int search_voice_btn = 0x7f090121;
  /**
   * select_dialog_listview comes before selected because '_' sorts ahead of the lowercase 'e'.
   */
  public static final int select_dialog_listview = 0x7f090126;
  public static final int selected = 0x7f090128;
  public static final int shortcut = 0x7f090129;
  public static final int smallLabel = 0x7f09013e;
  public static final int snackbar_action = 0x7f090140;
  public static final int snackbar_text = 0x7f090141;
  public static final int spacer = 0x7f090144;
  public static final int split_action_bar = 0x7f090145;
  public static final int src_atop = 0x7f090148;
  public static final int src_in = 0x7f090149;
  public static final int src_over = 0x7f09014a;
  public static final int standard = 0x7f09014b;
  public static final int start = 0x7f09014c;
  public static final int status_bar_latest_event_content = 0x7f09014f;
  public static final int stretch = 0x7f090150;
  public static final int submenuarrow = 0x7f090151;
  public static final int submit_area = 0x7f090152;
  public static final int tabMode = 0x7f090157;
  public static final int tag_transition_group = 0x7f090159;
  public static final int tag_unhandled_key_event_manager = 0x7f09015a;
  public static final int tag_unhandled_key_listeners = 0x7f09015b;
  /**
   * From text to textinput_error the order shows the rule: a digit first, then uppercase, then
   * underscore, then lowercase.
   */
  public static final int text = 0x7f09015c;
  public static final int text2 = 0x7f09015d;
  public static final int textSpacerNoButtons = 0x7f09015e;
  public static final int textSpacerNoTitle = 0x7f09015f;
  public static final int text_input_password_toggle = 0x7f090161;
  public static final int textinput_counter = 0x7f090162;
  public static final int textinput_error = 0x7f090163;
  public static final int textinput_helper_text = 0x7f090164;
  public static final int time = 0x7f090166;
  public static final int title = 0x7f09016b;
  public static final int titleDividerNoCustom = 0x7f09016c;
  public static final int title_template = 0x7f09016d;
  public static final int top = 0x7f09016f;
  public static final int topPanel = 0x7f090170;
  public static final int touch_outside = 0x7f090172;
  public static final int transition_current_scene = 0x7f090173;
  public static final int transition_layout_save = 0x7f090174;
  public static final int transition_position = 0x7f090175;
  public static final int transition_scene_layoutid_cache = 0x7f090176;
  public static final int transition_transform = 0x7f090177;
  public static final int uniform = 0x7f09018c;
  public static final int unlabeled = 0x7f09018d;
  public static final int up = 0x7f09018e;
  public static final int view_offset_helper = 0x7f0901a2;
  public static final int visible = 0x7f0901a3;
  public static final int wide = 0x7f0901b7;
  /**
   * Holds the largest value in the table, matching its place as the last name.
   */
  public static final int wrap_content = 0x7f0901ba;
}
