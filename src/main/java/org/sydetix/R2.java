package org.sydetix;

/**
 * R2 declares nothing of its own. All of its content is the nested styleable class, which holds
 * only int constants.
 */
public final class R2 {

  /**
   * Every field here is public static final int with a literal value, so each is a compile-time
   * constant. javac copies the number into any class that reads it, so a class compiled against
   * these fields keeps the old number until it is rebuilt. Being constants also lets them be used
   * as switch case labels or annotation values. Every value in this class is distinct, and that
   * should stay so: two fields with the same number cannot both be case labels in one switch, and
   * code could not tell them apart by value.
   */
  public static final class styleable {

    /**
     * Declaration order does not follow numeric order. This run starts at 11191 and climbs to
     * 11367. The list then restarts at 11019 and climbs back to 11190, just below this value. Code
     * that needs the constants in ascending order must sort them by value, not by their position
     * here.
     */
    public static final int MapAttrs_uiZoomControls = 11191;

    public static final int MapAttrs_uiZoomGestures = 11192;

    public static final int MapAttrs_useViewLifecycle = 11193;

    public static final int MapAttrs_zOrderOnTop = 11194;

    /**
     * Across the file, the values rise with the group prefix first and then the attribute name
     * after the underscore. For example, every MaterialAlertDialog entry (11195 to 11198) comes
     * before any MaterialAlertDialogTheme entry (11199 onward). Likewise,
     * LinearLayoutCompat_showDividers (11141) comes before
     * LinearLayoutCompat_Layout_android_layout_gravity (11142). A plain character-by-character
     * sort of the full names would order both pairs the other way.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 11195;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 11196;

    public static final int MaterialAlertDialog_backgroundInsetStart = 11197;

    public static final int MaterialAlertDialog_backgroundInsetTop = 11198;

    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 11199;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 11200;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 11201;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 11202;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 11203;

    public static final int MaterialAutoCompleteTextView_android_inputType = 11204;

    public static final int MaterialButton_android_background = 11205;

    public static final int MaterialButton_android_checkable = 11206;

    public static final int MaterialButton_android_insetBottom = 11207;

    public static final int MaterialButton_android_insetLeft = 11208;

    public static final int MaterialButton_android_insetRight = 11209;

    public static final int MaterialButton_android_insetTop = 11210;

    public static final int MaterialButton_backgroundTint = 11211;

    public static final int MaterialButton_backgroundTintMode = 11212;

    public static final int MaterialButton_cornerRadius = 11213;

    public static final int MaterialButton_elevation = 11214;

    public static final int MaterialButton_icon = 11215;

    public static final int MaterialButton_iconGravity = 11216;

    public static final int MaterialButton_iconPadding = 11217;

    public static final int MaterialButton_iconSize = 11218;

    public static final int MaterialButton_iconTint = 11219;

    public static final int MaterialButton_iconTintMode = 11220;

    /**
     * The same attribute name under different groups has different numbers. This field is 11221,
     * while MaterialCardView_rippleColor is 11255. Always use the constant of the group being
     * read, never one borrowed from another group with a matching suffix.
     */
    public static final int MaterialButton_rippleColor = 11221;

    public static final int MaterialButton_shapeAppearance = 11222;

    public static final int MaterialButton_shapeAppearanceOverlay = 11223;

    public static final int MaterialButton_strokeColor = 11224;

    public static final int MaterialButton_strokeWidth = 11225;

    public static final int MaterialButtonToggleGroup_checkedButton = 11226;

    public static final int MaterialButtonToggleGroup_selectionRequired = 11227;

    public static final int MaterialButtonToggleGroup_singleSelection = 11228;

    public static final int MaterialCalendar_android_windowFullscreen = 11229;

    public static final int MaterialCalendar_dayInvalidStyle = 11230;

    public static final int MaterialCalendar_daySelectedStyle = 11231;

    public static final int MaterialCalendar_dayStyle = 11232;

    public static final int MaterialCalendar_dayTodayStyle = 11233;

    public static final int MaterialCalendar_nestedScrollable = 11234;

