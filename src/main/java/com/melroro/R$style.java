/*
 * Maps Android style and theme resource names to their integer IDs through public static int
 * fields that other code reads by name. The class keeps no other state, and the public no-argument
 * constructor does nothing, so every use goes through the static fields.
 */
package com.melroro;

public final class R$style {
    /**
     * Values rise in declaration order, from 2131755011 here to 2131755906 at translucent, and no
     * two fields share an ID, so each name picks out a distinct style.
     */
    public static int Animation = 2131755011;
    public static int AppCompatNoTitleBar = 2131755017;
    public static int AppTheme_Launcher = 2131755018;
    public static int AppThemeNoTitleBar = 2131755019;
    public static int CustomProgressStyle = 2131755243;
    public static int Dialog_enter_exit = 2131755244;
    public static int Dialog_quit_enter_exit = 2131755245;
    public static int DzThemeGlass = 2131755248;
    public static int HwLineStyle = 2131755253;
    public static int LiveStyle = 2131755256;
    public static int NoAnimation = 2131755281;
    public static int PopupReaderAnimation = 2131755296;
    /**
     * ReaderMenu and its underscore-named entries below hold consecutive IDs, 2131755328 through
     * 2131755345, eighteen in all.
     */
    public static int ReaderMenu = 2131755328;
    public static int ReaderMenu_CheckText01 = 2131755329;
    public static int ReaderMenu_CheckText02 = 2131755330;
    public static int ReaderMenu_CircleView = 2131755331;
    public static int ReaderMenu_Line = 2131755332;
    public static int ReaderMenu_Line2 = 2131755333;
    public static int ReaderMenu_Line3 = 2131755334;
    public static int ReaderMenu_MainItem = 2131755335;
    public static int ReaderMenu_MainItemIcon = 2131755336;
    public static int ReaderMenu_MainItemText = 2131755337;
    public static int ReaderMenu_MainItemText3 = 2131755338;
    public static int ReaderMenu_NormalText = 2131755339;
    public static int ReaderMenu_PaddingView = 2131755340;
    public static int ReaderMenu_Panel = 2131755341;
    public static int ReaderMenu_Panel3 = 2131755342;
    public static int ReaderMenu_RadioText = 2131755343;
    public static int ReaderMenu_Row = 2131755344;
    public static int ReaderMenu_SeekBar = 2131755345;
    public static int SwipeBackLayout = 2131755390;
    public static int Theme_Light_NoTitleBar = 2131755522;
    public static int Translucent_NoTitle = 2131755622;
    /**
     * These fields are not final, so Java lets any code reassign them at runtime, and readers see
     * the current static value rather than a constant inlined where it is used.
     */
    public static int activity_Translucent = 2131755836;
    public static int activity_noTitle_activity = 2131755837;
    public static int activity_rcbbook = 2131755838;
    public static int cmt_dialog = 2131755839;
    public static int dialogWindowAnim = 2131755848;
    public static int dialog_activity = 2131755849;
    public static int dialog_ad_normal = 2131755850;
    public static int dialog_follow_book = 2131755851;
    public static int dialog_menu = 2131755852;
    public static int dialog_normal = 2131755853;
    public static int dialog_search_menu = 2131755854;
    public static int dz_charge_auto_order_checkbox = 2131755855;
    public static int dz_charge_pay_order_checkbox = 2131755856;
    public static int shelf_checkbox = 2131755860;
    public static int shelf_grid_checkbox = 2131755861;
    public static int translucent = 2131755906;

    /**
     * The constructor takes no arguments and sets nothing.
     */
    public R$style() {
    }
}
