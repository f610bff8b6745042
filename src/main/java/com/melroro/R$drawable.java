/*
 * Maps 1037 drawable names to fixed integer resource identifiers, one public static int per name,
 * so that other code can refer to a drawable by number. There are no methods and no call order.
 * The only shared state is these values, which are set when the class is initialised. In Android's
 * resource ID layout the top byte is the package and the next byte the type, so the 0x7f08 prefix
 * shared by every value puts them all in one package and one type, and only the low 16 bits tell
 * them apart. Those low halves rise strictly from the first field to the last, with gaps.
 */
package com.melroro;

/**
 * Being final, the class cannot be subclassed. Its fields are static but not final, so they are
 * not compile-time constants: every read fetches the current value at run time, a value cannot
 * serve as a switch case label, and any assignment is seen by every reader that loads this class
 * through the same class loader.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the table. Its low half is 0x0006, so no field here holds
   * 0x7f080000 through 0x7f080005. A lookup by one of those numbers therefore finds no name in
   * this class.
   */
  public static int a_dialog_common_cancel = 0x7f080006;
  
  public static int a_dz_confirm_bg_day = 0x7f080007;
  
  public static int a_dz_confirm_bg_night = 0x7f080008;
  
  public static int aa_default_icon = 0x7f080009;
  
  public static int aa_loadding = 0x7f08000a;
  
  public static int aa_shelf_icon_default = 0x7f08000b;
  
  public static int aa_shelf_icon_open_book_bg = 0x7f08000c;
  
  public static int ab_akpay_btn_main_normal = 0x7f08000d;
  
  public static int ab_akpay_btn_main_pressed = 0x7f08000e;
  
  public static int ab_akpay_btn_register_normal = 0x7f08000f;
  
  public static int ab_akpay_btn_register_pressed = 0x7f080010;
  
  public static int ab_akpay_btn_sub_normal = 0x7f080011;
  
  public static int ab_akpay_btn_sub_pressed = 0x7f080012;
  
  public static int ab_akpay_btn_title_normal = 0x7f080013;
  
  public static int ab_akpay_btn_title_pressed = 0x7f080014;
  
  public static int ab_akpay_btn_warn_normal = 0x7f080015;
  
  public static int ab_akpay_btn_warn_pressed = 0x7f080016;
  
  public static int ab_bookshelf_dialog_localbook = 0x7f080017;
  
  public static int ab_bookstore_dialog_camera = 0x7f080018;
  
  public static int ab_com_common_back_selector = 0x7f080019;
  
  public static int ab_com_common_back_style_selector = 0x7f08001a;
  
  public static int ab_com_common_back_white_style_selector = 0x7f08001b;
  
  public static int ab_main_progressbar_drawable = 0x7f08001c;
  
  /**
   * The low half jumps from 0x001c on the field above to 0x006c here. That skips 0x001d through
   * 0x006b, 79 values. The IDs are not a dense index, so code must never derive one field's value
   * from a neighbour by adding or subtracting.
   */
  public static int above_shadow = 0x7f08006c;
  
  public static int ac_crop_cancel = 0x7f08006d;
  
  public static int ac_crop_ok = 0x7f08006e;
  
  public static int ac_recharge_record_expire = 0x7f08006f;
  
  public static int ac_recharge_record_pay_bg = 0x7f080070;
  
  public static int ac_recharge_record_pay_bg_expire = 0x7f080071;
  
  public static int activity_about_red = 0x7f080072;
  
  public static int ad_banner_close = 0x7f080073;
  
  /**
   * Values 0x7f080074 and 0x7f080075 are skipped between the field above (0x0073) and this one
   * (0x0076). A loop that steps through IDs one at a time from the start of the table would hit
   * numbers with no field here.
   */
  public static int akpay_bt_title_selector = 0x7f080076;
  
  public static int akpay_btn_main = 0x7f080077;
  
  public static int akpay_btn_register = 0x7f080078;
  
  public static int akpay_btn_sub = 0x7f080079;
  
  public static int akpay_btn_warn = 0x7f08007a;
  
  public static int akpay_divide_line = 0x7f08007b;
  
  public static int akpay_money_style = 0x7f08007c;
  
  public static int akpay_progress_rotate1 = 0x7f08007d;
  
  public static int akpay_progressbar_bg = 0x7f08007e;
  
  public static int akpay_recharge_btn_bg = 0x7f08007f;
  
  public static int akpay_recharge_edit_bg = 0x7f080080;
  
  /**
   * The step from 0x0080 above to 0x0084 here leaves 0x0081 to 0x0083, three values, without a
   * field. The order of the names still matches the order of the numbers across the gap.
   */
  public static int below_shadow = 0x7f080084;
  
  public static int bg_book_list_type_style6 = 0x7f080085;
  
  public static int bg_book_list_type_style7 = 0x7f080086;
  
  public static int bg_book_tag = 0x7f080087;
  
  public static int bg_bookstore_shadow = 0x7f080088;
  
  public static int bg_com_common_item_selector = 0x7f080089;
  
  public static int bg_com_common_item_selector2 = 0x7f08008a;
  
  public static int bg_native_type_left_default = 0x7f08008b;
  
  public static int bg_native_type_left_default_style6 = 0x7f08008c;
  
  public static int bg_native_type_left_pressed = 0x7f08008d;
  
  public static int bg_native_type_left_selector = 0x7f08008e;
  
  public static int bg_native_type_left_selector_style6 = 0x7f08008f;
  
  public static int bg_rank_tab_shadow_style6 = 0x7f080090;
  
  public static int bg_rank_title_seletcor_style6 = 0x7f080091;
  
  public static int bg_rounded_gray = 0x7f080092;
  
  public static int bg_search_list_all = 0x7f080093;
  
  public static int bg_searchlist_coniction = 0x7f080094;
  
  public static int bg_seekbar = 0x7f080095;
  
  public static int bg_seekbar2 = 0x7f080096;
  
  public static int bg_shape_bg_shape_ff8811 = 0x7f080097;
  
  public static int bg_shape_guide = 0x7f080098;
  
  public static int bg_shape_rank = 0x7f080099;
  
  public static int bg_shelf_bookitem_bookdownflag = 0x7f08009a;
  
  public static int bg_shelf_bookitem_bookfreeflag = 0x7f08009b;
  
  public static int bg_shelf_bookitem_bookupdateflag = 0x7f08009c;
  
  public static int bg_shelf_marquee_title = 0x7f08009d;
  
  public static int bg_user_card = 0x7f08009e;
  
  public static int bg_user_card_vip_logo = 0x7f08009f;
  
  public static int bg_user_no_vip_bg = 0x7f0800a0;
  
  public static int bg_user_vip_bg = 0x7f0800a1;
  
  public static int bg_user_vip_card = 0x7f0800a2;
  
  public static int bind_phone_selector = 0x7f0800a3;
  
  public static int bkg_recommand_483219 = 0x7f0800a4;
  
  public static int blur_bkg_180 = 0x7f0800a5;
  
  public static int blur_bkg_90 = 0x7f0800a6;
  
  public static int bookdetail_add_shelf_gray = 0x7f0800a7;
  
  public static int bookdetail_free_read_selector = 0x7f0800a8;
  
  public static int bookdetail_intro_load_more = 0x7f0800a9;
  
  public static int bookdetail_intro_load_more_hide = 0x7f0800aa;
  
  public static int bookdetail_vip_read_selector = 0x7f0800ab;
  
  /**
   * The previous field ends at 0x00ab and this one starts at 0x00b1. The five values 0x00ac
   * through 0x00b0 have no field in this class.
   */
  public static int btn_feelback_selector = 0x7f0800b1;
  
  /**
   * Another gap follows straight after: 0x00b1 to 0x00b9 leaves seven values, 0x00b2 to 0x00b8,
   * with no field. So two neighbouring names here sit eight apart numerically.
   */
  public static int btn_shelf_sign_selector = 0x7f0800b9;
  
  public static int color_cursor = 0x7f0800ba;
  
  public static int com_arrow_right1 = 0x7f0800bb;
  
  public static int com_arrow_right_normal = 0x7f0800bc;
  
  public static int com_common_button_free_selector = 0x7f0800bd;
  
  public static int com_common_button_green_selector = 0x7f0800be;
  
  public static int com_common_button_oragle_selector = 0x7f0800bf;
  
  public static int com_common_button_oragle_selector2 = 0x7f0800c0;
  
  public static int com_common_button_red_selector = 0x7f0800c1;
  
  public static int com_common_button_txt_selector = 0x7f0800c2;
  
  public static int com_common_item_no_df = 0x7f0800c3;
  
  public static int com_common_item_selector = 0x7f0800c4;
  
  public static int com_common_item_selector3 = 0x7f0800c5;
  
  public static int com_common_item_selector4 = 0x7f0800c6;
  
  public static int com_common_item_selector7 = 0x7f0800c7;
  
  public static int com_common_item_selector8 = 0x7f0800c8;
  
  public static int com_common_item_trans_selector = 0x7f0800c9;
  
  public static int com_content_corners_bg = 0x7f0800ca;
  
  public static int com_dialog_box_loading = 0x7f0800cb;
  
  /**
   * After 0x00cb above, the next value is 0x00e3. That skips 23 values, 0x00cc through 0x00e2, the
   * third-largest gap before the reader-setting block further down.
   */
  public static int com_item_pressed_selector = 0x7f0800e3;
  
  public static int com_item_selector = 0x7f0800e4;
  
  public static int com_loading = 0x7f0800e5;
  
  public static int com_loading_bg = 0x7f0800e6;
  
  public static int com_progress_bg = 0x7f0800e7;
  
  public static int com_progress_bg_light = 0x7f0800e8;
  
  public static int com_progress_rotate1 = 0x7f0800e9;
  
  public static int com_progress_seekbar = 0x7f0800ea;
  
  public static int com_reader_menu_selector = 0x7f0800eb;
  
  public static int com_recharge_all = 0x7f0800ec;
  
  public static int com_recharge_bottom = 0x7f0800ed;
  
  public static int com_recharge_mid = 0x7f0800ee;
  
  public static int com_recharge_top = 0x7f0800ef;
  
  public static int common_confirm_selector = 0x7f0800f0;
  
  /**
   * The step from 0x00f0 to 0x0104 leaves 19 values, 0x00f1 to 0x0103, without a field. Sorting
   * the fields by value gives the same order as sorting them by name, gaps included.
   */
  public static int common_laylist_line = 0x7f080104;
  
  public static int con_readerrec_lz = 0x7f080105;
  
  public static int coupon_divide = 0x7f080106;
  
  /**
   * The low half goes from 0x0106 to 0x010c, skipping the five values 0x0107 through 0x010b.
   */
  public static int dialog_close = 0x7f08010c;
  
  public static int dialog_common_bg = 0x7f08010d;
  
  public static int dialog_rule_close = 0x7f08010e;
  
  public static int dialog_white_15_bg = 0x7f08010f;
  
  /**
   * Only 0x7f080110 is skipped between the field above (0x010f) and this one (0x0111). A one-value
   * hole like this is easy to miss when checking that two IDs are adjacent.
   */
  public static int dz_charge_auto_order_cb_selector = 0x7f080111;
  
  public static int dz_charge_auto_order_checked = 0x7f080112;
  
  public static int dz_charge_auto_order_uncheck = 0x7f080113;
  
  public static int dz_charge_pay_order_cb_selector = 0x7f080114;
  
  public static int dz_charge_pay_order_checked = 0x7f080115;
  
  public static int dz_charge_pay_order_uncheck = 0x7f080116;
  
  public static int dz_coupon_left = 0x7f080117;
  
  public static int dz_coupon_right = 0x7f080118;
  
  public static int dz_navbar_icon_navbar_message = 0x7f080119;
  
  public static int dz_radius = 0x7f08011a;
  
  public static int dz_radius_account_btn = 0x7f08011b;
  
  public static int dz_radius_stroke = 0x7f08011c;
  
  public static int dz_recharge_bg_corners_5dp = 0x7f08011d;
  
  public static int dz_recharge_btn_main = 0x7f08011e;
  
  public static int dz_recharge_btn_main_enable = 0x7f08011f;
  
  public static int dz_recharge_btn_main_normal = 0x7f080120;
  
  public static int dz_recharge_btn_main_pressed = 0x7f080121;
  
  public static int dz_recharge_btn_sub = 0x7f080122;
  
  public static int dz_recharge_btn_sub2 = 0x7f080123;
  
  public static int dz_recharge_btn_sub2_normal = 0x7f080124;
  
  public static int dz_recharge_btn_sub2_pressed = 0x7f080125;
  
  public static int dz_recharge_btn_sub_normal = 0x7f080126;
  
  public static int dz_recharge_btn_sub_pressed = 0x7f080127;
  
  public static int dz_recharge_confirm_selector = 0x7f080128;
  
  public static int dz_recharge_discount = 0x7f080129;
  
  public static int dz_recharge_envelopes_close = 0x7f08012a;
  
  public static int dz_recharge_give_envelopes_money = 0x7f08012b;
  
  public static int dz_recharge_give_envelopes_shape = 0x7f08012c;
  
  public static int dz_recharge_go_recharge_selector = 0x7f08012d;
  
  public static int dz_recharge_input_box_shape = 0x7f08012e;
  
  public static int dz_recharge_item_bg = 0x7f08012f;
  
  public static int dz_recharge_item_checked = 0x7f080130;
  
  public static int dz_recharge_item_default = 0x7f080131;
  
  public static int dz_recharge_item_pressed = 0x7f080132;
  
  public static int dz_recharge_line = 0x7f080133;
  
  public static int dz_recharge_list_arrow_down = 0x7f080134;
  
  public static int dz_recharge_list_arrow_up = 0x7f080135;
  
  public static int dz_recharge_list_child_selector = 0x7f080136;
  
  public static int dz_recharge_list_navigation_selector = 0x7f080137;
  
  public static int dz_recharge_money_present = 0x7f080138;
  
  public static int dz_recharge_notice_shape_bg = 0x7f080139;
  
  public static int dz_recharge_readenvelopes_top_icon = 0x7f08013a;
  
  public static int dz_recharge_record_item_shape = 0x7f08013b;
  
  public static int dz_recharge_result_fail = 0x7f08013c;
  
  public static int dz_recharge_result_money = 0x7f08013d;
  
  public static int dz_recharge_result_success = 0x7f08013e;
  
  public static int dz_recharge_shape_stroke_blue = 0x7f08013f;
  
  public static int dz_recharge_share_envelopes_selector = 0x7f080140;
  
  public static int dz_recharge_show_readenvelopes_top_icon = 0x7f080141;
  
  public static int dz_shelf_more = 0x7f080142;
  
  public static int dz_shelf_more_gray = 0x7f080143;
  
  public static int dz_shelf_search = 0x7f080144;
  
  public static int dz_shelf_search_gray = 0x7f080145;
  
  /**
   * This is the largest gap in the first half of the table. It runs from 0x0145 above to 0x01af
   * here, so 105 values (0x0146 to 0x01ae) have no field.
   */
  public static int facebook = 0x7f0801af;
  
  public static int featured_webview_load_progress_bar = 0x7f0801b0;
  
  public static int feel_back_textcolor_selector = 0x7f0801b1;
  
  public static int follow_number_selector = 0x7f0801b2;
  
  public static int free_mepty = 0x7f0801b3;
  
  /**
   * From 0x01b3 above to 0x01b6 here, the two values 0x01b4 and 0x01b5 are skipped.
   */
  public static int google = 0x7f0801b6;
  
  /**
   * Two more values, 0x01b7 and 0x01b8, are skipped between the field above (0x01b6) and this one
   * (0x01b9).
   */
  public static int hw_consume_tab_layer_white = 0x7f0801b9;
  
  public static int hw_free_book = 0x7f0801ba;
  
  public static int hw_free_open_book = 0x7f0801bb;
  
  public static int hw_green_background = 0x7f0801bc;
  
  public static int hw_green_button_normal_style7 = 0x7f0801bd;
  
  public static int hw_green_button_preseed_style7 = 0x7f0801be;
  
  public static int hw_oragle_button = 0x7f0801bf;
  
  public static int hw_oragle_button_small = 0x7f0801c0;
  
  public static int hw_reader_anim = 0x7f0801c1;
  
  public static int hw_reader_auto_read = 0x7f0801c2;
  
  public static int hw_reader_back = 0x7f0801c3;
  
  public static int hw_reader_brightness_down = 0x7f0801c4;
  
  public static int hw_reader_brightness_up = 0x7f0801c5;
  
  public static int hw_reader_comment = 0x7f0801c6;
  
  public static int hw_reader_download = 0x7f0801c7;
  
  public static int hw_reader_layout_style_0 = 0x7f0801c8;
  
  public static int hw_reader_layout_style_1 = 0x7f0801c9;
  
  public static int hw_reader_layout_style_2 = 0x7f0801ca;
  
  public static int hw_reader_layout_style_3 = 0x7f0801cb;
  
  public static int hw_reader_menu_brightness = 0x7f0801cc;
  
  public static int hw_reader_menu_chapter = 0x7f0801cd;
  
  public static int hw_reader_menu_light = 0x7f0801ce;
  
  public static int hw_reader_menu_night = 0x7f0801cf;
  
  public static int hw_reader_menu_setting = 0x7f0801d0;
  
  public static int hw_reader_menu_voice = 0x7f0801d1;
  
  public static int hw_reader_more = 0x7f0801d2;
  
  public static int hw_reader_orientation = 0x7f0801d3;
  
  public static int hw_reader_radio = 0x7f0801d4;
  
  public static int hw_reader_radio_check = 0x7f0801d5;
  
  public static int hw_reader_radio_normal = 0x7f0801d6;
  
  public static int hw_reader_voice_finish = 0x7f0801d7;
  
  public static int hw_reader_voice_time = 0x7f0801d8;
  
  public static int hw_tx_launch_bkg_black = 0x7f0801d9;
  
  /**
   * The step from 0x01d9 to 0x01dd leaves three values, 0x01da to 0x01dc, without a field.
   */
  public static int ic_account_safe_bind_phone_num = 0x7f0801dd;
  
  public static int ic_account_safe_bind_phone_verify = 0x7f0801de;
  
  public static int ic_account_topbg = 0x7f0801df;
  
  public static int ic_action_pause = 0x7f0801e0;
  
  public static int ic_action_play_arrow = 0x7f0801e1;
  
  public static int ic_activity_public = 0x7f0801e2;
  
  public static int ic_ad_close = 0x7f0801e3;
  
  public static int ic_ad_close_white = 0x7f0801e4;
  
  public static int ic_ad_dialog_shading = 0x7f0801e5;
  
  public static int ic_ad_free_prompt = 0x7f0801e6;
  
  public static int ic_ad_sign_continuous_bg = 0x7f0801e7;
  
  public static int ic_ad_sign_continuous_bg2 = 0x7f0801e8;
  
  public static int ic_ad_top_bonus = 0x7f0801e9;
  
  public static int ic_ad_top_bonus2 = 0x7f0801ea;
  
  public static int ic_ad_top_tv = 0x7f0801eb;
  
  public static int ic_ad_top_tv2 = 0x7f0801ec;
  
  /**
   * One value, 0x7f0801ed, is skipped between the field above (0x01ec) and this one (0x01ee).
   */
  public static int ic_attention_at_time = 0x7f0801ee;
  
  public static int ic_back_white = 0x7f0801ef;
  
  public static int ic_bg = 0x7f0801f0;
  
  public static int ic_bind_phone_normal = 0x7f0801f1;
  
  public static int ic_bind_phone_select = 0x7f0801f2;
  
  public static int ic_book_edge = 0x7f0801f3;
  
  public static int ic_bottom_shadow = 0x7f0801f4;
  
  public static int ic_cd_sharebk_pyq = 0x7f0801f5;
  
  public static int ic_cd_sharebk_wx = 0x7f0801f6;
  
  public static int ic_cell_yellow = 0x7f0801f7;
  
  public static int ic_chapter_end_back = 0x7f0801f8;
  
  public static int ic_chapter_end_back_slide = 0x7f0801f9;
  
  public static int ic_checked = 0x7f0801fa;
  
  /**
   * Value 0x7f0801fb has no field, since the field above holds 0x01fa and this one 0x01fc.
   */
  public static int ic_close = 0x7f0801fc;
  
  public static int ic_close_note = 0x7f0801fd;
  
  public static int ic_cloud_style2 = 0x7f0801fe;
  
  public static int ic_comic = 0x7f0801ff;
  
  public static int ic_comic_download = 0x7f080200;
  
  public static int ic_comic_download1 = 0x7f080201;
  
  public static int ic_comic_download2 = 0x7f080202;
  
  public static int ic_comic_download3 = 0x7f080203;
  
  public static int ic_comic_download4 = 0x7f080204;
  
  public static int ic_comic_download5 = 0x7f080205;
  
  public static int ic_comic_download_pause = 0x7f080206;
  
  public static int ic_comic_download_wait = 0x7f080207;
  
  public static int ic_comic_refresh = 0x7f080208;
  
  public static int ic_comment_empty = 0x7f080209;
  
  public static int ic_comment_essence = 0x7f08020a;
  
  public static int ic_comment_more_style15 = 0x7f08020b;
  
  public static int ic_comment_popwindow = 0x7f08020c;
  
  public static int ic_comment_star = 0x7f08020d;
  
  public static int ic_common_close = 0x7f08020e;
  
  public static int ic_customer_service_style2 = 0x7f08020f;
  
  public static int ic_default_404 = 0x7f080210;
  
  public static int ic_default_empty = 0x7f080211;
  
  public static int ic_default_fix = 0x7f080212;
  
  public static int ic_default_head_picture = 0x7f080213;
  
  public static int ic_default_head_picture_style2 = 0x7f080214;
  
  public static int ic_default_head_picture_white = 0x7f080215;
  
  public static int ic_default_nonet = 0x7f080216;
  
  public static int ic_delete = 0x7f080217;
  
  public static int ic_detail_add = 0x7f080218;
  
  public static int ic_detail_down = 0x7f080219;
  
  public static int ic_detail_jt_down = 0x7f08021a;
  
  public static int ic_detail_right3 = 0x7f08021b;
  
  public static int ic_detali_left3 = 0x7f08021c;
  
  public static int ic_diaglog_close = 0x7f08021d;
  
  public static int ic_dialog_quit_app = 0x7f08021e;
  
  public static int ic_dialog_store_close = 0x7f08021f;
  
  public static int ic_dialog_store_style2 = 0x7f080220;
  
  public static int ic_discover_net_bk = 0x7f080221;
  
  public static int ic_download = 0x7f080222;
  
  public static int ic_email_bg = 0x7f080223;
  
  public static int ic_email_close = 0x7f080224;
  
  public static int ic_email_submit_bg = 0x7f080225;
  
  public static int ic_email_submit_grey_bg = 0x7f080226;
  
  public static int ic_evaluation = 0x7f080227;
  
  public static int ic_facebook_hint = 0x7f080228;
  
  public static int ic_facebook_selector = 0x7f080229;
  
  public static int ic_fb3 = 0x7f08022a;
  
  public static int ic_feedback_style2 = 0x7f08022b;
  
  /**
   * The step from 0x022b to 0x022d skips the single value 0x022c.
   */
  public static int ic_follow_number_normal = 0x7f08022d;
  
  public static int ic_follow_number_select = 0x7f08022e;
  
  public static int ic_free_gift = 0x7f08022f;
  
  public static int ic_free_search_style12 = 0x7f080230;
  
  public static int ic_google3 = 0x7f080231;
  
  public static int ic_google_hint = 0x7f080232;
  
  public static int ic_google_selector = 0x7f080233;
  
  public static int ic_guide_girl_rmxs = 0x7f080234;
  
  public static int ic_guide_gril = 0x7f080235;
  
  public static int ic_guide_man = 0x7f080236;
  
  public static int ic_guide_man_rmxs = 0x7f080237;
  
  public static int ic_huawei = 0x7f080238;
  
  public static int ic_huawei_new = 0x7f080239;
  
  public static int ic_huawei_selector = 0x7f08023a;
  
  public static int ic_hw_shelf_menubk = 0x7f08023b;
  
  /**
   * The step from 0x023b to 0x023d skips 0x023c. Neighbouring names in this stretch otherwise sit
   * exactly one apart.
   */
  public static int ic_line = 0x7f08023d;
  
  public static int ic_line3 = 0x7f08023e;
  
  public static int ic_line_hint = 0x7f08023f;
  
  public static int ic_logo_wx_new = 0x7f080240;
  
  public static int ic_main_discover = 0x7f080241;
  
  public static int ic_main_discover_1 = 0x7f080242;
  
  public static int ic_main_discover_2 = 0x7f080243;
  
  public static int ic_main_free = 0x7f080244;
  
  public static int ic_main_free1 = 0x7f080245;
  
  public static int ic_main_free2 = 0x7f080246;
  
  public static int ic_main_rank = 0x7f080247;
  
  public static int ic_main_rank_1 = 0x7f080248;
  
  public static int ic_main_rank_2 = 0x7f080249;
  
  public static int ic_main_shelf_add_book = 0x7f08024a;
  
  public static int ic_main_shelf_bookitem_bookbg = 0x7f08024b;
  
  public static int ic_manage_normal = 0x7f08024c;
  
  public static int ic_manage_selector = 0x7f08024d;
  
  public static int ic_manage_white = 0x7f08024e;
  
  public static int ic_mine_style6 = 0x7f08024f;
  
  public static int ic_more_reminder = 0x7f080250;
  
  public static int ic_more_reminder_light = 0x7f080251;
  
  public static int ic_more_style7 = 0x7f080252;
  
  /**
   * Four values, 0x0253 through 0x0256, lie between the field above (0x0252) and this one (0x0257)
   * with no field.
   */
  public static int ic_navbar_back = 0x7f080257;
  
  public static int ic_new_book_notification_close = 0x7f080258;
  
  public static int ic_new_gift = 0x7f080259;
  
  public static int ic_new_vip = 0x7f08025a;
  
  public static int ic_news_style2 = 0x7f08025b;
  
  public static int ic_newstyle_add = 0x7f08025c;
  
  public static int ic_newstyle_arrow_down = 0x7f08025d;
  
  public static int ic_newstyle_author = 0x7f08025e;
  
  public static int ic_newstyle_back = 0x7f08025f;
  
  public static int ic_newstyle_btn_gray_click = 0x7f080260;
  
  public static int ic_newstyle_btn_gray_default = 0x7f080261;
  
  public static int ic_newstyle_circlr_google = 0x7f080262;
  
  public static int ic_newstyle_circlr_line = 0x7f080263;
  
  public static int ic_newstyle_circlr_qq = 0x7f080264;
  
  public static int ic_newstyle_circlr_qzone = 0x7f080265;
  
  public static int ic_newstyle_circlr_wx = 0x7f080266;
  
  public static int ic_newstyle_close = 0x7f080267;
  
  public static int ic_newstyle_comment_more = 0x7f080268;
  
  public static int ic_newstyle_detail_down = 0x7f080269;
  
  public static int ic_newstyle_detail_up = 0x7f08026a;
  
  public static int ic_newstyle_full = 0x7f08026b;
  
  public static int ic_newstyle_full_style7 = 0x7f08026c;
  
  public static int ic_newstyle_like = 0x7f08026d;
  
  public static int ic_newstyle_like_unselecte = 0x7f08026e;
  
  public static int ic_newstyle_main_personal = 0x7f08026f;
  
  public static int ic_newstyle_main_shelf = 0x7f080270;
  
  public static int ic_newstyle_main_store = 0x7f080271;
  
  public static int ic_newstyle_main_type = 0x7f080272;
  
  public static int ic_newstyle_mini = 0x7f080273;
  
  public static int ic_newstyle_person_1 = 0x7f080274;
  
  public static int ic_newstyle_person_2 = 0x7f080275;
  
  public static int ic_newstyle_praise = 0x7f080276;
  
  public static int ic_newstyle_praised = 0x7f080277;
  
  public static int ic_newstyle_qq = 0x7f080278;
  
  public static int ic_newstyle_qzone = 0x7f080279;
  
  public static int ic_newstyle_radius_f5a623 = 0x7f08027a;
  
  public static int ic_newstyle_rank_mark = 0x7f08027b;
  
  public static int ic_newstyle_reference = 0x7f08027c;
  
  public static int ic_newstyle_search_store = 0x7f08027d;
  
  public static int ic_newstyle_searchkeys_click = 0x7f08027e;
  
  public static int ic_newstyle_searchkeys_default = 0x7f08027f;
  
  public static int ic_newstyle_selector_btn_gray = 0x7f080280;
  
  public static int ic_newstyle_selector_searchkey_hot = 0x7f080281;
  
  public static int ic_newstyle_share = 0x7f080282;
  
  public static int ic_newstyle_shelf_1 = 0x7f080283;
  
  public static int ic_newstyle_shelf_2 = 0x7f080284;
  
  public static int ic_newstyle_star_empty = 0x7f080285;
  
  public static int ic_newstyle_star_empty_style7 = 0x7f080286;
  
  public static int ic_newstyle_star_half = 0x7f080287;
  
  public static int ic_newstyle_star_half_style7 = 0x7f080288;
  
  public static int ic_newstyle_store_1 = 0x7f080289;
  
  public static int ic_newstyle_store_2 = 0x7f08028a;
  
  public static int ic_newstyle_store_channel_bk = 0x7f08028b;
  
  public static int ic_newstyle_store_jt = 0x7f08028c;
  
  public static int ic_newstyle_strok_circle_white = 0x7f08028d;
  
  public static int ic_newstyle_tag = 0x7f08028e;
  
  public static int ic_newstyle_top = 0x7f08028f;
  
  public static int ic_newstyle_type_1 = 0x7f080290;
  
  public static int ic_newstyle_type_2 = 0x7f080291;
  
  public static int ic_newstyle_vip_comment = 0x7f080292;
  
  public static int ic_newstyle_weixin = 0x7f080293;
  
  public static int ic_newstyle_wxcircle = 0x7f080294;
  
  public static int ic_night = 0x7f080295;
  
  public static int ic_no_vip_pendant = 0x7f080296;
  
  public static int ic_notity_tips = 0x7f080297;
  
  public static int ic_ocpc_dialog = 0x7f080298;
  
  public static int ic_onekey_oppo = 0x7f080299;
  
  public static int ic_onekey_phone = 0x7f08029a;
  
  public static int ic_onekey_qq = 0x7f08029b;
  
  public static int ic_onekey_wb = 0x7f08029c;
  
  public static int ic_open_notify_success = 0x7f08029d;
  
  public static int ic_open_vip_more = 0x7f08029e;
  
  public static int ic_other_open = 0x7f08029f;
  
  public static int ic_pay_tips_bg = 0x7f0802a0;
  
  public static int ic_pay_top_bg = 0x7f0802a1;
  
  public static int ic_person2_open_vip_more = 0x7f0802a2;
  
  public static int ic_person_account_new = 0x7f0802a3;
  
  public static int ic_person_account_new3 = 0x7f0802a4;
  
  public static int ic_person_cloudself = 0x7f0802a5;
  
  public static int ic_person_cloudself3 = 0x7f0802a6;
  
  public static int ic_person_coupon = 0x7f0802a7;
  
  public static int ic_person_coupon3 = 0x7f0802a8;
  
  public static int ic_person_facebook = 0x7f0802a9;
  
  public static int ic_person_facebook3 = 0x7f0802aa;
  
  public static int ic_person_facebook_style2 = 0x7f0802ab;
  
  public static int ic_person_fb = 0x7f0802ac;
  
  public static int ic_person_fb3 = 0x7f0802ad;
  
  public static int ic_person_gift_new = 0x7f0802ae;
  
  public static int ic_person_gift_new3 = 0x7f0802af;
  
  public static int ic_person_loginmark = 0x7f0802b0;
  
  public static int ic_person_my_account = 0x7f0802b1;
  
  public static int ic_person_my_account3 = 0x7f0802b2;
  
  public static int ic_person_my_vip = 0x7f0802b3;
  
  public static int ic_person_my_vip3 = 0x7f0802b4;
  
  public static int ic_person_myaccount = 0x7f0802b5;
  
  public static int ic_person_phone = 0x7f0802b6;
  
  public static int ic_person_phone_new = 0x7f0802b7;
  
  public static int ic_person_phone_new3 = 0x7f0802b8;
  
  public static int ic_person_pref = 0x7f0802b9;
  
  public static int ic_person_pref3 = 0x7f0802ba;
  
  public static int ic_person_readmode = 0x7f0802bb;
  
  public static int ic_person_readpref_boy = 0x7f0802bc;
  
  public static int ic_person_readpref_girl = 0x7f0802bd;
  
  public static int ic_person_readsetting = 0x7f0802be;
  
  public static int ic_person_right = 0x7f0802bf;
  
  public static int ic_person_systemsetting_new = 0x7f0802c0;
  
  public static int ic_person_systemsetting_style2 = 0x7f0802c1;
  
  public static int ic_person_top_bg2 = 0x7f0802c2;
  
  public static int ic_play = 0x7f0802c3;
  
  public static int ic_plus_style13 = 0x7f0802c4;
  
  public static int ic_pm_right_style3 = 0x7f0802c5;
  
  public static int ic_pmd_style3 = 0x7f0802c6;
  
  public static int ic_pref_style2 = 0x7f0802c7;
  
  public static int ic_qq = 0x7f0802c8;
  
  public static int ic_qq_share = 0x7f0802c9;
  
  public static int ic_question_yellow = 0x7f0802ca;
  
  public static int ic_rank_top1_style6 = 0x7f0802cb;
  
  public static int ic_rank_top1_style7 = 0x7f0802cc;
  
  public static int ic_rank_top2_style6 = 0x7f0802cd;
  
  public static int ic_rank_top2_style7 = 0x7f0802ce;
  
  public static int ic_rank_top3_style6 = 0x7f0802cf;
  
  public static int ic_rank_top3_style7 = 0x7f0802d0;
  
  public static int ic_reader_cell_def = 0x7f0802d1;
  
  public static int ic_reader_comment = 0x7f0802d2;
  
  public static int ic_reader_error_chapter = 0x7f0802d3;
  
  public static int ic_reader_time = 0x7f0802d4;
  
  public static int ic_reader_top_business = 0x7f0802d5;
  
  public static int ic_reader_transparent = 0x7f0802d6;
  
  public static int ic_readershare_closed = 0x7f0802d7;
  
  public static int ic_rechage_lottery_closed = 0x7f0802d8;
  
  public static int ic_recharge_payway_otherbottom = 0x7f0802d9;
  
  public static int ic_recharge_payway_otherright = 0x7f0802da;
  
  public static int ic_recharge_payway_othertop = 0x7f0802db;
  
  public static int ic_recharge_selected = 0x7f0802dc;
  
  public static int ic_recharge_unselect = 0x7f0802dd;
  
  public static int ic_recommend_brief = 0x7f0802de;
  
  public static int ic_remind_sign = 0x7f0802df;
  
  public static int ic_retain_reader_top = 0x7f0802e0;
  
  public static int ic_retain_reader_top_bg = 0x7f0802e1;
  
  public static int ic_right_arrow = 0x7f0802e2;
  
  public static int ic_right_arrow_vip = 0x7f0802e3;
  
  public static int ic_rmb_logo = 0x7f0802e4;
  
  public static int ic_safe_style2 = 0x7f0802e5;
  
  public static int ic_search_empty = 0x7f0802e6;
  
  public static int ic_search_mark = 0x7f0802e7;
  
  public static int ic_search_new_type = 0x7f0802e8;
  
  public static int ic_search_pressed = 0x7f0802e9;
  
  public static int ic_search_selector = 0x7f0802ea;
  
  public static int ic_search_selector_style = 0x7f0802eb;
  
  public static int ic_search_selector_style1 = 0x7f0802ec;
  
  public static int ic_search_style7 = 0x7f0802ed;
  
  public static int ic_search_white = 0x7f0802ee;
  
  public static int ic_select_boy = 0x7f0802ef;
  
  public static int ic_select_girl = 0x7f0802f0;
  
  public static int ic_select_pay_bg = 0x7f0802f1;
  
  public static int ic_settign_style5 = 0x7f0802f2;
  
  public static int ic_setting_style3 = 0x7f0802f3;
  
  public static int ic_setting_style6 = 0x7f0802f4;
  
  public static int ic_share = 0x7f0802f5;
  
  public static int ic_share3 = 0x7f0802f6;
  
  public static int ic_share_style2 = 0x7f0802f7;
  
  public static int ic_shelf_activity_close = 0x7f0802f8;
  
  public static int ic_shelf_bj = 0x7f0802f9;
  
  public static int ic_shelf_closed = 0x7f0802fa;
  
  public static int ic_shelf_manage_all_select = 0x7f0802fb;
  
  public static int ic_shelf_manage_delete = 0x7f0802fc;
  
  public static int ic_shelf_manage_no_select = 0x7f0802fd;
  
  public static int ic_shelf_manage_normal = 0x7f0802fe;
  
  public static int ic_shelf_manage_sort = 0x7f0802ff;
  
  public static int ic_shelf_marquee = 0x7f080300;
  
  public static int ic_shelf_rcbempty_bk = 0x7f080301;
  
  public static int ic_shelf_search_normal = 0x7f080302;
  
  public static int ic_shelf_top_bg = 0x7f080303;
  
  public static int ic_shpe_level_bg_style15 = 0x7f080304;
  
  public static int ic_sign = 0x7f080305;
  
  public static int ic_sign3 = 0x7f080306;
  
  public static int ic_sign_cell = 0x7f080307;
  
  public static int ic_sign_cell1 = 0x7f080308;
  
  public static int ic_sign_cell2 = 0x7f080309;
  
  public static int ic_sign_gold = 0x7f08030a;
  
  public static int ic_sign_top3 = 0x7f08030b;
  
  public static int ic_star_full = 0x7f08030c;
  
  public static int ic_star_gray = 0x7f08030d;
  
  public static int ic_star_half = 0x7f08030e;
  
  public static int ic_store_menu_style15 = 0x7f08030f;
  
  public static int ic_store_phb_mark = 0x7f080310;
  
  public static int ic_store_phb_selected = 0x7f080311;
  
  public static int ic_store_phb_titlemark = 0x7f080312;
  
  public static int ic_store_phb_unselect = 0x7f080313;
  
  public static int ic_store_vipqy0 = 0x7f080314;
  
  public static int ic_store_vipqy1 = 0x7f080315;
  
  public static int ic_store_vipqy2 = 0x7f080316;
  
  public static int ic_store_vipqy3 = 0x7f080317;
  
  public static int ic_store_vipqy4 = 0x7f080318;
  
  public static int ic_store_vipzt1 = 0x7f080319;
  
  public static int ic_store_vipzt2 = 0x7f08031a;
  
  public static int ic_sun = 0x7f08031b;
  
  public static int ic_svip = 0x7f08031c;
  
  public static int ic_svip_pendant = 0x7f08031d;
  
  public static int ic_task_diaglog_item_bg = 0x7f08031e;
  
  public static int ic_tips_bk = 0x7f08031f;
  
  public static int ic_top_hint = 0x7f080320;
  
  public static int ic_top_hot = 0x7f080321;
  
  public static int ic_tw3 = 0x7f080322;
  
  public static int ic_type_right_expand_show = 0x7f080323;
  
  public static int ic_uncheck = 0x7f080324;
  
  public static int ic_unlogin_icon = 0x7f080325;
  
  public static int ic_upload_add_pic = 0x7f080326;
  
  public static int ic_video_play = 0x7f080327;
  
  public static int ic_vip_boottom = 0x7f080328;
  
  public static int ic_vip_detail = 0x7f080329;
  
  public static int ic_vip_five = 0x7f08032a;
  
  public static int ic_vip_four = 0x7f08032b;
  
  public static int ic_vip_gift = 0x7f08032c;
  
  public static int ic_vip_hd = 0x7f08032d;
  
  public static int ic_vip_hg = 0x7f08032e;
  
  public static int ic_vip_king_logo = 0x7f08032f;
  
  public static int ic_vip_logo = 0x7f080330;
  
  public static int ic_vip_logo_small = 0x7f080331;
  
  public static int ic_vip_one = 0x7f080332;
  
  public static int ic_vip_open_arrow = 0x7f080333;
  
  public static int ic_vip_pendant = 0x7f080334;
  
  public static int ic_vip_six = 0x7f080335;
  
  public static int ic_vip_store = 0x7f080336;
  
  public static int ic_vip_three = 0x7f080337;
  
  public static int ic_vip_top = 0x7f080338;
  
  public static int ic_vip_top_bg = 0x7f080339;
  
  public static int ic_vip_top_qy = 0x7f08033a;
  
  public static int ic_vip_two = 0x7f08033b;
  
  public static int ic_wallet2 = 0x7f08033c;
  
  public static int ic_wallet_more = 0x7f08033d;
  
  public static int ic_wallet_style2 = 0x7f08033e;
  
  public static int ic_wb = 0x7f08033f;
  
  public static int ic_wechat_friend__circle_share = 0x7f080340;
  
  public static int ic_wechat_friend__friend_share = 0x7f080341;
  
  public static int ic_weibo_hint = 0x7f080342;
  
  public static int ic_wx = 0x7f080343;
  
  public static int icon_default_zt1 = 0x7f080344;
  
  public static int icon_default_zt2 = 0x7f080345;
  
  public static int icon_default_zt3 = 0x7f080346;
  
  public static int icon_default_zt4 = 0x7f080347;
  
  public static int icon_default_zt5 = 0x7f080348;
  
  public static int icon_discover_act = 0x7f080349;
  
  public static int icon_discover_gift = 0x7f08034a;
  
  public static int icon_discover_hot = 0x7f08034b;
  
  public static int icon_discover_sign = 0x7f08034c;
  
  public static int icon_download_bk = 0x7f08034d;
  
  public static int icon_feedback_add = 0x7f08034e;
  
  public static int icon_jt_white = 0x7f08034f;
  
  public static int icon_mainshelf_menu = 0x7f080350;
  
  public static int icon_navbar_back = 0x7f080351;
  
  public static int icon_navbar_ok = 0x7f080352;
  
  public static int icon_person_center = 0x7f080353;
  
  public static int icon_photo_bk2 = 0x7f080354;
  
  public static int icon_reader_horizontal = 0x7f080355;
  
  public static int icon_reader_horizontal_checked = 0x7f080356;
  
  public static int icon_reader_horizontal_disable = 0x7f080357;
  
  public static int icon_reader_horizontal_normal = 0x7f080358;
  
  public static int icon_reader_orientation = 0x7f080359;
  
  public static int icon_reader_orientation_checked = 0x7f08035a;
  
  public static int icon_reader_orientation_disable = 0x7f08035b;
  
  public static int icon_reader_orientation_normal = 0x7f08035c;
  
  public static int icon_reader_vertical = 0x7f08035d;
  
  public static int icon_reader_vertical_checked = 0x7f08035e;
  
  public static int icon_reader_vertical_disable = 0x7f08035f;
  
  public static int icon_reader_vertical_normal = 0x7f080360;
  
  public static int icon_readerrec_zj = 0x7f080361;
  
  public static int icon_readershare_code = 0x7f080362;
  
  public static int icon_search_feedback_bk = 0x7f080363;
  
  public static int icon_search_feedback_mark = 0x7f080364;
  
  public static int icon_share_bk = 0x7f080365;
  
  public static int icon_shelf_book_bottom_shape = 0x7f080366;
  
  public static int icon_shelfactivity = 0x7f080367;
  
  public static int icon_store_vipbk = 0x7f080368;
  
  public static int icon_style_title_back = 0x7f080369;
  
  public static int icon_style_title_menu = 0x7f08036a;
  
  public static int icon_style_title_search = 0x7f08036b;
  
  public static int icon_style_title_search_selected = 0x7f08036c;
  
  public static int icon_templet_back = 0x7f08036d;
  
  public static int icon_tip = 0x7f08036e;
  
  public static int icon_upload_delete = 0x7f08036f;
  
  public static int icon_vip_kd = 0x7f080370;
  
  public static int image_comic_loaded = 0x7f080371;
  
  public static int image_comic_select = 0x7f080372;
  
  public static int image_comic_selected = 0x7f080373;
  
  public static int image_star_bigyellow_empty = 0x7f080374;
  
  public static int image_star_bigyellow_half = 0x7f080375;
  
  public static int image_star_bigyellow_selected = 0x7f080376;
  
  public static int img_detail_tips = 0x7f080377;
  
  public static int item_read_selector_rect = 0x7f080378;
  
  public static int item_read_selector_rect_bottom = 0x7f080379;
  
  public static int item_read_selector_rect_top = 0x7f08037a;
  
  public static int item_vouchers_angle_expiring = 0x7f08037b;
  
  public static int item_vouchers_angle_overdue = 0x7f08037c;
  
  public static int item_vouchers_angle_use = 0x7f08037d;
  
  public static int item_vouchers_bg_gray = 0x7f08037e;
  
  public static int item_vouchers_bg_red = 0x7f08037f;
  
  public static int iv_vip_pendant = 0x7f080380;
  
  public static int laylist_person_layout = 0x7f080381;
  
  public static int laylist_search_style = 0x7f080382;
  
  public static int logon_ad = 0x7f080383;
  
  public static int logon_turn = 0x7f080384;
  
  public static int main_type_right_title1 = 0x7f080385;
  
  public static int main_type_right_title2 = 0x7f080386;
  
  /**
   * The low half jumps from 0x0386 to 0x03a4. That leaves 29 values, 0x0387 to 0x03a3, without a
   * field.
   */
  public static int navbar_back_style7 = 0x7f0803a4;
  
  public static int navbar_ico_arrow_right = 0x7f0803a5;
  
  /**
   * Value 0x7f0803a6 is skipped: the field above holds 0x03a5 and this one holds 0x03a7.
   */
  public static int new_style_radius_top_16 = 0x7f0803a7;
  
  /**
   * The step from 0x03a7 to 0x03b4 leaves twelve values, 0x03a8 through 0x03b3, with no field.
   */
  public static int order_free_seekbar_style = 0x7f0803b4;
  
  public static int order_lot_chapter_seekbar_bottom_bg = 0x7f0803b5;
  
  public static int order_lot_chapter_seekbar_top_bg = 0x7f0803b6;
  
  public static int order_lot_chapter_top_bg = 0x7f0803b7;
  
  public static int person2_shadow = 0x7f0803b8;
  
  public static int person_vip_month_bg = 0x7f0803b9;
  
  public static int person_vip_open_bg = 0x7f0803ba;
  
  public static int person_vip_quarter_bg = 0x7f0803bb;
  
  public static int person_vip_year_bg = 0x7f0803bc;
  
  public static int playlet_ad = 0x7f0803bd;
  
  public static int playlet_empty_gear = 0x7f0803be;
  
  public static int pop_mine_vip_arrow = 0x7f0803bf;
  
  public static int pop_mine_vip_month_bg = 0x7f0803c0;
  
  public static int pop_mine_vip_quarter_bg = 0x7f0803c1;
  
  public static int pop_mine_vip_year_bg = 0x7f0803c2;
  
  /**
   * One value, 0x7f0803c3, is skipped between 0x03c2 above and 0x03c4 here.
   */
  public static int progress_bar_plugin_load = 0x7f0803c4;
  
  public static int push = 0x7f0803c5;
  
  public static int push_small = 0x7f0803c6;
  
  public static int read_tips = 0x7f0803c7;
  
  public static int read_tips_ft = 0x7f0803c8;
  
  public static int read_tips_ft2 = 0x7f0803c9;
  
  /**
   * Value 0x7f0803ca has no field: the field above holds 0x03c9 and this one holds 0x03cb.
   */
  public static int reader_page_center_cornor = 0x7f0803cb;
  
  public static int reader_seekbar_btn = 0x7f0803cc;
  
  public static int reader_seekbar_btn2 = 0x7f0803cd;
  
  public static int reader_seekbar_style = 0x7f0803ce;
  
  public static int reader_seekbar_style3 = 0x7f0803cf;
  
  public static int reader_setting_circle_bk = 0x7f0803d0;
  
  public static int reader_setting_circle_color_0 = 0x7f0803d1;
  
  public static int reader_setting_circle_color_1 = 0x7f0803d2;
  
  public static int reader_setting_circle_color_2 = 0x7f0803d3;
  
  public static int reader_setting_circle_color_3 = 0x7f0803d4;
  
  public static int reader_setting_layout_style = 0x7f0803d5;
  
  public static int reader_setting_rect_bk_01 = 0x7f0803d6;
  
  public static int reader_setting_rect_bk_02 = 0x7f0803d7;
  
  public static int reader_setting_text_size_bk = 0x7f0803d8;
  
  public static int readerset_call_phone_ic = 0x7f0803d9;
  
  public static int readerset_feckback_error = 0x7f0803da;
  
  public static int readerset_more_function = 0x7f0803db;
  
  public static int readset_brightness = 0x7f0803dc;
  
  public static int readset_catelog_bk = 0x7f0803dd;
  
  public static int readset_catelog_bk_1 = 0x7f0803de;
  
  public static int readset_catelog_purchased_selector = 0x7f0803df;
  
  public static int readset_checkbox = 0x7f0803e0;
  
  public static int readset_checkbox_1 = 0x7f0803e1;
  
  public static int readset_checkbox_2 = 0x7f0803e2;
  
  public static int readset_line_1 = 0x7f0803e3;
  
  public static int readset_load_1 = 0x7f0803e4;
  
  public static int readset_menu_layout_selector = 0x7f0803e5;
  
  public static int readset_more = 0x7f0803e6;
  
  public static int readset_more_1 = 0x7f0803e7;
  
  public static int readset_more_2 = 0x7f0803e8;
  
  public static int readset_note = 0x7f0803e9;
  
  public static int readset_note_1 = 0x7f0803ea;
  
  public static int readset_note_2 = 0x7f0803eb;
  
  public static int readset_note_back = 0x7f0803ec;
  
  public static int readset_note_order = 0x7f0803ed;
  
  public static int readset_progress = 0x7f0803ee;
  
  public static int readset_progress_back = 0x7f0803ef;
  
  public static int readset_progress_back1 = 0x7f0803f0;
  
  public static int readset_progress_back2 = 0x7f0803f1;
  
  public static int readset_purchased_download = 0x7f0803f2;
  
  public static int readset_purchased_download_unenable = 0x7f0803f3;
  
  public static int readset_read_progress_1 = 0x7f0803f4;
  
  public static int readset_read_progress_2 = 0x7f0803f5;
  
  public static int readset_seekbar_btn = 0x7f0803f6;
  
  public static int readset_seekbar_style = 0x7f0803f7;
  
  public static int readset_title_back = 0x7f0803f8;
  
  public static int rechage_urge_bkg = 0x7f0803f9;
  
  public static int recharge_coupon_selected = 0x7f0803fa;
  
  public static int recharge_coupon_unselect = 0x7f0803fb;
  
  public static int recharge_result_refresh = 0x7f0803fc;
  
  public static int recommand_black_bkg = 0x7f0803fd;
  
  public static int recommand_cancel = 0x7f0803fe;
  
  public static int recommand_comment_close = 0x7f0803ff;
  
  public static int recommand_comment_open = 0x7f080400;
  
  public static int recommand_full_black_bkg = 0x7f080401;
  
  public static int recommand_nextbook = 0x7f080402;
  
  public static int recommand_xbtj = 0x7f080403;
  
  public static int seekbar_thumb_perssed = 0x7f080404;
  
  public static int seekbar_tumb_normal = 0x7f080405;
  
  public static int seekbar_tumb_unable = 0x7f080406;
  
  public static int selector_btn_new_big = 0x7f080407;
  
  public static int selector_btn_new_small = 0x7f080408;
  
  public static int selector_btn_new_small_2 = 0x7f080409;
  
  public static int selector_btn_shelfmanagerselect = 0x7f08040a;
  
  public static int selector_btn_style3 = 0x7f08040b;
  
  public static int selector_btn_style4_login = 0x7f08040c;
  
  public static int selector_comic_dowanload_selected = 0x7f08040d;
  
  public static int selector_commen_btn_white = 0x7f08040e;
  
  public static int selector_common_btn = 0x7f08040f;
  
  public static int selector_common_btn_vip = 0x7f080410;
  
  public static int selector_common_btn_yellow = 0x7f080411;
  
  public static int selector_dot_focus = 0x7f080412;
  
  public static int selector_dot_search = 0x7f080413;
  
  public static int selector_feedback = 0x7f080414;
  
  public static int selector_feedback2 = 0x7f080415;
  
  public static int selector_feedback3 = 0x7f080416;
  
  public static int selector_hw_list_item = 0x7f080417;
  
  public static int selector_login_onekey_facebook = 0x7f080418;
  
  public static int selector_login_onekey_phone = 0x7f080419;
  
  public static int selector_login_onekey_qq = 0x7f08041a;
  
  public static int selector_login_onkey_google = 0x7f08041b;
  
  public static int selector_login_onkey_line = 0x7f08041c;
  
  public static int selector_login_onkey_oppo = 0x7f08041d;
  
  public static int selector_login_onkey_tw = 0x7f08041e;
  
  public static int selector_main_type = 0x7f08041f;
  
  public static int selector_new_book_notification = 0x7f080420;
  
  public static int selector_now_chongzhi_unvip = 0x7f080421;
  
  public static int selector_now_chongzhi_unvip_style2 = 0x7f080422;
  
  public static int selector_now_chongzhi_vip = 0x7f080423;
  
  public static int selector_open_vip_item = 0x7f080424;
  
  public static int selector_order_chapter_confirm_bk = 0x7f080425;
  
  public static int selector_order_chapter_confirm_bk2 = 0x7f080426;
  
  public static int selector_order_lot_item_bk = 0x7f080427;
  
  public static int selector_order_playlet_item = 0x7f080428;
  
  public static int selector_order_unlock_empty_btn = 0x7f080429;
  
  public static int selector_order_unlock_task_btn01 = 0x7f08042a;
  
  public static int selector_order_unlock_task_btn02 = 0x7f08042b;
  
  public static int selector_person_readpref = 0x7f08042c;
  
  public static int selector_person_readpref2 = 0x7f08042d;
  
  public static int selector_person_readpref3 = 0x7f08042e;
  
  public static int selector_person_readpref3_girl = 0x7f08042f;
  
  public static int selector_play_button = 0x7f080430;
  
  public static int selector_recharge_coupon = 0x7f080431;
  
  public static int selector_recharge_money_style3 = 0x7f080432;
  
  public static int selector_recharge_money_unvip = 0x7f080433;
  
  public static int selector_recharge_money_vip = 0x7f080434;
  
  public static int selector_recharge_payway = 0x7f080435;
  
  public static int selector_recharge_payway_other = 0x7f080436;
  
  public static int selector_recharge_unvip = 0x7f080437;
  
  public static int selector_recharge_vip = 0x7f080438;
  
  public static int selector_recommand_comment = 0x7f080439;
  
  public static int selector_search_lebal_hot = 0x7f08043a;
  
  public static int selector_seekbar_thumb = 0x7f08043b;
  
  public static int selector_shelfrcb_addshelfbk = 0x7f08043c;
  
  public static int selector_shelfrcb_mark = 0x7f08043d;
  
  public static int selector_store_phbnum = 0x7f08043e;
  
  public static int selector_sub_item = 0x7f08043f;
  
  public static int selector_svip_payway = 0x7f080440;
  
  public static int selector_templet_btn_bk = 0x7f080441;
  
  public static int selector_vip_open = 0x7f080442;
  
  public static int shadow_left = 0x7f080443;
  
  public static int shadow_right = 0x7f080444;
  
  public static int shap_detail_bg = 0x7f080445;
  
  public static int shap_dialog_bg = 0x7f080446;
  
  public static int shap_new_type_sign = 0x7f080447;
  
  public static int shape_ad_dialog = 0x7f080448;
  
  public static int shape_banner_select = 0x7f080449;
  
  public static int shape_banner_select_style6 = 0x7f08044a;
  
  public static int shape_banner_selected = 0x7f08044b;
  
  public static int shape_banner_selected_style6 = 0x7f08044c;
  
  /**
   * The step from 0x044c to 0x044e skips 0x044d. This is the only hole in the long run of
   * shape-prefixed names.
   */
  public static int shape_blue_dot = 0x7f08044e;
  
  public static int shape_book_c5a886 = 0x7f08044f;
  
  public static int shape_book_ff8811 = 0x7f080450;
  
  public static int shape_btn_new_big_click = 0x7f080451;
  
  public static int shape_btn_new_big_default = 0x7f080452;
  
  public static int shape_btn_new_small_click = 0x7f080453;
  
  public static int shape_btn_new_small_click_2 = 0x7f080454;
  
  public static int shape_btn_new_small_default = 0x7f080455;
  
  public static int shape_btn_new_small_default_2 = 0x7f080456;
  
  public static int shape_btn_new_small_default_style2 = 0x7f080457;
  
  public static int shape_btn_no_enable_big_click = 0x7f080458;
  
  public static int shape_btn_style4_login_click = 0x7f080459;
  
  public static int shape_btn_style4_login_default = 0x7f08045a;
  
  public static int shape_btn_style4_red_default = 0x7f08045b;
  
  public static int shape_cell = 0x7f08045c;
  
  public static int shape_cell_red = 0x7f08045d;
  
  public static int shape_centerdetail_share_bk = 0x7f08045e;
  
  public static int shape_comic_taggle_button = 0x7f08045f;
  
  public static int shape_common_btn_style3 = 0x7f080460;
  
  public static int shape_detail_bottom_bg = 0x7f080461;
  
  public static int shape_detail_bottom_layout_bg = 0x7f080462;
  
  public static int shape_detail_bottom_read_bg_def = 0x7f080463;
  
  public static int shape_detail_bottom_read_bg_press = 0x7f080464;
  
  public static int shape_dialog_vip_rule_bg = 0x7f080465;
  
  public static int shape_dot = 0x7f080466;
  
  public static int shape_dot_commen_person = 0x7f080467;
  
  public static int shape_email_award_input_bg = 0x7f080468;
  
  public static int shape_fb_login_bg = 0x7f080469;
  
  public static int shape_feed_click = 0x7f08046a;
  
  public static int shape_feed_click2 = 0x7f08046b;
  
  public static int shape_feed_click3 = 0x7f08046c;
  
  public static int shape_feed_default = 0x7f08046d;
  
  public static int shape_feed_default2 = 0x7f08046e;
  
  public static int shape_feed_default3 = 0x7f08046f;
  
  public static int shape_feedback_bk = 0x7f080470;
  
  public static int shape_flow_bg = 0x7f080471;
  
  public static int shape_focustext_bk = 0x7f080472;
  
  public static int shape_gift_cell = 0x7f080473;
  
  public static int shape_goto_recharge_bg = 0x7f080474;
  
  public static int shape_goto_recharge_bg2 = 0x7f080475;
  
  public static int shape_gradient_white = 0x7f080476;
  
  public static int shape_green_dot_style7 = 0x7f080477;
  
  public static int shape_hw_book_type_epub = 0x7f080478;
  
  public static int shape_hw_book_type_txt = 0x7f080479;
  
  public static int shape_hw_btn_common1_focus1_style = 0x7f08047a;
  
  public static int shape_hw_btn_common1_focus2_style = 0x7f08047b;
  
  public static int shape_hw_btn_common1_focus3 = 0x7f08047c;
  
  public static int shape_hw_btn_common1_focus4 = 0x7f08047d;
  
  public static int shape_hw_btn_common1_focus5 = 0x7f08047e;
  
  public static int shape_hw_btn_common1_focus6 = 0x7f08047f;
  
  public static int shape_indicator_light = 0x7f080480;
  
  public static int shape_indicator_unselect = 0x7f080481;
  
  public static int shape_login_bg = 0x7f080482;
  
  public static int shape_login_left_line = 0x7f080483;
  
  public static int shape_login_onekey_huawei = 0x7f080484;
  
  public static int shape_login_onekey_huawei_pressed = 0x7f080485;
  
  public static int shape_login_onekey_line = 0x7f080486;
  
  public static int shape_login_onekey_line_pressed = 0x7f080487;
  
  public static int shape_login_onekey_oppo = 0x7f080488;
  
  public static int shape_login_onekey_oppo_pressed = 0x7f080489;
  
  public static int shape_login_onekey_phone = 0x7f08048a;
  
  public static int shape_login_onekey_phone_default = 0x7f08048b;
  
  public static int shape_login_onekey_qq = 0x7f08048c;
  
  public static int shape_login_onekey_qq_default = 0x7f08048d;
  
  public static int shape_login_onekey_tw = 0x7f08048e;
  
  public static int shape_login_onekey_tw_pressed = 0x7f08048f;
  
  public static int shape_login_onekey_wb = 0x7f080490;
  
  public static int shape_login_onekey_wb_default = 0x7f080491;
  
  public static int shape_login_right_line = 0x7f080492;
  
  public static int shape_mark_bk_red = 0x7f080493;
  
  public static int shape_message_red_circle = 0x7f080494;
  
  public static int shape_mine_account_bottom_radius = 0x7f080495;
  
  public static int shape_month_vip_price_bg = 0x7f080496;
  
  public static int shape_newstyle_circle_search = 0x7f080497;
  
  public static int shape_newstyle_comment_press = 0x7f080498;
  
  public static int shape_newstyle_common_imagezw = 0x7f080499;
  
  public static int shape_newstyle_detail_read = 0x7f08049a;
  
  public static int shape_newstyle_radius_f4f6f8 = 0x7f08049b;
  
  public static int shape_newstyle_redius_comment = 0x7f08049c;
  
  public static int shape_newstyle_redius_detail = 0x7f08049d;
  
  public static int shape_newstyle_redius_detail3 = 0x7f08049e;
  
  public static int shape_newstyle_search3 = 0x7f08049f;
  
  public static int shape_newstyle_search_bk = 0x7f0804a0;
  
  public static int shape_newstyle_selector_comment = 0x7f0804a1;
  
  public static int shape_newstyle_share_selector = 0x7f0804a2;
  
  public static int shape_newstyle_store_mark_bk1 = 0x7f0804a3;
  
  public static int shape_newstyle_store_mark_bk3 = 0x7f0804a4;
  
  public static int shape_newstyle_type_selected = 0x7f0804a5;
  
  public static int shape_newstyle_type_selected_style2 = 0x7f0804a6;
  
  public static int shape_newstyle_type_selected_style7 = 0x7f0804a7;
  
  public static int shape_newstyle_type_selector = 0x7f0804a8;
  
  public static int shape_newstyle_type_selector_style2 = 0x7f0804a9;
  
  public static int shape_newstyle_type_selector_style7 = 0x7f0804aa;
  
  public static int shape_order_chapter_bg = 0x7f0804ab;
  
  public static int shape_order_discount_bg = 0x7f0804ac;
  
  public static int shape_order_skits_subscript = 0x7f0804ad;
  
  public static int shape_person2_charge_bg = 0x7f0804ae;
  
  public static int shape_person_login_layout_bg = 0x7f0804af;
  
  public static int shape_person_msgnum = 0x7f0804b0;
  
  public static int shape_person_readpref_bk = 0x7f0804b1;
  
  public static int shape_person_readpref_src = 0x7f0804b2;
  
  public static int shape_person_readpref_src2 = 0x7f0804b3;
  
  public static int shape_person_top_bg_style12 = 0x7f0804b4;
  
  public static int shape_person_vip_layout_bg = 0x7f0804b5;
  
  public static int shape_personcenter_level_red = 0x7f0804b6;
  
  public static int shape_personcenter_level_yellow = 0x7f0804b7;
  
  public static int shape_play_ad_btn_bg = 0x7f0804b8;
  
  public static int shape_play_ad_btn_bg2 = 0x7f0804b9;
  
  public static int shape_playlet_ad_bg = 0x7f0804ba;
  
  public static int shape_plugin_load_text = 0x7f0804bb;
  
  public static int shape_pop_mine_vip_hint = 0x7f0804bc;
  
  public static int shape_pop_mine_vip_ok = 0x7f0804bd;
  
  public static int shape_quarter_vip_price_bg = 0x7f0804be;
  
  public static int shape_rank_tips = 0x7f0804bf;
  
  public static int shape_rcm_bkg_cornor4 = 0x7f0804c0;
  
  public static int shape_reader_cell_bk = 0x7f0804c1;
  
  public static int shape_reader_cell_button = 0x7f0804c2;
  
  public static int shape_reader_end_cell_bg = 0x7f0804c3;
  
  public static int shape_reader_end_cell_btn = 0x7f0804c4;
  
  public static int shape_reader_recommend_bk = 0x7f0804c5;
  
  public static int shape_reader_recommend_night_bg = 0x7f0804c6;
  
  public static int shape_reader_recommend_tag_bk_01 = 0x7f0804c7;
  
  public static int shape_reader_recommend_tag_bk_02 = 0x7f0804c8;
  
  public static int shape_reader_top_business_bk = 0x7f0804c9;
  
  public static int shape_recharge_cell = 0x7f0804ca;
  
  public static int shape_recharge_cell_style3 = 0x7f0804cb;
  
  public static int shape_recharge_default = 0x7f0804cc;
  
  public static int shape_recharge_limit_time = 0x7f0804cd;
  
  public static int shape_recharge_mark_bg = 0x7f0804ce;
  
  public static int shape_recharge_money_unselect = 0x7f0804cf;
  
  public static int shape_recharge_money_unvipselected = 0x7f0804d0;
  
  public static int shape_recharge_money_vipselected = 0x7f0804d1;
  
  public static int shape_recharge_payway = 0x7f0804d2;
  
  public static int shape_recharge_payway_bottom = 0x7f0804d3;
  
  public static int shape_recharge_payway_kd = 0x7f0804d4;
  
  public static int shape_recharge_payway_mid = 0x7f0804d5;
  
  public static int shape_recharge_payway_top = 0x7f0804d6;
  
  public static int shape_recharge_style2_item_bg = 0x7f0804d7;
  
  public static int shape_recharge_style2_item_bottom_bg = 0x7f0804d8;
  
  public static int shape_recharge_style2_item_top_bg = 0x7f0804d9;
  
  public static int shape_recharge_unvip = 0x7f0804da;
  
  public static int shape_recharge_vip = 0x7f0804db;
  
  public static int shape_recharge_voucher_bg = 0x7f0804dc;
  
  public static int shape_red_radius_bg = 0x7f0804dd;
  
  public static int shape_search_dot = 0x7f0804de;
  
  public static int shape_search_dot_default = 0x7f0804df;
  
  public static int shape_search_label_default = 0x7f0804e0;
  
  public static int shape_search_lebal_click = 0x7f0804e1;
  
  public static int shape_search_style6 = 0x7f0804e2;
  
  public static int shape_search_style7 = 0x7f0804e3;
  
  public static int shape_search_zt_bk = 0x7f0804e4;
  
  public static int shape_shelf_rcbbook_itembk = 0x7f0804e5;
  
  public static int shape_shelf_unlock_bk = 0x7f0804e6;
  
  public static int shape_shelf_unlock_progress = 0x7f0804e7;
  
  public static int shape_shelfrcb_mark1 = 0x7f0804e8;
  
  public static int shape_shelfrcb_mark2 = 0x7f0804e9;
  
  public static int shape_shelfrcb_skipbk = 0x7f0804ea;
  
  public static int shape_shelfrcb_skipreaderbk = 0x7f0804eb;
  
  public static int shape_skits = 0x7f0804ec;
  
  public static int shape_skits_order_chapter_confirm = 0x7f0804ed;
  
  public static int shape_skits_order_chapter_grey = 0x7f0804ee;
  
  public static int shape_store_bottom_radius = 0x7f0804ef;
  
  public static int shape_store_evaluation = 0x7f0804f0;
  
  public static int shape_store_vip_bg = 0x7f0804f1;
  
  public static int shape_store_vip_bk = 0x7f0804f2;
  
  public static int shape_store_vip_btn = 0x7f0804f3;
  
  public static int shape_store_vip_level_bk = 0x7f0804f4;
  
  public static int shape_store_xm_progress = 0x7f0804f5;
  
  public static int shape_sub_item_focused = 0x7f0804f6;
  
  public static int shape_templet_btn_default = 0x7f0804f7;
  
  public static int shape_templet_btn_disable = 0x7f0804f8;
  
  public static int shape_templet_btn_focus = 0x7f0804f9;
  
  public static int shape_tips_top_bg = 0x7f0804fa;
  
  public static int shape_tips_top_press_bg = 0x7f0804fb;
  
  public static int shape_toast_bg = 0x7f0804fc;
  
  public static int shape_toast_bg_style2 = 0x7f0804fd;
  
  public static int shape_toast_bg_style3 = 0x7f0804fe;
  
  public static int shape_type_mark_bk = 0x7f0804ff;
  
  public static int shape_type_mark_red_bk = 0x7f080500;
  
  public static int shape_type_mj6 = 0x7f080501;
  
  public static int shape_type_press_bg = 0x7f080502;
  
  public static int shape_type_style2 = 0x7f080503;
  
  public static int shape_type_style7 = 0x7f080504;
  
  public static int shape_vip_cell_bg = 0x7f080505;
  
  public static int shape_vip_discount = 0x7f080506;
  
  public static int shape_vip_exclusive_countdown_bg = 0x7f080507;
  
  public static int shape_vip_level = 0x7f080508;
  
  public static int shape_vip_month_bg = 0x7f080509;
  
  public static int shape_vip_open_item = 0x7f08050a;
  
  public static int shape_vip_open_radius = 0x7f08050b;
  
  public static int shape_vip_open_selected_item = 0x7f08050c;
  
  public static int shape_vip_quarter_bg = 0x7f08050d;
  
  public static int shape_vip_radius = 0x7f08050e;
  
  public static int shape_vip_radius_done = 0x7f08050f;
  
  public static int shape_vip_rule_scrollbar = 0x7f080510;
  
  public static int shape_vip_subscript_bg = 0x7f080511;
  
  public static int shape_vip_year_bg = 0x7f080512;
  
  public static int shape_white_radius_bg = 0x7f080513;
  
  public static int shape_white_top_radius_bg = 0x7f080514;
  
  public static int shape_year_vip_price_bg = 0x7f080515;
  
  public static int shelf_check_check = 0x7f080516;
  
  public static int shelf_check_defaute = 0x7f080517;
  
  public static int shelf_cloud_synch_image = 0x7f080518;
  
  public static int shelf_dialog_quit_wait = 0x7f080519;
  
  public static int shelf_selector_cb = 0x7f08051a;
  
  public static int shelf_selector_gird_cb = 0x7f08051b;
  
  public static int shelf_upload_filedir_icon = 0x7f08051c;
  
  public static int skits_close = 0x7f08051d;
  
  /**
   * This is the largest gap in the table. After 0x051d above comes 0x0696 here, so 376 values
   * (0x051e to 0x0695) have no field. Across the whole table the gaps add up to 868, and 1037
   * fields plus 868 skipped values fill the 1905 numbers from 0x0006 to 0x0776.
   */
  public static int switch_thumb = 0x7f080696;
  
  public static int switch_thumb3 = 0x7f080697;
  
  public static int switch_track = 0x7f080698;
  
  public static int switch_track3 = 0x7f080699;
  
  /**
   * Value 0x7f08069a is skipped between 0x0699 above and 0x069b here.
   */
  public static int text_color_selector = 0x7f08069b;
  
  /**
   * The two values 0x069c and 0x069d lie between this field and the one above without a field.
   */
  public static int translate_shape = 0x7f08069e;
  
  public static int translate_shape_left = 0x7f08069f;
  
  /**
   * The low half jumps from 0x069f to 0x0754, a gap of 180 values (0x06a0 to 0x0753). It is the
   * second-largest gap in the table.
   */
  public static int tx_launch_back = 0x7f080754;
  
  public static int tx_launch_cancel = 0x7f080755;
  
  public static int user_def_icon = 0x7f080756;
  
  public static int video_bg = 0x7f080757;
  
  public static int vip_daily_reward_bg = 0x7f080758;
  
  public static int vip_daily_reward_claim = 0x7f080759;
  
  public static int vip_daily_voucher_bg = 0x7f08075a;
  
  public static int vip_month_ad = 0x7f08075b;
  
  public static int vip_month_bonus = 0x7f08075c;
  
  public static int vip_month_cancel = 0x7f08075d;
  
  public static int vip_month_coins = 0x7f08075e;
  
  public static int vip_month_equity = 0x7f08075f;
  
  public static int vip_month_findmore = 0x7f080760;
  
  public static int vip_month_pattern = 0x7f080761;
  
  public static int vip_month_qa = 0x7f080762;
  
  public static int vip_month_right_arrow = 0x7f080763;
  
  public static int vip_quarter_ad = 0x7f080764;
  
  public static int vip_quarter_bonus = 0x7f080765;
  
  public static int vip_quarter_cancel = 0x7f080766;
  
  public static int vip_quarter_coins = 0x7f080767;
  
  public static int vip_quarter_equity = 0x7f080768;
  
  public static int vip_quarter_findmore = 0x7f080769;
  
  public static int vip_quarter_pattern = 0x7f08076a;
  
  public static int vip_quarter_qa = 0x7f08076b;
  
  public static int vip_quarter_right_arrow = 0x7f08076c;
  
  public static int vip_rule_close = 0x7f08076d;
  
  public static int vip_year_ad = 0x7f08076e;
  
  public static int vip_year_bonus = 0x7f08076f;
  
  public static int vip_year_cancel = 0x7f080770;
  
  public static int vip_year_coins = 0x7f080771;
  
  public static int vip_year_findmore = 0x7f080772;
  
  public static int vip_year_more = 0x7f080773;
  
  public static int vip_year_pattern = 0x7f080774;
  
  public static int vip_year_qa = 0x7f080775;
  
  /**
   * This is the largest value in the table, with a low half of 0x0776. Counting from 0x0006, the
   * 1037 fields spread over 1905 possible numbers. Code that needs a table-wide bound should use
   * this value and not a count of the fields.
   */
  public static int vip_year_right_arrow = 0x7f080776;
}