    public static final int MaterialCalendar_rangeFillColor = 11235;

    public static final int MaterialCalendar_yearSelectedStyle = 11236;

    public static final int MaterialCalendar_yearStyle = 11237;

    public static final int MaterialCalendar_yearTodayStyle = 11238;

    public static final int MaterialCalendarItem_android_insetBottom = 11239;

    public static final int MaterialCalendarItem_android_insetLeft = 11240;

    public static final int MaterialCalendarItem_android_insetRight = 11241;

    public static final int MaterialCalendarItem_android_insetTop = 11242;

    public static final int MaterialCalendarItem_itemFillColor = 11243;

    public static final int MaterialCalendarItem_itemShapeAppearance = 11244;

    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 11245;

    public static final int MaterialCalendarItem_itemStrokeColor = 11246;

    public static final int MaterialCalendarItem_itemStrokeWidth = 11247;

    public static final int MaterialCalendarItem_itemTextColor = 11248;

    public static final int MaterialCardView_android_checkable = 11249;

    public static final int MaterialCardView_cardForegroundColor = 11250;

    public static final int MaterialCardView_checkedIcon = 11251;

    public static final int MaterialCardView_checkedIconMargin = 11252;

    public static final int MaterialCardView_checkedIconSize = 11253;

    public static final int MaterialCardView_checkedIconTint = 11254;

    /**
     * This field is 11255, not the 11221 of MaterialButton_rippleColor. The shapeAppearance and
     * strokeColor pairs of these two groups also differ by 34.
     */
    public static final int MaterialCardView_rippleColor = 11255;

    public static final int MaterialCardView_shapeAppearance = 11256;

    public static final int MaterialCardView_shapeAppearanceOverlay = 11257;

    public static final int MaterialCardView_state_dragged = 11258;

    public static final int MaterialCardView_strokeColor = 11259;

    public static final int MaterialCardView_strokeWidth = 11260;

    public static final int MaterialCheckBox_buttonTint = 11261;

    public static final int MaterialCheckBox_useMaterialThemeColors = 11262;

    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 11263;

    public static final int MaterialComponentsTheme_bottomSheetStyle = 11264;

    public static final int MaterialComponentsTheme_chipGroupStyle = 11265;

    public static final int MaterialComponentsTheme_chipStandaloneStyle = 11266;

    public static final int MaterialComponentsTheme_chipStyle = 11267;

    public static final int MaterialComponentsTheme_colorAccent = 11268;

    public static final int MaterialComponentsTheme_colorBackgroundFloating = 11269;

    public static final int MaterialComponentsTheme_colorPrimary = 11270;

    public static final int MaterialComponentsTheme_colorPrimaryDark = 11271;

    public static final int MaterialComponentsTheme_colorSecondary = 11272;

    public static final int MaterialComponentsTheme_editTextStyle = 11273;

    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 11274;

    public static final int MaterialComponentsTheme_materialButtonStyle = 11275;

    public static final int MaterialComponentsTheme_materialCardViewStyle = 11276;

    public static final int MaterialComponentsTheme_navigationViewStyle = 11277;

    public static final int MaterialComponentsTheme_scrimBackground = 11278;

    public static final int MaterialComponentsTheme_snackbarButtonStyle = 11279;

    public static final int MaterialComponentsTheme_tabStyle = 11280;

    public static final int MaterialComponentsTheme_textAppearanceBody1 = 11281;

    public static final int MaterialComponentsTheme_textAppearanceBody2 = 11282;

    public static final int MaterialComponentsTheme_textAppearanceButton = 11283;

    public static final int MaterialComponentsTheme_textAppearanceCaption = 11284;

    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 11285;

    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 11286;

    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 11287;

    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 11288;

    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 11289;

    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 11290;

    public static final int MaterialComponentsTheme_textAppearanceOverline = 11291;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 11292;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 11293;

    public static final int MaterialComponentsTheme_textInputStyle = 11294;

    public static final int MaterialRadioButton_buttonTint = 11295;

