/*
 * Maps each custom view's set of XML attributes to an int[] of attribute resource ids, paired with
 * int index constants that give each attribute's slot in that array. A caller passes an array to
 * Android's obtainStyledAttributes and reads the resulting TypedArray with the index constants
 * named after the same view. Because index values follow array position, a constant is meaningful
 * only against its own array. In every array the ids ascend, and each array has one index constant
 * per entry, numbered from zero. Fields are ordered by name in character-code order, so a view's
 * index constants can sit below other arrays whose names extend the same prefix.
 */
package com.melroro;

/**
 * Contains only static fields and no methods. Being final, it cannot be subclassed. Every value
 * comes from the literals below when the class initialises.
 */
public final class R$styleable
{
  /**
   * A single-entry array, so AdapterHeightImageView_adapterheight = 0 is its only valid index and
   * reads the slot for 2130968629.
   */
  public static int[] AdapterHeightImageView = { 2130968629 };
  public static int AdapterHeightImageView_adapterheight = 0;
  /**
   * Holds eight ids, indexed 0 to 7 by the constants that follow. For example,
   * AdapterImageView_radius_size = 6 selects 2130969640, and radius_size_switch = 7 selects
   * 2130969641, the last entry. Inserting an id here would shift every later index, so the
   * constants must move with it.
   */
  public static int[] AdapterImageView = { 2130968617, 2130968618, 2130968622, 2130968623, 2130968624, 2130968628, 2130969640, 2130969641 };
  public static int AdapterImageView_adapter_height = 0;
  public static int AdapterImageView_adapter_inner_margin = 1;
  public static int AdapterImageView_adapter_mode = 2;
  public static int AdapterImageView_adapter_num = 3;
  public static int AdapterImageView_adapter_out_margin = 4;
  public static int AdapterImageView_adapter_width = 5;
  public static int AdapterImageView_radius_size = 6;
  public static int AdapterImageView_radius_size_switch = 7;
  /**
   * The three indices run height, mode, width (0, 1, 2), matching the ascending ids 2130968619,
   * 2130968620 and 2130968621.
   */
  public static int[] AdapterLinearLayout = { 2130968619, 2130968620, 2130968621 };
  public static int AdapterLinearLayout_adapter_linear_height = 0;
  public static int AdapterLinearLayout_adapter_linear_mode = 1;
  public static int AdapterLinearLayout_adapter_linear_width = 2;
  /**
   * Has the same height/mode/width shape as AdapterLinearLayout, and its indices coincide
   * numerically (0, 1, 2), but they address the separate ids 2130968625 to 2130968627.
   */
  public static int[] AdapterRelativelayout = { 2130968625, 2130968626, 2130968627 };
  public static int AdapterRelativelayout_adapter_relative_height = 0;
  public static int AdapterRelativelayout_adapter_relative_mode = 1;
  public static int AdapterRelativelayout_adapter_relative_width = 2;
  /**
   * childSize = 0, fromDegrees = 1 and toDegrees = 2 address 2130968763, 2130969139 and 2130970144
   * in turn. The ids are far apart, so a slot is found only through the index, never from the size
   * of the id gap.
   */
  public static int[] ArcLayout = { 2130968763, 2130969139, 2130970144 };
  public static int ArcLayout_childSize = 0;
  public static int ArcLayout_fromDegrees = 1;
  public static int ArcLayout_toDegrees = 2;
  /**
   * Holds nine consecutive ids, 2130968784 to 2130968792, so here an index equals the id minus
   * 2130968784; for example, ci_gravity = 4 gives 2130968788.
   */
  public static int[] BaseCircleIndicator = { 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792 };
  public static int BaseCircleIndicator_ci_animator = 0;
  public static int BaseCircleIndicator_ci_animator_reverse = 1;
  public static int BaseCircleIndicator_ci_drawable = 2;
  public static int BaseCircleIndicator_ci_drawable_unselected = 3;
  public static int BaseCircleIndicator_ci_gravity = 4;
  public static int BaseCircleIndicator_ci_height = 5;
  public static int BaseCircleIndicator_ci_margin = 6;
  public static int BaseCircleIndicator_ci_orientation = 7;
  public static int BaseCircleIndicator_ci_width = 8;
  /**
   * Holds nine consecutive ids starting at 2130968692. book_havclick = 5 reads 2130968697, and
   * book_style_add = 8 reads the last slot, 2130968700.
   */
  public static int[] BookImageView = { 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700 };
  public static int BookImageView_book_bookstatus_padding = 0;
  public static int BookImageView_book_checkbox_padding = 1;
  public static int BookImageView_book_click_color = 2;
  public static int BookImageView_book_des_view_zz = 3;
  public static int BookImageView_book_havPress = 4;
  public static int BookImageView_book_havclick = 5;
  public static int BookImageView_book_havviewzz = 6;
  public static int BookImageView_book_radius_size = 7;
  public static int BookImageView_book_style_add = 8;
  /**
   * Only one slot: tab_containerId = 0 reads 2130970061.
   */
  public static int[] BottomBarLayout = { 2130970061 };
  public static int BottomBarLayout_tab_containerId = 0;
  /**
   * Circle's own index constants appear further down, after CircleImageView and
   * CirclePageIndicator, because '_' sorts after capital letters. Its entries 0, 2 and 3
   * (2130968701, 2130968703, 2130968793) also appear in Round at indices 0, 1 and 2. Its entry 5
   * (2130969240) also appears in List_Check at index 3.
   */
  public static int[] Circle = { 2130968701, 2130968702, 2130968703, 2130968793, 2130968797, 2130969240 };
  /**
   * Holds five consecutive ids, 2130968800 to 2130968804, indexed from civ_border_color = 0 to
   * civ_fill_color = 4.
   */
  public static int[] CircleImageView = { 2130968800, 2130968801, 2130968802, 2130968803, 2130968804 };
  public static int CircleImageView_civ_border_color = 0;
  public static int CircleImageView_civ_border_overlay = 1;
  public static int CircleImageView_civ_border_width = 2;
  public static int CircleImageView_civ_circle_background_color = 3;
  public static int CircleImageView_civ_fill_color = 4;
  /**
   * The two smallest ids, 16842948 and 16842964, come first because the array ascends. That order
   * is why android_orientation gets index 0 and android_background gets index 1, even though the
   * names sort the other way.
   */
  public static int[] CirclePageIndicator = { 16842948, 16842964, 2130968749, 2130968795, 2130969096, 2130969225, 2130969547, 2130969755, 2130970003, 2130970004 };
  /**
   * Declared above android_orientation because of name order, yet its index is 1. Indices follow
   * the array's ascending ids, not the order in which the constants are declared.
   */
  public static int CirclePageIndicator_android_background = 1;
  public static int CirclePageIndicator_android_orientation = 0;
  /**
   * centered = 2 reads 2130968749, the first id after the two small ones. Every later index in
   * this block is likewise offset by those two leading entries.
   */
  public static int CirclePageIndicator_centered = 2;
  public static int CirclePageIndicator_circlePadding = 3;
  public static int CirclePageIndicator_fillColor = 4;
  public static int CirclePageIndicator_iradius = 5;
  public static int CirclePageIndicator_pageColor = 6;
  public static int CirclePageIndicator_snap = 7;
  public static int CirclePageIndicator_strokeColor = 8;
  public static int CirclePageIndicator_strokeWidth = 9;
  /**
   * Circle's index constants start here and apply only to the Circle array. For the shared id
   * 2130968703, Circle_borderWidth is 2 while Round_borderWidth is 1. Reading Circle with
   * Round_borderWidth would therefore return index 1, 2130968702, the borderSelectColor slot.
   */
  public static int Circle_borderColor = 0;
  public static int Circle_borderSelectColor = 1;
  public static int Circle_borderWidth = 2;
  public static int Circle_circleColor = 3;
  public static int Circle_circleSelectColor = 4;
  /**
   * Index 5 reads 2130969240, the same id that List_Check_issIcon reaches at index 3, so each view
   * must use its own constant for the same attribute.
   */
  public static int Circle_issIcon = 5;
  /**
   * Holds eleven consecutive ids, 2130968925 to 2130968935. For example, cpv_maxProgress = 7 reads
   * 2130968932 and cpv_thickness = 10 reads the last one.
   */
  public static int[] CircularProgressView = { 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935 };
  public static int CircularProgressView_cpv_animAutostart = 0;
  public static int CircularProgressView_cpv_animDuration = 1;
  public static int CircularProgressView_cpv_animSteps = 2;
  public static int CircularProgressView_cpv_animSwoopDuration = 3;
  public static int CircularProgressView_cpv_animSyncDuration = 4;
  public static int CircularProgressView_cpv_color = 5;
  public static int CircularProgressView_cpv_indeterminate = 6;
  public static int CircularProgressView_cpv_maxProgress = 7;
  public static int CircularProgressView_cpv_progress = 8;
  public static int CircularProgressView_cpv_startAngle = 9;
  public static int CircularProgressView_cpv_thickness = 10;
  /**
   * Only one slot: showType = 0 reads 2130969731.
   */
  public static int[] CommentItemView = { 2130969731 };
  public static int CommentItemView_showType = 0;
  /**
   * clickable = 0 reads 2130968807 and halfstart = 1 reads 2130969150. The star attributes then
   * fill indices 2 to 10 over the consecutive ids 2130969937 to 2130969945.
   */
  public static int[] CommentRatingBarView = { 2130968807, 2130969150, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945 };
  public static int CommentRatingBarView_clickable = 0;
  public static int CommentRatingBarView_halfstart = 1;
  public static int CommentRatingBarView_starCount = 2;
  public static int CommentRatingBarView_starEmpty = 3;
  public static int CommentRatingBarView_starFill = 4;
  public static int CommentRatingBarView_starHalf = 5;
  public static int CommentRatingBarView_starImageHeight = 6;
  public static int CommentRatingBarView_starImagePadding = 7;
  public static int CommentRatingBarView_starImageSize = 8;
  public static int CommentRatingBarView_starImageWidth = 9;
  public static int CommentRatingBarView_starNum = 10;
  /**
   * color_bg and color_text (0, 1) sit on consecutive ids 2130968850 and 2130968851. The
   * setDrawable pair takes 2 and 3, and text_size = 4 reads 2130970110.
   */
  public static int[] CountDownView = { 2130968850, 2130968851, 2130969706, 2130969707, 2130970110 };
  public static int CountDownView_color_bg = 0;
  public static int CountDownView_color_text = 1;
  public static int CountDownView_setDrawable = 2;
  public static int CountDownView_setDrawable_sub = 3;
  public static int CountDownView_text_size = 4;
  /**
   * Holds thirty-two consecutive ids, 2130968936 to 2130968967, so in this array an index equals
   * the id minus 2130968936. For example, cropShape = 27 reads 2130968963 and cropTouchRadius = 31
   * reads the last entry. This arithmetic holds only here.
   */
  public static int[] CropImageView = { 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967 };
  public static int CropImageView_cropAspectRatioX = 0;
  public static int CropImageView_cropAspectRatioY = 1;
  public static int CropImageView_cropAutoZoomEnabled = 2;
  public static int CropImageView_cropBackgroundColor = 3;
  public static int CropImageView_cropBorderCornerColor = 4;
  public static int CropImageView_cropBorderCornerLength = 5;
  public static int CropImageView_cropBorderCornerOffset = 6;
  public static int CropImageView_cropBorderCornerThickness = 7;
  public static int CropImageView_cropBorderLineColor = 8;
  public static int CropImageView_cropBorderLineThickness = 9;
  public static int CropImageView_cropFixAspectRatio = 10;
  public static int CropImageView_cropFlipHorizontally = 11;
  public static int CropImageView_cropFlipVertically = 12;
  public static int CropImageView_cropGuidelines = 13;
  public static int CropImageView_cropGuidelinesColor = 14;
  public static int CropImageView_cropGuidelinesThickness = 15;
  public static int CropImageView_cropInitialCropWindowPaddingRatio = 16;
  public static int CropImageView_cropMaxCropResultHeightPX = 17;
  public static int CropImageView_cropMaxCropResultWidthPX = 18;
  public static int CropImageView_cropMaxZoom = 19;
  public static int CropImageView_cropMinCropResultHeightPX = 20;
  public static int CropImageView_cropMinCropResultWidthPX = 21;
  public static int CropImageView_cropMinCropWindowHeight = 22;
  public static int CropImageView_cropMinCropWindowWidth = 23;
  public static int CropImageView_cropMultiTouchEnabled = 24;
  public static int CropImageView_cropSaveBitmapToInstanceState = 25;
  public static int CropImageView_cropScaleType = 26;
  public static int CropImageView_cropShape = 27;
  public static int CropImageView_cropShowCropOverlay = 28;
  public static int CropImageView_cropShowProgressBar = 29;
  public static int CropImageView_cropSnapRadius = 30;
  public static int CropImageView_cropTouchRadius = 31;
  /**
   * Only one slot: title = 0 reads 2130970131.
   */
  public static int[] DetailHorizonPeopleView = { 2130970131 };
  public static int DetailHorizonPeopleView_title = 0;
  /**
   * This array's index constants sit after the Style2 and Style3 blocks, because 'S' sorts before
   * '_' in the field names.
   */
  public static int[] DianZhongCommonTitle = { 2130968867, 2130968868, 2130968869, 2130968880, 2130969154, 2130969155, 2130969227, 2130969732, 2130969733, 2130970104 };
  /**
   * Holds four consecutive ids, 2130968870 to 2130968873, in the order opr1, opr2, showopr2,
   * title.
   */
  public static int[] DianZhongCommonTitleStyle2 = { 2130968870, 2130968871, 2130968872, 2130968873 };
  public static int DianZhongCommonTitleStyle2_common_style2_opr1 = 0;
  public static int DianZhongCommonTitleStyle2_common_style2_opr2 = 1;
  public static int DianZhongCommonTitleStyle2_common_style2_showopr2 = 2;
  public static int DianZhongCommonTitleStyle2_common_style2_title = 3;
  /**
   * common_style3_oper1_type = 0 precedes the opr1 entries in both name and id order (2130968874).
   * common_style3_title = 5 reads 2130968879.
   */
  public static int[] DianZhongCommonTitleStyle3 = { 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879 };
  public static int DianZhongCommonTitleStyle3_common_style3_oper1_type = 0;
  public static int DianZhongCommonTitleStyle3_common_style3_opr1_res = 1;
  public static int DianZhongCommonTitleStyle3_common_style3_opr1_str = 2;
  public static int DianZhongCommonTitleStyle3_common_style3_opr2 = 3;
  public static int DianZhongCommonTitleStyle3_common_style3_showopr2 = 4;
  public static int DianZhongCommonTitleStyle3_common_style3_title = 5;
  /**
   * Index constants for DianZhongCommonTitle. hasBack = 4 and hasLine = 5 read the adjacent ids
   * 2130969154 and 2130969155. textOperColor = 9 reads the last entry, 2130970104.
   */
  public static int DianZhongCommonTitle_common_oper_color = 0;
  public static int DianZhongCommonTitle_common_oper_des = 1;
  public static int DianZhongCommonTitle_common_oper_title = 2;
  public static int DianZhongCommonTitle_common_title = 3;
  public static int DianZhongCommonTitle_hasBack = 4;
  public static int DianZhongCommonTitle_hasLine = 5;
  public static int DianZhongCommonTitle_isHasColor = 6;
  public static int DianZhongCommonTitle_showleft = 7;
  public static int DianZhongCommonTitle_showright = 8;
  public static int DianZhongCommonTitle_textOperColor = 9;
  /**
   * Only one slot: isLogin = 0 reads 2130969230.
   */
  public static int[] DianZhongPhoneViewType = { 2130969230 };
  public static int DianZhongPhoneViewType_isLogin = 0;
  /**
   * The lower-case 'z' in Dianzhong sorts these two arrays after every DianZhong field. They are
   * separate arrays with their own indices.
   */
  public static int[] DianzhongDefaultTipsView = { 2130969198 };
  public static int DianzhongDefaultTipsView_icon_mark = 0;
  /**
   * Holds four consecutive ids, 2130968992 to 2130968995; default_view_title = 3 reads the last.
   */
  public static int[] DianzhongDefaultView = { 2130968992, 2130968993, 2130968994, 2130968995 };
  public static int DianzhongDefaultView_default_view_mark = 0;
  public static int DianzhongDefaultView_default_view_oper = 1;
  public static int DianzhongDefaultView_default_view_oper_show = 2;
  public static int DianzhongDefaultView_default_view_title = 3;
  /**
   * draw_max_line = 0, itemSpacing = 1 and lineSpacing = 2 read 2130969021, 2130969264 and
   * 2130969364. itemSpacing does not share an id with TipFlowView's spacing attributes.
   */
  public static int[] FlowLayout = { 2130969021, 2130969264, 2130969364 };
  public static int FlowLayout_draw_max_line = 0;
  public static int FlowLayout_itemSpacing = 1;
  public static int FlowLayout_lineSpacing = 2;
  /**
   * Holds three consecutive ids from 2130969120, indexed fail, focusing, success.
   */
  public static int[] FocusImageView = { 2130969120, 2130969121, 2130969122 };
  public static int FocusImageView_focus_fail_id = 0;
  public static int FocusImageView_focus_focusing_id = 1;
  public static int FocusImageView_focus_success_id = 2;
  public static int[] FocusView = { 2130969119 };
  public static int FocusView_focus_center = 0;
  /**
   * Holds four consecutive ids, 2130969143 to 2130969146. glcv_ScrollAnimation = 3 reads the last.
   */
  public static int[] GregorianLunarCalendarView = { 2130969143, 2130969144, 2130969145, 2130969146 };
  public static int GregorianLunarCalendarView_glcv_GregorianThemeColor = 0;
  public static int GregorianLunarCalendarView_glcv_LunarThemeColor = 1;
  public static int GregorianLunarCalendarView_glcv_NormalTextColor = 2;
  public static int GregorianLunarCalendarView_glcv_ScrollAnimation = 3;
  /**
   * Only one slot: maxHeight = 0 reads 2130969436.
   */
  public static int[] ListViewMaxHeight = { 2130969436 };
  public static int ListViewMaxHeight_maxHeight = 0;
  /**
   * Holds eleven ids, indexed 0 to 10. issIcon = 3 reads 2130969240, the id Circle reaches at
   * index 5. The text-related constants 7 to 10 read 2130970073, 2130970097, 2130970105 and
   * 2130970106.
   */
  public static int[] List_Check = { 2130968753, 2130969009, 2130969046, 2130969240, 2130969361, 2130969363, 2130969365, 2130970073, 2130970097, 2130970105, 2130970106 };
  public static int List_Check_checked = 0;
  public static int List_Check_disableColor = 1;
  public static int List_Check_enableColor = 2;
  public static int List_Check_issIcon = 3;
  public static int List_Check_lineColor = 4;
  public static int List_Check_lineLeftMargin = 5;
  public static int List_Check_lineWidth = 6;
  public static int List_Check_text = 7;
  public static int List_Check_textColor = 8;
  public static int List_Check_textPadding = 9;
  public static int List_Check_textSize = 10;
  /**
   * The tab_ attributes take 0 to 2 on consecutive ids 2130970062 to 2130970064. text_gone = 3
   * reads 2130970109.
   */
  public static int[] NavigationTabView = { 2130970062, 2130970063, 2130970064, 2130970109 };
  public static int NavigationTabView_tab_icon = 0;
  public static int NavigationTabView_tab_stateColor = 1;
  public static int NavigationTabView_tab_text = 2;
  public static int NavigationTabView_text_gone = 3;
  /**
   * Holds twenty-eight consecutive ids, 2130969493 to 2130969520, so here an index equals the id
   * minus 2130969493. For example, npv_MaxValue = 13 reads 2130969506 and npv_MinValue = 14 reads
   * 2130969507.
   */
  public static int[] NumberPickerView = { 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520 };
  public static int NumberPickerView_npv_AlternativeHint = 0;
  public static int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;
  public static int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;
  public static int NumberPickerView_npv_DividerColor = 3;
  public static int NumberPickerView_npv_DividerHeight = 4;
  public static int NumberPickerView_npv_DividerMarginLeft = 5;
  public static int NumberPickerView_npv_DividerMarginRight = 6;
  public static int NumberPickerView_npv_EmptyItemHint = 7;
  public static int NumberPickerView_npv_HintText = 8;
  public static int NumberPickerView_npv_ItemPaddingHorizontal = 9;
  public static int NumberPickerView_npv_ItemPaddingVertical = 10;
  public static int NumberPickerView_npv_MarginEndOfHint = 11;
  public static int NumberPickerView_npv_MarginStartOfHint = 12;
  public static int NumberPickerView_npv_MaxValue = 13;
  public static int NumberPickerView_npv_MinValue = 14;
  public static int NumberPickerView_npv_RespondChangeInMainThread = 15;
  public static int NumberPickerView_npv_RespondChangeOnDetached = 16;
  public static int NumberPickerView_npv_ShowCount = 17;
  public static int NumberPickerView_npv_ShowDivider = 18;
  public static int NumberPickerView_npv_TextArray = 19;
  public static int NumberPickerView_npv_TextColorHint = 20;
  public static int NumberPickerView_npv_TextColorNormal = 21;
  public static int NumberPickerView_npv_TextColorSelected = 22;
  public static int NumberPickerView_npv_TextEllipsize = 23;
  public static int NumberPickerView_npv_TextSizeHint = 24;
  public static int NumberPickerView_npv_TextSizeNormal = 25;
  public static int NumberPickerView_npv_TextSizeSelected = 26;
  public static int NumberPickerView_npv_WrapSelectorWheel = 27;
  /**
   * Holds five consecutive ids, 2130969397 to 2130969401. loadingDuration = 3 reads 2130969400.
   */
  public static int[] PagingLoadingView = { 2130969397, 2130969398, 2130969399, 2130969400, 2130969401 };
  public static int PagingLoadingView_loadingCircleNum = 0;
  public static int PagingLoadingView_loadingCircleSize = 1;
  public static int PagingLoadingView_loadingColor = 2;
  public static int PagingLoadingView_loadingDuration = 3;
  public static int PagingLoadingView_loadingText = 4;
  /**
   * Holds seven consecutive ids, 2130969565 to 2130969571, indexed from isShowIcon = 0 to
   * view_title = 6.
   */
  public static int[] PersonCommon2View = { 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571 };
  public static int PersonCommon2View_person_common2_isShowIcon = 0;
  public static int PersonCommon2View_person_common2_isShowMark = 1;
  public static int PersonCommon2View_person_common2_line_show = 2;
  public static int PersonCommon2View_person_common2_size = 3;
  public static int PersonCommon2View_person_common2_view_content = 4;
  public static int PersonCommon2View_person_common2_view_icon = 5;
  public static int PersonCommon2View_person_common2_view_title = 6;
  /**
   * Continues straight on from PersonCommon2View's ids with seven consecutive ids, 2130969572 to
   * 2130969578. Its indices restart at 0 all the same.
   */
  public static int[] PersonCommon3View = { 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578 };
  public static int PersonCommon3View_person_common3_show_line = 0;
  public static int PersonCommon3View_person_common3_view_button_color = 1;
  public static int PersonCommon3View_person_common3_view_button_drawable = 2;
  public static int PersonCommon3View_person_common3_view_content = 3;
  public static int PersonCommon3View_person_common3_view_icon = 4;
  public static int PersonCommon3View_person_common3_view_right_text = 5;
  public static int PersonCommon3View_person_common3_view_title = 6;
  /**
   * Holds six consecutive ids, 2130969579 to 2130969584. view_title = 5 reads the last.
   */
  public static int[] PersonCommon6View = { 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584 };
  public static int PersonCommon6View_person_common6_icon = 0;
  public static int PersonCommon6View_person_common6_img_bg = 1;
  public static int PersonCommon6View_person_common6_right_text = 2;
  public static int PersonCommon6View_person_common6_text_color = 3;
  public static int PersonCommon6View_person_common6_view_content = 4;
  public static int PersonCommon6View_person_common6_view_title = 5;
  /**
   * icon_show = 0 reads 2130969199 and line_show = 6 reads 2130969367. The five item_ attributes
   * fill 1 to 5 over 2130969275 to 2130969279.
   */
  public static int[] PersonCommonView = { 2130969199, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969367 };
  public static int PersonCommonView_icon_show = 0;
  public static int PersonCommonView_item_color = 1;
  public static int PersonCommonView_item_content = 2;
  public static int PersonCommonView_item_icon = 3;
  public static int PersonCommonView_item_size = 4;
  public static int PersonCommonView_item_title = 5;
  public static int PersonCommonView_line_show = 6;
  /**
   * isBoy = 0 reads 2130969226. view_icon = 1 and view_title = 2 read 2130970202 and 2130970204.
   */
  public static int[] PersonReadPrefView = { 2130969226, 2130970202, 2130970204 };
  public static int PersonReadPrefView_isBoy = 0;
  public static int PersonReadPrefView_view_icon = 1;
  public static int PersonReadPrefView_view_title = 2;
  /**
   * isShowIcon and isShowLine (0, 1) read 2130969234 and 2130969235. The two person_switch_view
   * entries read 2130969585 and 2130969586.
   */
  public static int[] PersonSwitchView = { 2130969234, 2130969235, 2130969585, 2130969586 };
  public static int PersonSwitchView_isShowIcon = 0;
  public static int PersonSwitchView_isShowLine = 1;
  public static int PersonSwitchView_person_switch_view_icon = 2;
  public static int PersonSwitchView_person_switch_view_title = 3;
  /**
   * Holds nineteen consecutive ids, 2130969616 to 2130969634. For example, ptrMode = 12 reads
   * 2130969628 and ptrSubHeaderTextAppearance = 18 reads the last.
   */
  public static int[] PullToRefresh = { 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634 };
  public static int PullToRefresh_ptrAdapterViewBackground = 0;
  public static int PullToRefresh_ptrAnimationStyle = 1;
  public static int PullToRefresh_ptrDrawable = 2;
  public static int PullToRefresh_ptrDrawableBottom = 3;
  public static int PullToRefresh_ptrDrawableEnd = 4;
  public static int PullToRefresh_ptrDrawableStart = 5;
  public static int PullToRefresh_ptrDrawableTop = 6;
  public static int PullToRefresh_ptrHeaderBackground = 7;
  public static int PullToRefresh_ptrHeaderSubTextColor = 8;
  public static int PullToRefresh_ptrHeaderTextAppearance = 9;
  public static int PullToRefresh_ptrHeaderTextColor = 10;
  public static int PullToRefresh_ptrListViewExtrasEnabled = 11;
  public static int PullToRefresh_ptrMode = 12;
  public static int PullToRefresh_ptrOverScroll = 13;
  public static int PullToRefresh_ptrRefreshableViewBackground = 14;
  public static int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
  public static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
  public static int PullToRefresh_ptrShowIndicator = 17;
  public static int PullToRefresh_ptrSubHeaderTextAppearance = 18;
  /**
   * RateView and the next three arrays each hold one id, so index 0 is the only valid read for
   * each.
   */
  public static int[] RateView = { 2130969644 };
  public static int RateView_rate = 0;
  public static int[] RayLayout = { 2130969355 };
  public static int RayLayout_leftHolderWidth = 0;
  public static int[] ReCommandCommonView = { 2130969548 };
  public static int ReCommandCommonView_page_type = 0;
  public static int[] ReaderVipCellView = { 2130969546 };
  public static int ReaderVipCellView_page = 0;
  /**
   * limittime_qz = 0 and limittime_type = 1 read the consecutive ids 2130969359 and 2130969360.
   */
  public static int[] RechargeLimitTimeTextView = { 2130969359, 2130969360 };
  public static int RechargeLimitTimeTextView_limittime_qz = 0;
  public static int RechargeLimitTimeTextView_limittime_type = 1;
  public static int[] RechargePromptInfoView = { 2130969727 };
  public static int RechargePromptInfoView_showPrompt = 0;
  public static int[] RechargeSelectMoneyView = { 2130969458 };
  public static int RechargeSelectMoneyView_moneyViewMode = 0;
  /**
   * Round's index constants sit after the three RoundXxx blocks. radius = 3 reads 2130969639, the
   * one entry Round does not share with Circle.
   */
  public static int[] Round = { 2130968701, 2130968703, 2130968793, 2130969639 };
  public static int[] RoundAngleImageView = { 2130969659, 2130969661 };
  public static int RoundAngleImageView_roundHeight = 0;
  public static int RoundAngleImageView_roundWidth = 1;
  /**
   * Holds six ids, indexed 0 to 5. circle_background_color = 3 reads 2130968798, a different id
   * from CircleImageView_civ_circle_background_color's 2130968803.
   */
  public static int[] RoundRectImageView = { 2130968704, 2130968705, 2130968706, 2130968798, 2130969097, 2130969649 };
  public static int RoundRectImageView_border_color = 0;
  public static int RoundRectImageView_border_overlay = 1;
  public static int RoundRectImageView_border_width = 2;
  public static int RoundRectImageView_circle_background_color = 3;
  public static int RoundRectImageView_fill_color = 4;
  public static int RoundRectImageView_rect_radius_size = 5;
  /**
   * Holds six consecutive ids, 2130969662 to 2130969667. rt_type = 5 reads the last.
   */
  public static int[] RoundTriangleView = { 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667 };
  public static int RoundTriangleView_rt_fillColor = 0;
  public static int RoundTriangleView_rt_roundRadius = 1;
  public static int RoundTriangleView_rt_text = 2;
  public static int RoundTriangleView_rt_textColor = 3;
  public static int RoundTriangleView_rt_textSize = 4;
  public static int RoundTriangleView_rt_type = 5;
  /**
   * Apply these only to the Round array. Round_circleColor = 2 and Circle_circleColor = 3 both
   * reach id 2130968793, but from different positions.
   */
  public static int Round_borderColor = 0;
  public static int Round_borderWidth = 1;
  public static int Round_circleColor = 2;
  public static int Round_radius = 3;
  public static int[] SearchItemBookView = { 2130969239 };
  public static int SearchItemBookView_is_min_view = 0;
  /**
   * android_scaleType = 0 reads 16843037, the smallest id. The seven sriv_ attributes fill 1 to 7
   * over the consecutive ids 2130969895 to 2130969901.
   */
  public static int[] SelectableRoundedImageView = { 16843037, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901 };
  public static int SelectableRoundedImageView_android_scaleType = 0;
  public static int SelectableRoundedImageView_sriv_border_color = 1;
  public static int SelectableRoundedImageView_sriv_border_width = 2;
  public static int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
  public static int SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
  public static int SelectableRoundedImageView_sriv_oval = 5;
  public static int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
  public static int SelectableRoundedImageView_sriv_right_top_corner_radius = 7;
  /**
   * These names match BookImageView's book_ attributes, but the ids differ. havclick = 2 reads
   * 2130969156 here, while BookImageView_book_havclick = 5 reads 2130968697.
   */
  public static int[] ShelfBookImageView = { 2130968806, 2130969000, 2130969156, 2130969157 };
  public static int ShelfBookImageView_click_color = 0;
  public static int ShelfBookImageView_des_view_zz = 1;
  public static int ShelfBookImageView_havclick = 2;
  public static int ShelfBookImageView_havviewzz = 3;
  /**
   * content_color = 0 reads 2130968904 and is_default = 1 reads 2130969238.
   */
  public static int[] ShelfMarqueeView = { 2130968904, 2130969238 };
  public static int ShelfMarqueeView_content_color = 0;
  public static int ShelfMarqueeView_is_default = 1;
  /**
   * view_bk = 0 and view_padding = 1 read 2130970201 and 2130970203.
   */
  public static int[] ShelfUnLockView = { 2130970201, 2130970203 };
  public static int ShelfUnLockView_view_bk = 0;
  public static int ShelfUnLockView_view_padding = 1;
  public static int[] SingleRankBookView = { 2130969643 };
  public static int SingleRankBookView_rank = 0;
  /**
   * orientation = 0 reads 2130969535, a separate id from the 16842948 that
   * CirclePageIndicator_android_orientation reaches. The four tag attributes fill 1 to 4.
   */
  public static int[] SlideIndicator = { 2130969535, 2130970065, 2130970066, 2130970067, 2130970068 };
  public static int SlideIndicator_orientation = 0;
  public static int SlideIndicator_tagBitmap = 1;
  public static int SlideIndicator_tagColor = 2;
  public static int SlideIndicator_tagHeight = 3;
  public static int SlideIndicator_tagWidth = 4;
  /**
   * Holds fourteen ids, indexed 0 to 13. For example, mode = 5 reads 2130969457, and viewAbove and
   * viewBehind (12, 13) read 2130970198 and 2130970199.
   */
  public static int[] SlidingMenu = { 2130968689, 2130968690, 2130968691, 2130969089, 2130969090, 2130969457, 2130969703, 2130969704, 2130969708, 2130969709, 2130970155, 2130970156, 2130970198, 2130970199 };
  public static int SlidingMenu_behindOffset = 0;
  public static int SlidingMenu_behindScrollScale = 1;
  public static int SlidingMenu_behindWidth = 2;
  public static int SlidingMenu_fadeDegree = 3;
  public static int SlidingMenu_fadeEnabled = 4;
  public static int SlidingMenu_mode = 5;
  public static int SlidingMenu_selectorDrawable = 6;
  public static int SlidingMenu_selectorEnabled = 7;
  public static int SlidingMenu_shadowDrawable = 8;
  public static int SlidingMenu_shadowWidth = 9;
  public static int SlidingMenu_touchModeAbove = 10;
  public static int SlidingMenu_touchModeBehind = 11;
  public static int SlidingMenu_viewAbove = 12;
  public static int SlidingMenu_viewBehind = 13;
  /**
   * Holds twelve consecutive ids, 2130970176 to 2130970187. umanoPanelHeight = 7 reads 2130970183.
   */
  public static int[] SlidingUpPanelLayout = { 2130970176, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182, 2130970183, 2130970184, 2130970185, 2130970186, 2130970187 };
  public static int SlidingUpPanelLayout_umanoAnchorPoint = 0;
  public static int SlidingUpPanelLayout_umanoClipPanel = 1;
  public static int SlidingUpPanelLayout_umanoDragView = 2;
  public static int SlidingUpPanelLayout_umanoFadeColor = 3;
  public static int SlidingUpPanelLayout_umanoFlingVelocity = 4;
  public static int SlidingUpPanelLayout_umanoInitialState = 5;
  public static int SlidingUpPanelLayout_umanoOverlay = 6;
  public static int SlidingUpPanelLayout_umanoPanelHeight = 7;
  public static int SlidingUpPanelLayout_umanoParallaxOffset = 8;
  public static int SlidingUpPanelLayout_umanoScrollInterpolator = 9;
  public static int SlidingUpPanelLayout_umanoScrollableView = 10;
  public static int SlidingUpPanelLayout_umanoShadowHeight = 11;
  /**
   * Holds fifteen ids. The five smileRate attributes take indices 9 to 13, which read the
   * consecutive ids 2130969746 to 2130969750. smileWidth = 14 reads 2130969751.
   */
  public static int[] SmileBar = { 2130968881, 2130969049, 2130969175, 2130969228, 2130969645, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751 };
  public static int SmileBar_commonrating = 0;
  public static int SmileBar_enabled = 1;
  public static int SmileBar_horizontalSpacing = 2;
  public static int SmileBar_isKeepOneSmile = 3;
  public static int SmileBar_rating = 4;
  public static int SmileBar_smileDefault = 5;
  public static int SmileBar_smileFull = 6;
  public static int SmileBar_smileHalf = 7;
  public static int SmileBar_smileHeight = 8;
  public static int SmileBar_smileRate1 = 9;
  public static int SmileBar_smileRate2 = 10;
  public static int SmileBar_smileRate3 = 11;
  public static int SmileBar_smileRate4 = 12;
  public static int SmileBar_smileRate5 = 13;
  public static int SmileBar_smileWidth = 14;
  /**
   * edge_flag and edge_size (0, 1) read 2130969037 and 2130969038. The three shadow attributes
   * fill 2 to 4 over 2130969710 to 2130969712.
   */
  public static int[] SwipeBackLayout = { 2130969037, 2130969038, 2130969710, 2130969711, 2130969712 };
  public static int SwipeBackLayout_edge_flag = 0;
  public static int SwipeBackLayout_edge_size = 1;
  public static int SwipeBackLayout_shadow_bottom = 2;
  public static int SwipeBackLayout_shadow_left = 3;
  public static int SwipeBackLayout_shadow_right = 4;
  /**
   * Holds eighteen consecutive ids, 2130969669 to 2130969686. For example, sb_checked = 3 reads
   * 2130969672 and sb_uncheckcircle_width = 17 reads the last.
   */
  public static int[] SwitchButton = { 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686 };
  public static int SwitchButton_sb_background = 0;
  public static int SwitchButton_sb_border_width = 1;
  public static int SwitchButton_sb_button_color = 2;
  public static int SwitchButton_sb_checked = 3;
  public static int SwitchButton_sb_checked_color = 4;
  public static int SwitchButton_sb_checkline_color = 5;
  public static int SwitchButton_sb_checkline_width = 6;
  public static int SwitchButton_sb_effect_duration = 7;
  public static int SwitchButton_sb_enable_effect = 8;
  public static int SwitchButton_sb_shadow_color = 9;
  public static int SwitchButton_sb_shadow_effect = 10;
  public static int SwitchButton_sb_shadow_offset = 11;
  public static int SwitchButton_sb_shadow_radius = 12;
  public static int SwitchButton_sb_show_indicator = 13;
  public static int SwitchButton_sb_uncheck_color = 14;
  public static int SwitchButton_sb_uncheckcircle_color = 15;
  public static int SwitchButton_sb_uncheckcircle_radius = 16;
  public static int SwitchButton_sb_uncheckcircle_width = 17;
  public static int[] TabAnchorsView = { 2130969237 };
  public static int TabAnchorsView_isSuspension = 0;
  /**
   * The spacing attributes here read 2130969176 and 2130970197, ids distinct from FlowLayout's
   * itemSpacing and lineSpacing.
   */
  public static int[] TipFlowView = { 2130969176, 2130969366, 2130969441, 2130970197 };
  public static int TipFlowView_horizontal_spacing = 0;
  public static int TipFlowView_line_mode = 1;
  public static int TipFlowView_max_line = 2;
  public static int TipFlowView_vertical_spacing = 3;
  /**
   * btnHeight and btnWidth (0, 1) read 2130968724 and 2130968725. toggleLineHeight = 6 reads
   * 2130970145.
   */
  public static int[] ToggleButton = { 2130968724, 2130968725, 2130969236, 2130969525, 2130969526, 2130969658, 2130970145 };
  public static int ToggleButton_btnHeight = 0;
  public static int ToggleButton_btnWidth = 1;
  public static int ToggleButton_isStroke = 2;
  public static int ToggleButton_offColor = 3;
  public static int ToggleButton_onColor = 4;
  public static int ToggleButton_roundCorner = 5;
  public static int ToggleButton_toggleLineHeight = 6;
  /**
   * Holds five consecutive ids, 2130970028 to 2130970032. Its t_ attributes are separate from
   * RoundTriangleView's rt_ attributes.
   */
  public static int[] TriangleView = { 2130970028, 2130970029, 2130970030, 2130970031, 2130970032 };
  public static int TriangleView_t_fillColor = 0;
  public static int TriangleView_t_text = 1;
  public static int TriangleView_t_textColor = 2;
  public static int TriangleView_t_textSize = 3;
  public static int TriangleView_t_type = 4;
  /**
   * Holds six consecutive ids, 2130970207 to 2130970212, one per indicator style.
   */
  public static int[] ViewPagerIndicator = { 2130970207, 2130970208, 2130970209, 2130970210, 2130970211, 2130970212 };
  public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
  public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
  public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
  public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
  public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
  public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
  /**
   * Lower-case names sort after every capitalised one, which is why dz_skin, left_menu_item and
   * stl_SmartTabLayout close the class.
   */
  public static int[] dz_skin = { 2130968983, 2130969036, 2130969233, 2130969491, 2130969492, 2130969740, 2130970108 };
  public static int dz_skin_dayBackground = 0;
  public static int dz_skin_dzItemHeight = 1;
  public static int dz_skin_isReveal = 2;
  public static int dz_skin_nightBackground = 3;
  public static int dz_skin_nightPaint = 4;
  public static int dz_skin_skinBackground = 5;
  public static int dz_skin_textType = 6;
  /**
   * Holds eleven ids, indexed 0 to 10. For example, itemImg = 2 reads 2130969249 and
   * itemWithLineLeftPadding = 10 reads 2130969274.
   */
  public static int[] left_menu_item = { 2130969019, 2130969243, 2130969249, 2130969250, 2130969251, 2130969253, 2130969255, 2130969267, 2130969272, 2130969273, 2130969274 };
  public static int left_menu_item_drawDivider = 0;
  public static int left_menu_item_itemHintIconImg = 1;
  public static int left_menu_item_itemImg = 2;
  public static int left_menu_item_itemImgHeight = 3;
  public static int left_menu_item_itemImgWidth = 4;
  public static int left_menu_item_itemName = 5;
  public static int left_menu_item_itemPaddingLeft = 6;
  public static int left_menu_item_itemText = 7;
  public static int left_menu_item_itemTextMarginLeft = 8;
  public static int left_menu_item_itemTextSize = 9;
  public static int left_menu_item_itemWithLineLeftPadding = 10;
  /**
   * Holds forty-two consecutive ids, 2130969961 to 2130970002, so here an index equals the id
   * minus 2130969961. For example, stl_indicatorColor = 18 reads 2130969979.
   */
  public static int[] stl_SmartTabLayout = { 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002 };
  /**
   * The sti prefix sorts this constant ahead of every stl_ constant, and it takes index 0, id
   * 2130969961.
   */
  public static int stl_SmartTabLayout_sti_isovline_fixed = 0;
  public static int stl_SmartTabLayout_stl_clickable = 1;
  public static int stl_SmartTabLayout_stl_customTabTextLayoutId = 2;
  public static int stl_SmartTabLayout_stl_customTabTextViewId = 3;
  public static int stl_SmartTabLayout_stl_defaultTabBackground = 4;
  public static int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 5;
  public static int stl_SmartTabLayout_stl_defaultTabTextColor = 6;
  public static int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 7;
  public static int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 8;
  public static int stl_SmartTabLayout_stl_defaultTabTextSize = 9;
  public static int stl_SmartTabLayout_stl_distributeEvenly = 10;
  public static int stl_SmartTabLayout_stl_dividerColor = 11;
  public static int stl_SmartTabLayout_stl_dividerColors = 12;
  public static int stl_SmartTabLayout_stl_dividerThickness = 13;
  public static int stl_SmartTabLayout_stl_drawDecorationAfterTab = 14;
  public static int stl_SmartTabLayout_stl_gradient_endcolor = 15;
  public static int stl_SmartTabLayout_stl_gradient_startcolor = 16;
  public static int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 17;
  public static int stl_SmartTabLayout_stl_indicatorColor = 18;
  public static int stl_SmartTabLayout_stl_indicatorColors = 19;
  public static int stl_SmartTabLayout_stl_indicatorCornerRadius = 20;
  public static int stl_SmartTabLayout_stl_indicatorGravity = 21;
  public static int stl_SmartTabLayout_stl_indicatorInFront = 22;
  public static int stl_SmartTabLayout_stl_indicatorInterpolation = 23;
  public static int stl_SmartTabLayout_stl_indicatorThickness = 24;
  public static int stl_SmartTabLayout_stl_indicatorWidth = 25;
  public static int stl_SmartTabLayout_stl_indicatorWithoutPadding = 26;
  public static int stl_SmartTabLayout_stl_isGradient = 27;
  public static int stl_SmartTabLayout_stl_isSelectedBig = 28;
  public static int stl_SmartTabLayout_stl_isSelectedBold = 29;
  public static int stl_SmartTabLayout_stl_isShadow = 30;
  public static int stl_SmartTabLayout_stl_linepadding = 31;
  public static int stl_SmartTabLayout_stl_overlineColor = 32;
  public static int stl_SmartTabLayout_stl_overlineThickness = 33;
  public static int stl_SmartTabLayout_stl_selectedTabTextSize = 34;
  public static int stl_SmartTabLayout_stl_shadow_color = 35;
  public static int stl_SmartTabLayout_stl_shadow_dx = 36;
  public static int stl_SmartTabLayout_stl_shadow_dy = 37;
  public static int stl_SmartTabLayout_stl_shadow_radius = 38;
  public static int stl_SmartTabLayout_stl_titleOffset = 39;
  public static int stl_SmartTabLayout_stl_underlineColor = 40;
  /**
   * Index 41 reads 2130970002, the last of the array's forty-two slots.
   */
  public static int stl_SmartTabLayout_stl_underlineThickness = 41;
}
