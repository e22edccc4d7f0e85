/*
 * Holds integer IDs for dimension resources: 49 constants under the 0x7f07 prefix covering 0x0000
 * to 0x0030 without gaps. Values mostly track alphabetical order, with the first two swapped, so
 * each ID reflects its position among the names rather than anything about the dimension itself.
 */
package com.braneza.umanto;

public final class R$dimen {
    /**
     * account_middle_font is 0x7f070001 though it is listed first; activity_horizontal_margin, on
     * the next line, holds 0x7f070000.
     */
    public static final int account_middle_font=0x7f070001;
    public static final int activity_horizontal_margin=0x7f070000;
    public static final int activity_vertical_margin=0x7f070002;
    public static final int alert_width=0x7f070003;
    /**
     * The three call_button_padding entries differ only in their last hex digit, 4, 5 and 6; left,
     * right and vertical padding are distinct resources, each looked up on its own.
     */
    public static final int call_button_padding_left=0x7f070004;
    public static final int call_button_padding_right=0x7f070005;
    public static final int call_button_padding_vertical=0x7f070006;
    public static final int common_circle_width=0x7f070007;
    public static final int datu_btn_marginLeft=0x7f070008;
    public static final int datu_btns_paddingBottom=0x7f070009;
    public static final int datu_btns_paddingLeft=0x7f07000a;
    public static final int datu_btns_paddingRight=0x7f07000b;
    public static final int datu_btns_paddingTop=0x7f07000c;
    /**
     * default_circle_indicator_radius through default_title_indicator_top_padding, 0x000d to
     * 0x0019, are thirteen consecutive IDs sharing the default_ prefix.
     */
    public static final int default_circle_indicator_radius=0x7f07000d;
    public static final int default_circle_indicator_stroke_width=0x7f07000e;
    public static final int default_line_indicator_gap_width=0x7f07000f;
    public static final int default_line_indicator_line_width=0x7f070010;
    public static final int default_line_indicator_stroke_width=0x7f070011;
    public static final int default_title_indicator_clip_padding=0x7f070012;
    public static final int default_title_indicator_footer_indicator_height=0x7f070013;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070014;
    public static final int default_title_indicator_footer_line_height=0x7f070015;
    public static final int default_title_indicator_footer_padding=0x7f070016;
    public static final int default_title_indicator_text_size=0x7f070017;
    public static final int default_title_indicator_title_padding=0x7f070018;
    public static final int default_title_indicator_top_padding=0x7f070019;
    public static final int field_margin_right=0x7f07001a;
    public static final int field_textsize=0x7f07001b;
    public static final int height_row_weixin=0x7f07001c;
    public static final int height_top_bar=0x7f07001d;
    public static final int image_thumbnail_size=0x7f07001e;
    public static final int image_thumbnail_spacing=0x7f07001f;
    public static final int left_menu_width=0x7f070020;
    public static final int line_height=0x7f070021;
    public static final int margin_chat_activity=0x7f070022;
    public static final int padding_search_bar=0x7f070023;
    /**
     * price_height, price_margin, price_textsize and price_width take 0x0024 to 0x0027. The
     * recomment_ group of four, at 0x002a to 0x002d, has the same shape only; the two groups' IDs
     * never overlap.
     */
    public static final int price_height=0x7f070024;
    public static final int price_margin=0x7f070025;
    public static final int price_textsize=0x7f070026;
    public static final int price_width=0x7f070027;
    public static final int private_bar_to_border=0x7f070028;
    public static final int progress_circle_radius=0x7f070029;
    public static final int recomment_height=0x7f07002a;
    public static final int recomment_margin=0x7f07002b;
    public static final int recomment_textsize=0x7f07002c;
    public static final int recomment_width=0x7f07002d;
    public static final int sidebar_text_size=0x7f07002e;
    public static final int size_avatar=0x7f07002f;
    public static final int smaller_txtsize=0x7f070030;
}