    public static final int MaterialRadioButton_useMaterialThemeColors = 11296;

    public static final int MaterialShape_shapeAppearance = 11297;

    public static final int MaterialShape_shapeAppearanceOverlay = 11298;

    public static final int MaterialTextAppearance_android_letterSpacing = 11299;

    public static final int MaterialTextAppearance_android_lineHeight = 11300;

    public static final int MaterialTextAppearance_lineHeight = 11301;

    public static final int MaterialTextView_android_lineHeight = 11302;

    public static final int MaterialTextView_android_textAppearance = 11303;

    public static final int MaterialTextView_lineHeight = 11304;

    public static final int MaterialTimePicker_clockIcon = 11305;

    public static final int MaterialTimePicker_keyboardIcon = 11306;

    public static final int MaterialToolbar_navigationIconTint = 11307;

    public static final int MenuGroup_android_checkableBehavior = 11308;

    public static final int MenuGroup_android_enabled = 11309;

    /**
     * MenuItem_android_id is 11323, not this 11310. The two constants cannot stand in for each
     * other.
     */
    public static final int MenuGroup_android_id = 11310;

    public static final int MenuGroup_android_menuCategory = 11311;

    public static final int MenuGroup_android_orderInCategory = 11312;

    public static final int MenuGroup_android_visible = 11313;

    public static final int MenuItem_actionLayout = 11314;

    public static final int MenuItem_actionProviderClass = 11315;

    public static final int MenuItem_actionViewClass = 11316;

    public static final int MenuItem_alphabeticModifiers = 11317;

    public static final int MenuItem_android_alphabeticShortcut = 11318;

    public static final int MenuItem_android_checkable = 11319;

    public static final int MenuItem_android_checked = 11320;

    public static final int MenuItem_android_enabled = 11321;

    public static final int MenuItem_android_icon = 11322;

    public static final int MenuItem_android_id = 11323;

    public static final int MenuItem_android_menuCategory = 11324;

    public static final int MenuItem_android_numericShortcut = 11325;

    public static final int MenuItem_android_onClick = 11326;

    public static final int MenuItem_android_orderInCategory = 11327;

    public static final int MenuItem_android_title = 11328;

    public static final int MenuItem_android_titleCondensed = 11329;

    public static final int MenuItem_android_visible = 11330;

    public static final int MenuItem_contentDescription = 11331;

    public static final int MenuItem_iconTint = 11332;

    public static final int MenuItem_iconTintMode = 11333;

    public static final int MenuItem_numericModifiers = 11334;

    public static final int MenuItem_showAsAction = 11335;

    public static final int MenuItem_tooltipText = 11336;

    public static final int MenuView_android_headerBackground = 11337;

    public static final int MenuView_android_horizontalDivider = 11338;

    public static final int MenuView_android_itemBackground = 11339;

    public static final int MenuView_android_itemIconDisabledAlpha = 11340;

    public static final int MenuView_android_itemTextAppearance = 11341;

    public static final int MenuView_android_verticalDivider = 11342;

    public static final int MenuView_android_windowAnimationStyle = 11343;

    public static final int MenuView_preserveIconSpacing = 11344;

    public static final int MenuView_subMenuArrow = 11345;

    public static final int MockView_mock_diagonalsColor = 11346;

    public static final int MockView_mock_label = 11347;

    public static final int MockView_mock_labelBackgroundColor = 11348;

    public static final int MockView_mock_labelColor = 11349;

    public static final int MockView_mock_showDiagonals = 11350;

    public static final int MockView_mock_showLabel = 11351;

    /**
     * The numbering is not gap-free. The previous value is 11351 and this one is 11358, so 11352
     * to 11357 are not used in this file. Do not compute a constant as a neighbour plus or minus
     * one; always refer to it by name.
     */
    public static final int MotionHelper_onHide = 11358;

    public static final int MotionHelper_onShow = 11359;

    public static final int MotionLayout_applyMotionScene = 11360;

    public static final int MotionLayout_currentState = 11361;

    public static final int MotionLayout_layoutDescription = 11362;

