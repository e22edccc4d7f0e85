/*
 * Holds integer IDs for color resources: 72 constants under the 0x7f0a prefix whose low bits fill
 * 0x0000 to 0x0047 without gaps. Most follow alphabetical order, but three names are out of step
 * with their lines: main_botton_text_color, vpi__dark_theme and vpi__light_theme take the last
 * three values.
 */
package com.braneza.umanto;

public final class R$color {
    /**
     * BgColor, TextColorBlack and TextColorWhite come first, 0x0000 to 0x0002, because capitalised
     * names sort before lower-case ones in this ordering.
     */
    public static final int BgColor=0x7f0a0000;
    public static final int TextColorBlack=0x7f0a0001;
    public static final int TextColorWhite=0x7f0a0002;
    /**
     * Paired normal and pressed colors, such as blue_btn_bg_color 0x7f0a0003 and
     * blue_btn_bg_pressed_color 0x7f0a0004, are separate IDs; a caller wanting both states must
     * look up each one.
     */
    public static final int blue_btn_bg_color=0x7f0a0003;
    public static final int blue_btn_bg_pressed_color=0x7f0a0004;
    public static final int blue_color=0x7f0a0005;
    public static final int blue_text=0x7f0a0006;
    public static final int btn_gray_normal=0x7f0a0007;
    public static final int button_text_color=0x7f0a0008;
    public static final int common_botton_bar_blue=0x7f0a0009;
    public static final int default_circle_indicator_fill_color=0x7f0a000a;
    public static final int default_circle_indicator_page_color=0x7f0a000b;
    public static final int default_circle_indicator_stroke_color=0x7f0a000c;
    public static final int default_line_indicator_selected_color=0x7f0a000d;
    public static final int default_line_indicator_unselected_color=0x7f0a000e;
    public static final int default_title_indicator_footer_color=0x7f0a000f;
    public static final int default_title_indicator_selected_color=0x7f0a0010;
    public static final int default_title_indicator_text_color=0x7f0a0011;
    public static final int default_underline_indicator_selected_color=0x7f0a0012;
    /**
     * error_stroke_color (0x0013), success_stroke_color (0x0032), trans_success_stroke_color
     * (0x0038) and warning_stroke_color (0x0041) are spread apart because placement follows the
     * name, not the role.
     */
    public static final int error_stroke_color=0x7f0a0013;
    public static final int filter_text_color=0x7f0a0014;
    public static final int float_transparent=0x7f0a0015;
    public static final int gray_btn_bg_color=0x7f0a0016;
    public static final int gray_btn_bg_pressed_color=0x7f0a0017;
    public static final int gray_line=0x7f0a0018;
    public static final int gray_normal=0x7f0a0019;
    public static final int gray_normal_text=0x7f0a001a;
    public static final int gray_text=0x7f0a001b;
    public static final int green_text=0x7f0a001c;
    public static final int holo_blue_bright=0x7f0a001d;
    public static final int holo_green_light=0x7f0a001e;
    public static final int holo_orange_light=0x7f0a001f;
    public static final int holo_red_light=0x7f0a0020;
    public static final int light_blue=0x7f0a0021;
    public static final int line=0x7f0a0022;
    public static final int login_line=0x7f0a0023;
    /**
     * main_botton_text_color is 0x7f0a0045, out of step with its neighbours login_line (0x0023)
     * and material_blue_grey_80 (0x0024). Code that iterates or compares these IDs by range must
     * not assume line order.
     */
    public static final int main_botton_text_color=0x7f0a0045;
    public static final int material_blue_grey_80=0x7f0a0024;
    public static final int material_blue_grey_90=0x7f0a0025;
    public static final int material_blue_grey_95=0x7f0a0026;
    public static final int material_deep_teal_20=0x7f0a0027;
    public static final int material_deep_teal_50=0x7f0a0028;
    public static final int orange=0x7f0a0029;
    public static final int orange_text=0x7f0a002a;
    public static final int red_btn_bg_color=0x7f0a002b;
    public static final int red_btn_bg_pressed_color=0x7f0a002c;
    public static final int red_normal=0x7f0a002d;
    public static final int red_text=0x7f0a002e;
    public static final int select_condition=0x7f0a002f;
    public static final int spec_select_text_color=0x7f0a0030;
    public static final int spec_text_color=0x7f0a0031;
    public static final int success_stroke_color=0x7f0a0032;
    public static final int sweet_dialog_bg_color=0x7f0a0033;
    public static final int tab_select_red=0x7f0a0034;
    public static final int tab_text_normal=0x7f0a0035;
    public static final int tab_text_selected=0x7f0a0036;
    public static final int text_color=0x7f0a0037;
    public static final int trans_success_stroke_color=0x7f0a0038;
    /**
     * The vpi__ entries from here run 0x0039 to 0x0040, then jump to 0x0046 and 0x0047 for the two
     * theme colors, and warning_stroke_color resumes at 0x0041.
     */
    public static final int vpi__background_holo_dark=0x7f0a0039;
    public static final int vpi__background_holo_light=0x7f0a003a;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0a003b;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f0a003c;
    public static final int vpi__bright_foreground_holo_dark=0x7f0a003d;
    public static final int vpi__bright_foreground_holo_light=0x7f0a003e;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0a003f;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f0a0040;
    public static final int vpi__dark_theme=0x7f0a0046;
    public static final int vpi__light_theme=0x7f0a0047;
    public static final int warning_stroke_color=0x7f0a0041;
    /**
     * wheel_timebtn_nor and wheel_timebtn_pre are consecutive, 0x0042 and 0x0043, but nothing in
     * this class ties them together beyond their names.
     */
    public static final int wheel_timebtn_nor=0x7f0a0042;
    public static final int wheel_timebtn_pre=0x7f0a0043;
    public static final int white_bg=0x7f0a0044;
}
