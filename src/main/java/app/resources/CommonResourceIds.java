/*
 * Holds int constants named for sign-in button and icon resources. Every field except
 * common_full_open_on_phone is initialised inline.
 */
package app.resources;

public final class CommonResourceIds {
    /**
     * This field is assigned in the static block, so it is not a compile-time constant. Other
     * classes read it at run time instead of copying its value into their own bytecode.
     */
    public static final int common_full_open_on_phone;
    /**
     * Inline values are constant expressions, so code referencing them compiles the number in
     * directly. That code keeps the old number if this class changes and it is not rebuilt.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230813;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230814;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230815;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230816;
    public static final int common_google_signin_btn_icon_disabled = 2131230817;
    public static final int common_google_signin_btn_icon_light = 2131230818;
    public static final int common_google_signin_btn_icon_light_focused = 2131230819;
    public static final int common_google_signin_btn_icon_light_normal = 2131230820;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230821;
    public static final int common_google_signin_btn_text_dark = 2131230822;
    public static final int common_google_signin_btn_text_dark_focused = 2131230823;
    public static final int common_google_signin_btn_text_dark_normal = 2131230824;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230825;
    public static final int common_google_signin_btn_text_disabled = 2131230826;
    public static final int common_google_signin_btn_text_light = 2131230827;
    public static final int common_google_signin_btn_text_light_focused = 2131230828;
    public static final int common_google_signin_btn_text_light_normal = 2131230829;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230830;
    public static final int googleg_disabled_color_18 = 2131230859;
    public static final int googleg_standard_color_18 = 2131230860;

    static {
        // Runs once at class initialisation; the blank final must be assigned exactly once here or
        // the class fails to compile.
        common_full_open_on_phone = 2131230812;
    }
}