    public static final int MotionLayout_motionDebug = 11363;

    public static final int MotionLayout_motionProgress = 11364;

    public static final int MotionLayout_showPaths = 11365;

    public static final int MotionScene_defaultDuration = 11366;

    public static final int MotionScene_layoutDuringTransition = 11367;

    /**
     * The value drops back to 11019 here. From this line to the end of the class, the values run
     * without a gap up to 11190, which meets 11191 at the top of the class. Together the two runs
     * cover 11019 to 11367, except for the gap noted above.
     */
    public static final int KeyCycle_wavePeriod = 11019;

    public static final int KeyCycle_waveShape = 11020;

    public static final int KeyCycle_waveVariesBy = 11021;

    public static final int KeyPosition_curveFit = 11022;

    public static final int KeyPosition_drawPath = 11023;

    public static final int KeyPosition_framePosition = 11024;

    public static final int KeyPosition_keyPositionType = 11025;

    public static final int KeyPosition_motionTarget = 11026;

    public static final int KeyPosition_pathMotionArc = 11027;

    public static final int KeyPosition_percentHeight = 11028;

    public static final int KeyPosition_percentWidth = 11029;

    public static final int KeyPosition_percentX = 11030;

    public static final int KeyPosition_percentY = 11031;

    public static final int KeyPosition_sizePercent = 11032;

    public static final int KeyPosition_transitionEasing = 11033;

    public static final int KeyTimeCycle_android_alpha = 11034;

    public static final int KeyTimeCycle_android_elevation = 11035;

    public static final int KeyTimeCycle_android_rotation = 11036;

    public static final int KeyTimeCycle_android_rotationX = 11037;

    public static final int KeyTimeCycle_android_rotationY = 11038;

    public static final int KeyTimeCycle_android_scaleX = 11039;

    public static final int KeyTimeCycle_android_scaleY = 11040;

    public static final int KeyTimeCycle_android_translationX = 11041;

    public static final int KeyTimeCycle_android_translationY = 11042;

    public static final int KeyTimeCycle_android_translationZ = 11043;

    public static final int KeyTimeCycle_curveFit = 11044;

    /**
     * KeyTrigger_framePosition is 11054 and KeyPosition_framePosition is 11024. The group prefix,
     * not the shared suffix, decides which number applies.
     */
    public static final int KeyTimeCycle_framePosition = 11045;

    public static final int KeyTimeCycle_motionProgress = 11046;

    /**
     * The same holds for motionTarget: KeyPosition has 11026, KeyTimeCycle has 11047, and
     * KeyTrigger has 11055.
     */
    public static final int KeyTimeCycle_motionTarget = 11047;

    public static final int KeyTimeCycle_transitionEasing = 11048;

    public static final int KeyTimeCycle_transitionPathRotate = 11049;

    public static final int KeyTimeCycle_waveDecay = 11050;

    public static final int KeyTimeCycle_waveOffset = 11051;

    public static final int KeyTimeCycle_wavePeriod = 11052;

    public static final int KeyTimeCycle_waveShape = 11053;

    public static final int KeyTrigger_framePosition = 11054;

    public static final int KeyTrigger_motionTarget = 11055;

    public static final int KeyTrigger_motion_postLayoutCollision = 11056;

    public static final int KeyTrigger_motion_triggerOnCollision = 11057;

    public static final int KeyTrigger_onCross = 11058;

    public static final int KeyTrigger_onNegativeCross = 11059;

    public static final int KeyTrigger_onPositiveCross = 11060;

    public static final int KeyTrigger_triggerId = 11061;

    public static final int KeyTrigger_triggerReceiver = 11062;

    public static final int KeyTrigger_triggerSlack = 11063;

    public static final int LanguageTextView_stringId = 11064;

    public static final int Layout_android_layout_height = 11065;

    public static final int Layout_android_layout_marginBottom = 11066;

    public static final int Layout_android_layout_marginEnd = 11067;

    public static final int Layout_android_layout_marginLeft = 11068;

    public static final int Layout_android_layout_marginRight = 11069;

