/*
 * Holds integer IDs for layout resources: 240 constants under the 0x7f03 prefix whose low bits run
 * from 0x0000 to 0x00ef without gaps, in alphabetical order of name. Callers pass a constant
 * wherever a layout ID is expected, for example when inflating a view or setting a screen's
 * content. The values are compile-time constants, so any class that reads one holds its own copy
 * of the number.
 */
package com.braneza.umanto;

/**
 * Fields only: the class is final and declares no methods, so nothing here holds state and every
 * read returns a fixed value.
 */
public final class R$layout {
    /**
     * a0_signin at 0x7f030000 is the lowest layout ID; a1_register_item (0x0001) sorts before
     * a1_signup (0x0002) because r precedes s.
     */
    public static final int a0_signin=0x7f030000;
    public static final int a1_register_item=0x7f030001;
    public static final int a1_signup=0x7f030002;
    public static final int activity_about=0x7f030003;
    public static final int activity_after_sales=0x7f030004;
    public static final int activity_after_sales_help=0x7f030005;
    public static final int activity_article_detail=0x7f030006;
    public static final int activity_bonus=0x7f030007;
    public static final int activity_change_name=0x7f030008;
    public static final int activity_change_new_pass=0x7f030009;
    public static final int activity_chat=0x7f03000a;
    public static final int activity_find_password=0x7f03000b;
    public static final int activity_gua_jiang=0x7f03000c;
    public static final int activity_integral=0x7f03000d;
    public static final int activity_lifecycle_activity=0x7f03000e;
    public static final int activity_lifecycle_item=0x7f03000f;
    /**
     * activity_main (0x7f030010) and activity_main_ (0x7f030011) differ only by the trailing
     * underscore. Each is its own layout, so writing one name where the other was meant still
     * compiles and loads the other layout.
     */
    public static final int activity_main=0x7f030010;
    public static final int activity_main_=0x7f030011;
    public static final int activity_my_liked=0x7f030012;
    public static final int activity_order=0x7f030013;
    public static final int activity_order_comment=0x7f030014;
    public static final int activity_order_detail=0x7f030015;
    public static final int activity_pay_successed=0x7f030016;
    public static final int activity_push_msg=0x7f030017;
    /**
     * activity_sale_schedule (0x0018) and item_saleschedule (0x008f) spell the same words
     * differently and hold unrelated values.
     */
    public static final int activity_sale_schedule=0x7f030018;
    public static final int activity_search=0x7f030019;
    public static final int activity_setting=0x7f03001a;
    public static final int activity_show_big_image=0x7f03001b;
    public static final int activity_subject_list=0x7f03001c;
    public static final int activity_web=0x7f03001d;
    public static final int add_item_component=0x7f03001e;
    public static final int advance_search_cell_value=0x7f03001f;
    public static final int advance_search_topview=0x7f030020;
    /**
     * after_sales_fragment0 through after_sales_fragment4 are consecutive, 0x0021 to 0x0025, so
     * fragment index n equals 0x7f030021 + n for these five. That arithmetic relies on the five
     * values staying consecutive, while referring to each by name does not.
     */
    public static final int after_sales_fragment0=0x7f030021;
    public static final int after_sales_fragment1=0x7f030022;
    public static final int after_sales_fragment2=0x7f030023;
    public static final int after_sales_fragment3=0x7f030024;
    public static final int after_sales_fragment4=0x7f030025;
    public static final int alert_dialog=0x7f030026;
    public static final int alipay_dialog=0x7f030027;
    public static final int appout=0x7f030028;
    public static final int articledetaileitem=0x7f030029;
    /**
     * The b0_index family runs 0x002a to 0x002f; b0_index_banner_cell (0x002c) and
     * b0_index_banner_cell_2 (0x002d) are separate layouts.
     */
    public static final int b0_index=0x7f03002a;
    public static final int b0_index_banner=0x7f03002b;
    public static final int b0_index_banner_cell=0x7f03002c;
    public static final int b0_index_banner_cell_2=0x7f03002d;
    public static final int b0_index_category_cell=0x7f03002e;
    public static final int b0_index_hot_cell=0x7f03002f;
    public static final int b1_product_call=0x7f030030;
    public static final int b1_product_list=0x7f030031;
    /**
     * b2_product_detail and b2_product_detail2 are distinct IDs, 0x0032 and 0x0033, as are the
     * head and head2 pair below; choosing between them selects a different layout resource.
     */
    public static final int b2_product_detail=0x7f030032;
    public static final int b2_product_detail2=0x7f030033;
    public static final int b2_product_detail_call=0x7f030034;
    public static final int b2_product_detail_cell=0x7f030035;
    public static final int b2_product_detail_head=0x7f030036;
    public static final int b2_product_detail_head2=0x7f030037;
    public static final int b2_product_photo_cell=0x7f030038;
    public static final int b3_product_photo=0x7f030039;
    public static final int b3_product_photo_banner_call=0x7f03003a;
    public static final int b3_product_photo_banner_cell=0x7f03003b;
    public static final int b3_product_photo_cell=0x7f03003c;
    public static final int b4_product_param=0x7f03003d;
    public static final int b4_product_param_cell=0x7f03003e;
    public static final int b5_product_comment=0x7f03003f;
    public static final int b5_product_comment_cell=0x7f030040;
    public static final int b6_product_desc=0x7f030041;
    public static final int button_view=0x7f030042;
    /**
     * c0_shopping_car__delete_footer (0x0043) and c0_shopping_car_footer (0x0044) use car, while
     * c0_shopping_cart and its cell (0x0045, 0x0046) use cart, so each name must be written
     * exactly as listed.
     */
    public static final int c0_shopping_car__delete_footer=0x7f030043;
    public static final int c0_shopping_car_footer=0x7f030044;
    public static final int c0_shopping_cart=0x7f030045;
    public static final int c0_shopping_cart_cell=0x7f030046;
    public static final int c1_check_out=0x7f030047;
    public static final int c1_check_out_body_item=0x7f030048;
    public static final int c2_payment=0x7f030049;
    public static final int c2_payment_cell=0x7f03004a;
    public static final int c3_distribution=0x7f03004b;
    public static final int c4_invoice=0x7f03004c;
    public static final int c4_invoice_cell=0x7f03004d;
    public static final int c5_bonus=0x7f03004e;
    public static final int c6_red_envelope=0x7f03004f;
    public static final int c6_red_envelope_cell=0x7f030050;
    public static final int category_item=0x7f030051;
    public static final int categorygrid_item=0x7f030052;
    public static final int checkoutgoods_item=0x7f030053;
    public static final int city_item=0x7f030054;
    public static final int collect_b1_product_call=0x7f030055;
    /**
     * The five context_menu_for_ layouts, for image, location, text, video and voice, sit at
     * 0x0056 to 0x005a, one per kind named.
     */
    public static final int context_menu_for_image=0x7f030056;
    public static final int context_menu_for_location=0x7f030057;
    public static final int context_menu_for_text=0x7f030058;
    public static final int context_menu_for_video=0x7f030059;
    public static final int context_menu_for_voice=0x7f03005a;
    /**
     * The three crash_log_ layouts (0x005b to 0x005d) and the four debug_ layouts (0x0063 to
     * 0x0066) sit close together in the middle of the range.
     */
    public static final int crash_log_activity=0x7f03005b;
    public static final int crash_log_detail_activity=0x7f03005c;
    public static final int crash_log_item=0x7f03005d;
    public static final int d0_category=0x7f03005e;
    public static final int d0_category_cell=0x7f03005f;
    public static final int d1_category=0x7f030060;
    public static final int d2_filter=0x7f030061;
    /**
     * date_dialog, dialog_layout, sex_dialog, share_dialog, alert_dialog, alipay_dialog and
     * upop_dialog are spread across the range because each name sorts by its first word, not by
     * dialog.
     */
    public static final int date_dialog=0x7f030062;
    public static final int debug_home_tab=0x7f030063;
    public static final int debug_message_detail=0x7f030064;
    public static final int debug_message_item=0x7f030065;
    public static final int debug_message_list=0x7f030066;
    public static final int dialog_layout=0x7f030067;
    public static final int e0_profile=0x7f030068;
    public static final int e0_profile_head=0x7f030069;
    public static final int e4_history=0x7f03006a;
    public static final int e4_history_cell=0x7f03006b;
    public static final int e4_history_cell_more=0x7f03006c;
    public static final int e5_collect_cell=0x7f03006d;
    public static final int e5_collection=0x7f03006e;
    public static final int e6_shipping_status_cell=0x7f03006f;
    public static final int e6_shipping_status_list=0x7f030070;
    public static final int expression_gridview=0x7f030071;
    /**
     * The f0 to f3 address and region layouts follow one another, 0x0072 to 0x0077, in the order
     * of their prefixes.
     */
    public static final int f0_address_cell=0x7f030072;
    public static final int f0_address_list=0x7f030073;
    public static final int f1_new_address=0x7f030074;
    public static final int f2_edit_address=0x7f030075;
    public static final int f3_region_pick=0x7f030076;
    public static final int f3_region_pick_cell=0x7f030077;
    public static final int filter_toolbar=0x7f030078;
    public static final int firstfragment_test=0x7f030079;
    public static final int firstpageactivity=0x7f03007a;
    public static final int floatview_setting=0x7f03007b;
    /**
     * fragment_bonus (0x007c) and item_bonus (0x008e), with activity_bonus (0x0007) and c5_bonus
     * (0x004e) elsewhere, are four unrelated IDs; the shared word gives them no numeric link.
     */
    public static final int fragment_bonus=0x7f03007c;
    public static final int full_screen_view_pager=0x7f03007d;
    public static final int fullscreen_photo=0x7f03007e;
    public static final int g0_setting=0x7f03007f;
    public static final int g1_help=0x7f030080;
    public static final int g1_help_cell=0x7f030081;
    public static final int g2_info=0x7f030082;
    public static final int g2_info_shop_help_cell=0x7f030083;
    public static final int g3_message=0x7f030084;
    public static final int g3_message_cell=0x7f030085;
    public static final int gallery_image=0x7f030086;
    public static final int gallery_image_item=0x7f030087;
    public static final int galleryitem=0x7f030088;
    public static final int gooditem=0x7f030089;
    public static final int horizontallistview_item=0x7f03008a;
    public static final int hotsearchitem=0x7f03008b;
    /**
     * include_optionspicker (0x008c) and include_timepicker (0x008d) are listed apart from
     * pw_options (0x00b0) and pw_time (0x00b1), with no link between their values.
     */
    public static final int include_optionspicker=0x7f03008c;
    public static final int include_timepicker=0x7f03008d;
    public static final int item_bonus=0x7f03008e;
    public static final int item_saleschedule=0x7f03008f;
    public static final int item_select_post=0x7f030090;
    public static final int item_select_post_dropdown=0x7f030091;
    /**
     * lead_a to lead_e are five consecutive IDs, 0x0092 to 0x0096, ordered by their final letter.
     */
    public static final int lead_a=0x7f030092;
    public static final int lead_b=0x7f030093;
    public static final int lead_c=0x7f030094;
    public static final int lead_d=0x7f030095;
    public static final int lead_e=0x7f030096;
    public static final int likedgoodsfragment=0x7f030097;
    public static final int likesubjectfragment=0x7f030098;
    /**
     * listview_footer (0x0099) and xlistview_footer (0x00ec) are separate layouts despite the
     * shared suffix.
     */
    public static final int listview_footer=0x7f030099;
    public static final int main=0x7f03009a;
    public static final int mainpagefragment=0x7f03009b;
    public static final int mainpagefragmentitem=0x7f03009c;
    public static final int mainpageleftfragment=0x7f03009d;
    public static final int mainpagetopview=0x7f03009e;
    public static final int memory=0x7f03009f;
    public static final int memory_message=0x7f0300a0;
    public static final int moreordergridview_item=0x7f0300a1;
    public static final int msg_item=0x7f0300a2;
    public static final int navigationbar=0x7f0300a3;
    public static final int null_pager=0x7f0300a4;
    public static final int orderinfoitem=0x7f0300a5;
    /**
     * other_pay_web (0x00a6), pay (0x00a8), pay_result (0x00a9) and pay_web (0x00aa) are four
     * separate layouts; pager_imageview, at 0x00a7, falls between them by sort order.
     */
    public static final int other_pay_web=0x7f0300a6;
    public static final int pager_imageview=0x7f0300a7;
    public static final int pay=0x7f0300a8;
    public static final int pay_result=0x7f0300a9;
    public static final int pay_web=0x7f0300aa;
    public static final int post_item=0x7f0300ab;
    public static final int product_list_more=0x7f0300ac;
    /**
     * productfragment (0x00ad) and productlistfragment (0x00ae) are adjacent only because their
     * names sort next to each other.
     */
    public static final int productfragment=0x7f0300ad;
    public static final int productlistfragment=0x7f0300ae;
    public static final int progress_view=0x7f0300af;
    public static final int pw_options=0x7f0300b0;
    public static final int pw_time=0x7f0300b1;
    public static final int recommend_item=0x7f0300b2;
    public static final int row_expression=0x7f0300b3;
    /**
     * Received and sent chat rows come in matching sets of eight: row_received_* at 0x00b4 to
     * 0x00bb and row_sent_* at 0x00bc to 0x00c3. Each kind has the same offset in both sets, so
     * row_received_voice (0x00ba) and row_sent_voice (0x00c2) differ by exactly 8.
     */
    public static final int row_received_file=0x7f0300b4;
    public static final int row_received_location=0x7f0300b5;
    public static final int row_received_message=0x7f0300b6;
    public static final int row_received_picture=0x7f0300b7;
    public static final int row_received_picture_new=0x7f0300b8;
    public static final int row_received_video=0x7f0300b9;
    public static final int row_received_voice=0x7f0300ba;
    public static final int row_received_voice_call=0x7f0300bb;
    public static final int row_sent_file=0x7f0300bc;
    public static final int row_sent_location=0x7f0300bd;
    public static final int row_sent_message=0x7f0300be;
    public static final int row_sent_picture=0x7f0300bf;
    public static final int row_sent_picture_new=0x7f0300c0;
    public static final int row_sent_video=0x7f0300c1;
    public static final int row_sent_voice=0x7f0300c2;
    public static final int row_sent_voice_call=0x7f0300c3;
    public static final int sample_activity=0x7f0300c4;
    public static final int search_topview=0x7f0300c5;
    public static final int sex_dialog=0x7f0300c6;
    public static final int share_dialog=0x7f0300c7;
    public static final int share_tencent=0x7f0300c8;
    public static final int shareleftfragment=0x7f0300c9;
    public static final int showpic=0x7f0300ca;
    public static final int singlefragment=0x7f0300cb;
    public static final int singlefragment_item=0x7f0300cc;
    public static final int singleleftfragment=0x7f0300cd;
    public static final int singleleftitem=0x7f0300ce;
    public static final int specialmanleftfragment=0x7f0300cf;
    public static final int specification_activity=0x7f0300d0;
    public static final int specification_cell=0x7f0300d1;
    public static final int specification_value_cell=0x7f0300d2;
    public static final int specificationgrid_item=0x7f0300d3;
    public static final int splash=0x7f0300d4;
    public static final int splashfragment=0x7f0300d5;
    /**
     * The six ssdk_oks_skyblue_ layouts share one prefix and occupy 0x00d6 to 0x00db.
     */
    public static final int ssdk_oks_skyblue_editpage=0x7f0300d6;
    public static final int ssdk_oks_skyblue_editpage_at_layout=0x7f0300d7;
    public static final int ssdk_oks_skyblue_editpage_inc_image_layout=0x7f0300d8;
    public static final int ssdk_oks_skyblue_share_actionbar=0x7f0300d9;
    public static final int ssdk_oks_skyblue_share_platform_list=0x7f0300da;
    public static final int ssdk_oks_skyblue_share_platform_list_item=0x7f0300db;
    public static final int subjectfragment=0x7f0300dc;
    public static final int subjectfragment_item=0x7f0300dd;
    public static final int subjectleftfragment=0x7f0300de;
    public static final int subjectlistitem=0x7f0300df;
    public static final int tab_fragment=0x7f0300e0;
    public static final int tab_icon_indicator=0x7f0300e1;
    public static final int title_normal=0x7f0300e2;
    public static final int toast_view=0x7f0300e3;
    public static final int toolbar=0x7f0300e4;
    public static final int top_view=0x7f0300e5;
    public static final int trade_body=0x7f0300e6;
    public static final int two_goods=0x7f0300e7;
    public static final int upop_dialog=0x7f0300e8;
    public static final int viewpager_item=0x7f0300e9;
    public static final int web_tools=0x7f0300ea;
    public static final int webview=0x7f0300eb;
    /**
     * xlistview_footer (0x00ec) sorts before the three header layouts, xlistview_header,
     * xlistview_header_cart and xlistview_header_pro (0x00ed to 0x00ef). The last of these holds
     * the highest layout ID, 0x7f0300ef.
     */
    public static final int xlistview_footer=0x7f0300ec;
    public static final int xlistview_header=0x7f0300ed;
    public static final int xlistview_header_cart=0x7f0300ee;
    public static final int xlistview_header_pro=0x7f0300ef;
}