    public static final int Layout_android_layout_marginStart = 11070;

    public static final int Layout_android_layout_marginTop = 11071;

    public static final int Layout_android_layout_width = 11072;

    public static final int Layout_android_orientation = 11073;

    public static final int Layout_barrierAllowsGoneWidgets = 11074;

    public static final int Layout_barrierDirection = 11075;

    public static final int Layout_barrierMargin = 11076;

    public static final int Layout_chainUseRtl = 11077;

    public static final int Layout_constraint_referenced_ids = 11078;

    public static final int Layout_constraint_referenced_tags = 11079;

    public static final int Layout_layout_constrainedHeight = 11080;

    public static final int Layout_layout_constrainedWidth = 11081;

    public static final int Layout_layout_constraintBaseline_creator = 11082;

    public static final int Layout_layout_constraintBaseline_toBaselineOf = 11083;

    public static final int Layout_layout_constraintBottom_creator = 11084;

    public static final int Layout_layout_constraintBottom_toBottomOf = 11085;

    public static final int Layout_layout_constraintBottom_toTopOf = 11086;

    public static final int Layout_layout_constraintCircle = 11087;

    public static final int Layout_layout_constraintCircleAngle = 11088;

    public static final int Layout_layout_constraintCircleRadius = 11089;

    public static final int Layout_layout_constraintDimensionRatio = 11090;

    public static final int Layout_layout_constraintEnd_toEndOf = 11091;

    public static final int Layout_layout_constraintEnd_toStartOf = 11092;

    public static final int Layout_layout_constraintGuide_begin = 11093;

    public static final int Layout_layout_constraintGuide_end = 11094;

    public static final int Layout_layout_constraintGuide_percent = 11095;

    public static final int Layout_layout_constraintHeight_default = 11096;

    public static final int Layout_layout_constraintHeight_max = 11097;

    public static final int Layout_layout_constraintHeight_min = 11098;

    public static final int Layout_layout_constraintHeight_percent = 11099;

    public static final int Layout_layout_constraintHorizontal_bias = 11100;

    public static final int Layout_layout_constraintHorizontal_chainStyle = 11101;

    public static final int Layout_layout_constraintHorizontal_weight = 11102;

    public static final int Layout_layout_constraintLeft_creator = 11103;

    public static final int Layout_layout_constraintLeft_toLeftOf = 11104;

    public static final int Layout_layout_constraintLeft_toRightOf = 11105;

    public static final int Layout_layout_constraintRight_creator = 11106;

    public static final int Layout_layout_constraintRight_toLeftOf = 11107;

    public static final int Layout_layout_constraintRight_toRightOf = 11108;

    public static final int Layout_layout_constraintStart_toEndOf = 11109;

    public static final int Layout_layout_constraintStart_toStartOf = 11110;

    public static final int Layout_layout_constraintTop_creator = 11111;

    public static final int Layout_layout_constraintTop_toBottomOf = 11112;

    public static final int Layout_layout_constraintTop_toTopOf = 11113;

    public static final int Layout_layout_constraintVertical_bias = 11114;

    public static final int Layout_layout_constraintVertical_chainStyle = 11115;

    public static final int Layout_layout_constraintVertical_weight = 11116;

    public static final int Layout_layout_constraintWidth_default = 11117;

    public static final int Layout_layout_constraintWidth_max = 11118;

    public static final int Layout_layout_constraintWidth_min = 11119;

    public static final int Layout_layout_constraintWidth_percent = 11120;

    public static final int Layout_layout_editor_absoluteX = 11121;

    public static final int Layout_layout_editor_absoluteY = 11122;

    public static final int Layout_layout_goneMarginBottom = 11123;

    public static final int Layout_layout_goneMarginEnd = 11124;

    public static final int Layout_layout_goneMarginLeft = 11125;

    public static final int Layout_layout_goneMarginRight = 11126;

    public static final int Layout_layout_goneMarginStart = 11127;

    public static final int Layout_layout_goneMarginTop = 11128;

    public static final int Layout_maxHeight = 11129;

    public static final int Layout_maxWidth = 11130;

    public static final int Layout_minHeight = 11131;

    public static final int Layout_minWidth = 11132;

    /**
     * The LinearLayoutCompat_Layout_ entries that follow (11142 to 11145) form their own group.
     * They are separate from the LinearLayoutCompat_ entries here, even though their names share
     * that prefix. For example, LinearLayoutCompat_Layout_android_layout_width and
     * Layout_android_layout_width have different values (11145 and 11072).
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 11133;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 11134;

    public static final int LinearLayoutCompat_android_gravity = 11135;

    public static final int LinearLayoutCompat_android_orientation = 11136;

    public static final int LinearLayoutCompat_android_weightSum = 11137;

    public static final int LinearLayoutCompat_divider = 11138;

    public static final int LinearLayoutCompat_dividerPadding = 11139;

    public static final int LinearLayoutCompat_measureWithLargestChild = 11140;

    public static final int LinearLayoutCompat_showDividers = 11141;

    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 11142;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 11143;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 11144;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 11145;

    public static final int LinearProgressIndicator_indeterminateAnimationType = 11146;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 11147;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 11148;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 11149;

    public static final int LoadingImageView_circleCrop = 11150;

    public static final int LoadingImageView_imageAspectRatio = 11151;

    public static final int LoadingImageView_imageAspectRatioAdjust = 11152;

    public static final int LocalMediaController_controller_scalable = 11153;

    public static final int LocalVideoView_video_autoRotation = 11154;

    public static final int LocalVideoView_video_fitXY = 11155;

    public static final int LottieAnimationView_lottie_autoPlay = 11156;

    public static final int LottieAnimationView_lottie_cacheComposition = 11157;

    public static final int LottieAnimationView_lottie_colorFilter = 11158;

    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 11159;

    public static final int LottieAnimationView_lottie_fallbackRes = 11160;

    public static final int LottieAnimationView_lottie_fileName = 11161;

    public static final int LottieAnimationView_lottie_imageAssetsFolder = 11162;

    public static final int LottieAnimationView_lottie_loop = 11163;

    public static final int LottieAnimationView_lottie_progress = 11164;

    public static final int LottieAnimationView_lottie_rawRes = 11165;

    public static final int LottieAnimationView_lottie_renderMode = 11166;

    public static final int LottieAnimationView_lottie_repeatCount = 11167;

    public static final int LottieAnimationView_lottie_repeatMode = 11168;

    public static final int LottieAnimationView_lottie_scale = 11169;

    public static final int LottieAnimationView_lottie_speed = 11170;

    public static final int LottieAnimationView_lottie_url = 11171;

    /**
     * The MapAttrs entries are split. 11172 to 11190 are declared here, and 11191 to 11194
     * (uiZoomControls through zOrderOnTop) are at the top of the class. Anyone listing or editing
     * every MapAttrs name has to look in both places.
     */
    public static final int MapAttrs_ambientEnabled = 11172;

    public static final int MapAttrs_cameraBearing = 11173;

    public static final int MapAttrs_cameraMaxZoomPreference = 11174;

    public static final int MapAttrs_cameraMinZoomPreference = 11175;

    public static final int MapAttrs_cameraTargetLat = 11176;

    public static final int MapAttrs_cameraTargetLng = 11177;

    public static final int MapAttrs_cameraTilt = 11178;

    public static final int MapAttrs_cameraZoom = 11179;

    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 11180;

    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 11181;

    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11182;

    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11183;

    public static final int MapAttrs_liteMode = 11184;

    public static final int MapAttrs_mapType = 11185;

    public static final int MapAttrs_uiCompass = 11186;

    public static final int MapAttrs_uiMapToolbar = 11187;

    public static final int MapAttrs_uiRotateGestures = 11188;

    public static final int MapAttrs_uiScrollGestures = 11189;

    /**
     * This is the highest value in the lower run. The next number, 11191, belongs to
     * MapAttrs_uiZoomControls at the top of the class.
     */
    public static final int MapAttrs_uiTiltGestures = 11190;
  }
}
