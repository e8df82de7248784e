/*
 * Defines integer constants, grouped into ten nested static classes by resource kind: styleable,
 * style, string, id, integer, layout, drawable, anim, array and attr. No class has methods or
 * mutable state. Every member is a public static final int set from a literal, so each one is a
 * compile-time constant that the compiler copies into any class that reads it. Callers reach a
 * value through its two-level name, for example R2.layout.chat_layout. Each class uses its own
 * numeric bands (anim 1–77, array 78–79, attr 963–1369, drawable 2396–2763, id 5237–12313, integer
 * 7307–7334, layout 7539–7892, string 7904–8005, style 9204–10026, styleable 11019–12052). The
 * bands do not overlap, so no two fields in the file share a value.
 */
package org.sydetix;

/**
 * R2 declares no constructor, so Java supplies a public no-argument one, but an instance would
 * carry no state. All data is reached statically through the nested classes, which are static and
 * need no outer instance. Java resolves names case-sensitively, so the nested class named string
 * is unrelated to java.lang.String.
 */
public final class R2 {



// Nested resource-ID holders for styles and strings; each field is a constant ID.

// Resource-id holder: nested constant classes for layouts, integers and ids,
// each field a fixed resource number.



/**
 * Resource identifiers for the attr, array and anim resources.
 */
  public static final class styleable {


    /**
     * These four MapAttrs_ fields continue a run whose other members appear much further down,
     * from MapAttrs_ambientEnabled at 11172 to MapAttrs_uiTiltGestures at 11190. Taken together
     * the group spans 11172–11194 with 23 fields, so a search for MapAttrs_ values must cover both
     * places.
     */
    public static final int MapAttrs_uiZoomControls = 11191;

    public static final int MapAttrs_uiZoomGestures = 11192;

    public static final int MapAttrs_useViewLifecycle = 11193;

    public static final int MapAttrs_zOrderOnTop = 11194;

    /**
     * The four MaterialAlertDialog_ insets take 11195–11198 in name order Bottom, End, Start, Top.
     * They come before the MaterialAlertDialogTheme_ group at 11199, which shows that styleable
     * values follow the group name first. A plain character sort of the full names would place 'T'
     * (84) before '_' (95).
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 11195;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 11196;

    public static final int MaterialAlertDialog_backgroundInsetStart = 11197;

    public static final int MaterialAlertDialog_backgroundInsetTop = 11198;

    /**
     * Five theme entries numbered 11199–11203. This group sits after the shorter
     * MaterialAlertDialog_ group name and before MaterialAutoCompleteTextView_ at 11204.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 11199;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 11200;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 11201;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 11202;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 11203;

    /**
     * A one-field group whose value, 11204, falls between the dialog-theme run ending at 11203 and
     * the MaterialButton_ run starting at 11205.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 11204;

    /**
     * MaterialButton_ holds 21 fields, 11205–11225. The six android_-prefixed names take the
     * lowest numbers (11205–11210) because 'a' sorts before 'b' in backgroundTint, the next name.
     */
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

    public static final int MaterialButton_rippleColor = 11221;

    public static final int MaterialButton_shapeAppearance = 11222;

    public static final int MaterialButton_shapeAppearanceOverlay = 11223;

    public static final int MaterialButton_strokeColor = 11224;

    public static final int MaterialButton_strokeWidth = 11225;

    /**
     * Three toggle-group fields, 11226–11228, in name order checkedButton, selectionRequired,
     * singleSelection.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 11226;

    public static final int MaterialButtonToggleGroup_selectionRequired = 11227;

    public static final int MaterialButtonToggleGroup_singleSelection = 11228;

    /**
     * MaterialCalendar_ holds 10 fields, 11229–11238. The MaterialCalendarItem_ group starts only
     * after the last of them, at 11239, instead of interleaving by full name.
     */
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

    /**
     * MaterialCalendarItem_ holds 10 fields, 11239–11248. The four android_inset entries come
     * first, followed by the item* names in alphabetical order.
     */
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

    /**
     * MaterialCardView_ holds 12 fields, 11249–11260. MaterialCardView_rippleColor (11255) and
     * MaterialButton_rippleColor (11221) are separate values, so a constant from one group cannot
     * stand in for the other.
     */
    public static final int MaterialCardView_android_checkable = 11249;

    public static final int MaterialCardView_cardForegroundColor = 11250;

    public static final int MaterialCardView_checkedIcon = 11251;

    public static final int MaterialCardView_checkedIconMargin = 11252;

    public static final int MaterialCardView_checkedIconSize = 11253;

    public static final int MaterialCardView_checkedIconTint = 11254;

    public static final int MaterialCardView_rippleColor = 11255;

    public static final int MaterialCardView_shapeAppearance = 11256;

    public static final int MaterialCardView_shapeAppearanceOverlay = 11257;

    public static final int MaterialCardView_state_dragged = 11258;

    public static final int MaterialCardView_strokeColor = 11259;

    public static final int MaterialCardView_strokeWidth = 11260;

    /**
     * Two fields, 11261 and 11262. The same two suffixes appear again for MaterialRadioButton_ at
     * 11295–11296 with different numbers.
     */
    public static final int MaterialCheckBox_buttonTint = 11261;

    public static final int MaterialCheckBox_useMaterialThemeColors = 11262;

    /**
     * MaterialComponentsTheme_ holds 32 fields, 11263–11294. Its colorPrimary (11270) differs from
     * Theme_colorPrimary (11854) further down, even though the suffix is the same.
     */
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

    /**
     * The text appearance names sort by character, so Body1, Body2, Button, Caption take
     * 11281–11284 and Headline1 to Headline6 follow at 11285–11290. Overline (11291) comes before
     * Subtitle1 and Subtitle2 (11292–11293).
     */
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

    /**
     * Two fields, 11295–11296. They match the MaterialCheckBox_ suffixes at 11261–11262 but have
     * their own values.
     */
    public static final int MaterialRadioButton_buttonTint = 11295;

    public static final int MaterialRadioButton_useMaterialThemeColors = 11296;

    /**
     * Two shape entries, 11297–11298. Other groups also carry shapeAppearance with their own
     * numbers, for example MaterialButton_ at 11222.
     */
    public static final int MaterialShape_shapeAppearance = 11297;

    public static final int MaterialShape_shapeAppearanceOverlay = 11298;

    /**
     * The same attribute name appears with and without the android_ prefix: android_lineHeight is
     * 11300 and lineHeight is 11301. Passing one where the other is meant reads a different entry.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 11299;

    public static final int MaterialTextAppearance_android_lineHeight = 11300;

    public static final int MaterialTextAppearance_lineHeight = 11301;

    /**
     * This group repeats the prefixed and unprefixed pair: android_lineHeight is 11302 and
     * lineHeight is 11304, with android_textAppearance between them at 11303.
     */
    public static final int MaterialTextView_android_lineHeight = 11302;

    public static final int MaterialTextView_android_textAppearance = 11303;

    public static final int MaterialTextView_lineHeight = 11304;

    /**
     * Two icon entries, 11305–11306. The toolbar field that follows takes 11307.
     */
    public static final int MaterialTimePicker_clockIcon = 11305;

    public static final int MaterialTimePicker_keyboardIcon = 11306;

    public static final int MaterialToolbar_navigationIconTint = 11307;

    /**
     * MenuGroup_ holds 6 fields, 11308–11313. Every name carries the android_ prefix, so the order
     * is set only by the text after it.
     */
    public static final int MenuGroup_android_checkableBehavior = 11308;

    public static final int MenuGroup_android_enabled = 11309;

    public static final int MenuGroup_android_id = 11310;

    public static final int MenuGroup_android_menuCategory = 11311;

    public static final int MenuGroup_android_orderInCategory = 11312;

    public static final int MenuGroup_android_visible = 11313;

    /**
     * MenuItem_ holds 23 fields, 11314–11336. The thirteen android_ names take 11318–11330, placed
     * after alphabeticModifiers and before contentDescription by character order.
     */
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

    /**
     * MenuView_ holds 9 fields, 11337–11345. The seven android_ names come before
     * preserveIconSpacing and subMenuArrow.
     */
    public static final int MenuView_android_headerBackground = 11337;

    public static final int MenuView_android_horizontalDivider = 11338;

    public static final int MenuView_android_itemBackground = 11339;

    public static final int MenuView_android_itemIconDisabledAlpha = 11340;

    public static final int MenuView_android_itemTextAppearance = 11341;

    public static final int MenuView_android_verticalDivider = 11342;

    public static final int MenuView_android_windowAnimationStyle = 11343;

    public static final int MenuView_preserveIconSpacing = 11344;

    public static final int MenuView_subMenuArrow = 11345;

    /**
     * MockView_ holds 6 fields, 11346–11351. The next number, 11352, belongs to
     * Motion_animate_relativeTo, which is declared much later in this class.
     */
    public static final int MockView_mock_diagonalsColor = 11346;

    public static final int MockView_mock_label = 11347;

    public static final int MockView_mock_labelBackgroundColor = 11348;

    public static final int MockView_mock_labelColor = 11349;

    public static final int MockView_mock_showDiagonals = 11350;

    public static final int MockView_mock_showLabel = 11351;

    /**
     * MotionHelper_ starts at 11358 because 11352–11357 are taken by the six Motion_ fields
     * declared further down. The shorter group name Motion sorts before MotionHelper.
     */
    public static final int MotionHelper_onHide = 11358;

    public static final int MotionHelper_onShow = 11359;

    /**
     * MotionLayout_ holds 6 fields, 11360–11365, in name order from applyMotionScene to showPaths.
     */
    public static final int MotionLayout_applyMotionScene = 11360;

    public static final int MotionLayout_currentState = 11361;

    public static final int MotionLayout_layoutDescription = 11362;

    public static final int MotionLayout_motionDebug = 11363;

    public static final int MotionLayout_motionProgress = 11364;

    public static final int MotionLayout_showPaths = 11365;

    /**
     * MotionScene_ takes 11366–11367. The following number, 11368, starts the MotionTelltales_
     * fields declared later.
     */
    public static final int MotionScene_defaultDuration = 11366;

    public static final int MotionScene_layoutDuringTransition = 11367;

    /**
     * From here the values drop to 11019, below everything declared above. Declaration order in
     * this class does not match numeric order. The smallest value is KeyCycle_wavePeriod, not the
     * first field of the class.
     */
    public static final int KeyCycle_wavePeriod = 11019;

    public static final int KeyCycle_waveShape = 11020;

    public static final int KeyCycle_waveVariesBy = 11021;

    /**
     * KeyPosition_ holds 12 fields, 11022–11033. KeyPosition_drawPath (11023) and the later
     * Motion_drawPath (11353) are distinct values.
     */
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

    /**
     * KeyTimeCycle_ holds 20 fields, 11034–11053. The ten android_ transform names take
     * 11034–11043, ahead of curveFit at 11044.
     */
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

    public static final int KeyTimeCycle_framePosition = 11045;

    public static final int KeyTimeCycle_motionProgress = 11046;

    public static final int KeyTimeCycle_motionTarget = 11047;

    public static final int KeyTimeCycle_transitionEasing = 11048;

    public static final int KeyTimeCycle_transitionPathRotate = 11049;

    public static final int KeyTimeCycle_waveDecay = 11050;

    public static final int KeyTimeCycle_waveOffset = 11051;

    public static final int KeyTimeCycle_wavePeriod = 11052;

    public static final int KeyTimeCycle_waveShape = 11053;

    /**
     * KeyTrigger_ holds 10 fields, 11054–11063. motion_postLayoutCollision and
     * motion_triggerOnCollision (11056–11057) sort after motionTarget (11055) because 'T' (84) is
     * less than '_' (95).
     */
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

    /**
     * A single field at 11064, between KeyTrigger_triggerSlack (11063) and the Layout_ run
     * starting at 11065.
     */
    public static final int LanguageTextView_stringId = 11064;

    /**
     * Layout_ is the largest group here, with 68 fields from 11065 to 11132. Its values continue
     * without gaps into LinearLayoutCompat_ at 11133.
     */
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

    /**
     * For each side, the _creator name takes the lowest number of that side's entries (Baseline
     * 11082, Bottom 11084), because 'c' sorts before 't' in the _to... names.
     */
    public static final int Layout_layout_constraintBaseline_creator = 11082;

    public static final int Layout_layout_constraintBaseline_toBaselineOf = 11083;

    public static final int Layout_layout_constraintBottom_creator = 11084;

    public static final int Layout_layout_constraintBottom_toBottomOf = 11085;

    public static final int Layout_layout_constraintBottom_toTopOf = 11086;

    /**
     * Layout_layout_constraintCircle (11087) comes just before CircleAngle (11088) and
     * CircleRadius (11089) because a name that is a prefix of another sorts first.
     */
    public static final int Layout_layout_constraintCircle = 11087;

    public static final int Layout_layout_constraintCircleAngle = 11088;

    public static final int Layout_layout_constraintCircleRadius = 11089;

    public static final int Layout_layout_constraintDimensionRatio = 11090;

    public static final int Layout_layout_constraintEnd_toEndOf = 11091;

    public static final int Layout_layout_constraintEnd_toStartOf = 11092;

    /**
     * The three guide entries take 11093–11095 in the order begin, end, percent.
     */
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

    /**
     * The four size limits close the Layout_ group: maxHeight 11129, maxWidth 11130, minHeight
     * 11131, minWidth 11132.
     */
    public static final int Layout_maxHeight = 11129;

    public static final int Layout_maxWidth = 11130;

    public static final int Layout_minHeight = 11131;

    public static final int Layout_minWidth = 11132;

    /**
     * LinearLayoutCompat_ holds 9 fields, 11133–11141. LinearLayoutCompat_Layout_ follows as its
     * own group at 11142–11145.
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

    /**
     * Four fields, 11142–11145. Because they form a separate group, they do not interleave with
     * the nine fields above even though their full names would.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 11142;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 11143;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 11144;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 11145;

    /**
     * Two fields, 11146–11147, between the layout groups and ListPopupWindow_ at 11148.
     */
    public static final int LinearProgressIndicator_indeterminateAnimationType = 11146;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 11147;

    /**
     * Two offset fields, 11148–11149, both with the android_ prefix.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 11148;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 11149;

    /**
     * Three fields, 11150–11152. imageAspectRatio is numbered before imageAspectRatioAdjust
     * because the shorter prefix sorts first.
     */
    public static final int LoadingImageView_circleCrop = 11150;

    public static final int LoadingImageView_imageAspectRatio = 11151;

    public static final int LoadingImageView_imageAspectRatioAdjust = 11152;

    /**
     * A single field at 11153. The two LocalVideoView_ fields that follow take 11154–11155.
     */
    public static final int LocalMediaController_controller_scalable = 11153;

    public static final int LocalVideoView_video_autoRotation = 11154;

    public static final int LocalVideoView_video_fitXY = 11155;

    /**
     * This group holds 16 fields, 11156–11171, one per lottie_ suffix in alphabetical order.
     */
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
     * Nineteen MapAttrs_ fields, 11172–11190, make up the lower part of the group. The other four
     * (11191–11194) are declared at the top of this class.
     */
    public static final int MapAttrs_ambientEnabled = 11172;

    public static final int MapAttrs_cameraBearing = 11173;

    public static final int MapAttrs_cameraMaxZoomPreference = 11174;

    public static final int MapAttrs_cameraMinZoomPreference = 11175;

    public static final int MapAttrs_cameraTargetLat = 11176;

    public static final int MapAttrs_cameraTargetLng = 11177;

    public static final int MapAttrs_cameraTilt = 11178;

    public static final int MapAttrs_cameraZoom = 11179;

    /**
     * The four bounds fields take 11180–11183 in the order NorthEastLatitude, NorthEastLongitude,
     * SouthWestLatitude, SouthWestLongitude.
     */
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
     * This is the last of the numerically low run. The next declared field jumps to 11368, and all
     * later styleable values lie between 11352 and 12052.
     */
    public static final int MapAttrs_uiTiltGestures = 11190;


        /**
         * MotionTelltales_ takes 11368–11370, right after MotionScene_ at 11366–11367. It is
         * declared before the smaller Motion_ values, which again shows that declaration order and
         * value order differ.
         */
        public static final int MotionTelltales_telltales_tailColor = 11368;
        public static final int MotionTelltales_telltales_tailScale = 11369;
        public static final int MotionTelltales_telltales_velocityMode = 11370;
        /**
         * Motion_ holds 6 fields, 11352–11357. They fill the numbers between MockView_ (ending at
         * 11351) and MotionHelper_ (starting at 11358).
         */
        public static final int Motion_animate_relativeTo = 11352;
        public static final int Motion_drawPath = 11353;
        public static final int Motion_motionPathRotate = 11354;
        public static final int Motion_motionStagger = 11355;
        public static final int Motion_pathMotionArc = 11356;
        public static final int Motion_transitionEasing = 11357;
        /**
         * NavAction_ holds 9 fields, 11371–11379. From here to the end of the class, values rise
         * by one per declared field.
         */
        public static final int NavAction_android_id = 11371;
        public static final int NavAction_destination = 11372;
        public static final int NavAction_enterAnim = 11373;
        public static final int NavAction_exitAnim = 11374;
        public static final int NavAction_launchSingleTop = 11375;
        public static final int NavAction_popEnterAnim = 11376;
        public static final int NavAction_popExitAnim = 11377;
        public static final int NavAction_popUpTo = 11378;
        public static final int NavAction_popUpToInclusive = 11379;
        /**
         * NavArgument_ holds 4 fields, 11380–11383. The two android_ names come before argType and
         * nullable.
         */
        public static final int NavArgument_android_defaultValue = 11380;
        public static final int NavArgument_android_name = 11381;
        public static final int NavArgument_argType = 11382;
        public static final int NavArgument_nullable = 11383;
        /**
         * NavDeepLink_ holds 4 fields, 11384–11387. The single-field groups NavGraphNavigator_,
         * NavHost_, NavHostFragment_ and NavInclude_ follow at 11388–11391.
         */
        public static final int NavDeepLink_action = 11384;
        public static final int NavDeepLink_android_autoVerify = 11385;
        public static final int NavDeepLink_mimeType = 11386;
        public static final int NavDeepLink_uri = 11387;
        public static final int NavGraphNavigator_startDestination = 11388;
        public static final int NavHost_navGraph = 11389;
        public static final int NavHostFragment_defaultNavHost = 11390;
        public static final int NavInclude_graph = 11391;
        /**
         * NavigationView_ holds 23 fields, 11392–11414. Its elevation (11395) is distinct from
         * other groups' elevation values, such as MaterialButton_elevation at 11214.
         */
        public static final int NavigationView_android_background = 11392;
        public static final int NavigationView_android_fitsSystemWindows = 11393;
        public static final int NavigationView_android_maxWidth = 11394;
        public static final int NavigationView_elevation = 11395;
        public static final int NavigationView_headerLayout = 11396;
        public static final int NavigationView_itemBackground = 11397;
        public static final int NavigationView_itemHorizontalPadding = 11398;
        public static final int NavigationView_itemIconPadding = 11399;
        public static final int NavigationView_itemIconSize = 11400;
        public static final int NavigationView_itemIconTint = 11401;
        public static final int NavigationView_itemMaxLines = 11402;
        public static final int NavigationView_itemShapeAppearance = 11403;
        public static final int NavigationView_itemShapeAppearanceOverlay = 11404;
        public static final int NavigationView_itemShapeFillColor = 11405;
        public static final int NavigationView_itemShapeInsetBottom = 11406;
        public static final int NavigationView_itemShapeInsetEnd = 11407;
        public static final int NavigationView_itemShapeInsetStart = 11408;
        public static final int NavigationView_itemShapeInsetTop = 11409;
        public static final int NavigationView_itemTextAppearance = 11410;
        public static final int NavigationView_itemTextColor = 11411;
        public static final int NavigationView_menu = 11412;
        public static final int NavigationView_shapeAppearance = 11413;
        public static final int NavigationView_shapeAppearanceOverlay = 11414;
        /**
         * Navigator_ takes 11415–11416. NumKeyBoardView_ follows at 11417–11418. "NavigationView"
         * sorts before "Navigator" because 'i' (105) is less than 'o' (111).
         */
        public static final int Navigator_android_id = 11415;
        public static final int Navigator_android_label = 11416;
        public static final int NumKeyBoardView_alwaysShow = 11417;
        public static final int NumKeyBoardView_showDecimalPoint = 11418;
        /**
         * Two fields, 11419–11420. OnSwipe_ follows at 11421.
         */
        public static final int OnClick_clickAction = 11419;
        public static final int OnClick_targetId = 11420;
        /**
         * OnSwipe_ holds 12 fields, 11421–11432, in alphabetical order from dragDirection to
         * touchRegionId.
         */
        public static final int OnSwipe_dragDirection = 11421;
        public static final int OnSwipe_dragScale = 11422;
        public static final int OnSwipe_dragThreshold = 11423;
        public static final int OnSwipe_limitBoundsTo = 11424;
        public static final int OnSwipe_maxAcceleration = 11425;
        public static final int OnSwipe_maxVelocity = 11426;
        public static final int OnSwipe_moveWhenScrollAtTop = 11427;
        public static final int OnSwipe_nestedScrollFlags = 11428;
        public static final int OnSwipe_onTouchUp = 11429;
        public static final int OnSwipe_touchAnchorId = 11430;
        public static final int OnSwipe_touchAnchorSide = 11431;
        public static final int OnSwipe_touchRegionId = 11432;
        /**
         * PagerSlidingTabStrip_ holds 11 fields, 11433–11443.
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 11433;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 11434;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 11435;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 11436;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 11437;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 11438;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 11439;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 11440;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11441;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 11442;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 11443;
        /**
         * PasswordInputView_ holds 5 fields, 11444–11448.
         */
        public static final int PasswordInputView_bgColor = 11444;
        public static final int PasswordInputView_borderWidth = 11445;
        public static final int PasswordInputView_isHoldBorder = 11446;
        public static final int PasswordInputView_pivPasswordLength = 11447;
        public static final int PasswordInputView_pivPasswordWidth = 11448;
        /**
         * PopupWindow_ holds 3 fields, 11449–11451. The separate PopupWindowBackgroundState_ group
         * takes 11452.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 11449;
        public static final int PopupWindow_android_popupBackground = 11450;
        public static final int PopupWindow_overlapAnchor = 11451;
        public static final int PopupWindowBackgroundState_state_above_anchor = 11452;
        /**
         * PropertySet_ holds 5 fields, 11453–11457. PropertySet_motionProgress (11456) is distinct
         * from MotionLayout_motionProgress (11364) and KeyTimeCycle_motionProgress (11046).
         */
        public static final int PropertySet_android_alpha = 11453;
        public static final int PropertySet_android_visibility = 11454;
        public static final int PropertySet_layout_constraintTag = 11455;
        public static final int PropertySet_motionProgress = 11456;
        public static final int PropertySet_visibilityMode = 11457;
        /**
         * Single-field and two-field groups at 11458–11460.
         */
        public static final int RadialViewGroup_materialCircleRadius = 11458;
        public static final int RangeSlider_minSeparation = 11459;
        public static final int RangeSlider_values = 11460;
        /**
         * RecycleListView_ (11461–11462) comes before RecyclerView_ (11463–11474) because in the
         * group names 'L' (76) is less than 'r' (114), so the sort is case-sensitive.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 11461;
        public static final int RecycleListView_paddingTopNoTitle = 11462;
        /**
         * RecyclerView_ holds 12 fields, 11463–11474. The three android_ names come first.
         */
        public static final int RecyclerView_android_clipToPadding = 11463;
        public static final int RecyclerView_android_descendantFocusability = 11464;
        public static final int RecyclerView_android_orientation = 11465;
        public static final int RecyclerView_fastScrollEnabled = 11466;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 11467;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 11468;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 11469;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 11470;
        public static final int RecyclerView_layoutManager = 11471;
        public static final int RecyclerView_reverseLayout = 11472;
        public static final int RecyclerView_spanCount = 11473;
        public static final int RecyclerView_stackFromEnd = 11474;
        /**
         * Three single-field groups, 11475–11477, ahead of SearchView_ at 11478.
         */
        public static final int RoundImageView_radius = 11475;
        public static final int ScrimInsetsFrameLayout_insetForeground = 11476;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 11477;
        /**
         * SearchView_ holds 17 fields, 11478–11494. The four android_ names take 11478–11481.
         */
        public static final int SearchView_android_focusable = 11478;
        public static final int SearchView_android_imeOptions = 11479;
        public static final int SearchView_android_inputType = 11480;
        public static final int SearchView_android_maxWidth = 11481;
        public static final int SearchView_closeIcon = 11482;
        public static final int SearchView_commitIcon = 11483;
        public static final int SearchView_defaultQueryHint = 11484;
        public static final int SearchView_goIcon = 11485;
        public static final int SearchView_iconifiedByDefault = 11486;
        public static final int SearchView_layout = 11487;
        public static final int SearchView_queryBackground = 11488;
        public static final int SearchView_queryHint = 11489;
        public static final int SearchView_searchHintIcon = 11490;
        public static final int SearchView_searchIcon = 11491;
        public static final int SearchView_submitBackground = 11492;
        public static final int SearchView_suggestionRowLayout = 11493;
        public static final int SearchView_voiceIcon = 11494;
        /**
         * Section_ holds 7 fields, 11495–11501. The separate SectionFeature_ group takes 11502.
         */
        public static final int Section_indexPrefixes = 11495;
        public static final int Section_noIndex = 11496;
        public static final int Section_schemaOrgProperty = 11497;
        public static final int Section_sectionFormat = 11498;
        public static final int Section_sectionId = 11499;
        public static final int Section_sectionWeight = 11500;
        public static final int Section_subsectionSeparator = 11501;
        public static final int SectionFeature_featureType = 11502;
        /**
         * ShadowLayout_ holds 32 fields, 11503–11534. ShadowLayout_clickable (11503) comes before
         * all hl_ names because 'c' sorts before 'h'.
         */
        public static final int ShadowLayout_clickable = 11503;
        public static final int ShadowLayout_hl_angle = 11504;
        public static final int ShadowLayout_hl_bindTextView = 11505;
        public static final int ShadowLayout_hl_centerColor = 11506;
        public static final int ShadowLayout_hl_cornerRadius = 11507;
        /**
         * The four corner variants (11508–11511) follow hl_cornerRadius (11507) because the bare
         * name is a prefix of theirs.
         */
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 11508;
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 11509;
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 11510;
        public static final int ShadowLayout_hl_cornerRadius_rightTop = 11511;
        public static final int ShadowLayout_hl_endColor = 11512;
        public static final int ShadowLayout_hl_layoutBackground = 11513;
        public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11514;
        public static final int ShadowLayout_hl_layoutBackground_true = 11515;
        public static final int ShadowLayout_hl_shadowColor = 11516;
        public static final int ShadowLayout_hl_shadowHidden = 11517;
        public static final int ShadowLayout_hl_shadowHiddenBottom = 11518;
        public static final int ShadowLayout_hl_shadowHiddenLeft = 11519;
        public static final int ShadowLayout_hl_shadowHiddenRight = 11520;
        public static final int ShadowLayout_hl_shadowHiddenTop = 11521;
        public static final int ShadowLayout_hl_shadowLimit = 11522;
        public static final int ShadowLayout_hl_shadowOffsetX = 11523;
        public static final int ShadowLayout_hl_shadowOffsetY = 11524;
        public static final int ShadowLayout_hl_shadowSymmetry = 11525;
        public static final int ShadowLayout_hl_shapeMode = 11526;
        public static final int ShadowLayout_hl_startColor = 11527;
        public static final int ShadowLayout_hl_strokeColor = 11528;
        public static final int ShadowLayout_hl_strokeColor_true = 11529;
        public static final int ShadowLayout_hl_strokeWith = 11530;
        /**
         * hl_textColor (11532) and hl_textColor_true (11533) come before hl_text_true (11534)
         * because 'C' (67) is less than '_' (95).
         */
        public static final int ShadowLayout_hl_text = 11531;
        public static final int ShadowLayout_hl_textColor = 11532;
        public static final int ShadowLayout_hl_textColor_true = 11533;
        public static final int ShadowLayout_hl_text_true = 11534;
        /**
         * ShapeAppearance_ holds 10 fields, 11535–11544. It comes before ShapeableImageView_
         * because 'A' (65) in "ShapeA" is less than 'a' (97) in "Shapea".
         */
        public static final int ShapeAppearance_cornerFamily = 11535;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 11536;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 11537;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 11538;
        public static final int ShapeAppearance_cornerFamilyTopRight = 11539;
        public static final int ShapeAppearance_cornerSize = 11540;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 11541;
        public static final int ShapeAppearance_cornerSizeBottomRight = 11542;
        public static final int ShapeAppearance_cornerSizeTopLeft = 11543;
        public static final int ShapeAppearance_cornerSizeTopRight = 11544;
        /**
         * ShapeableImageView_ holds 11 fields, 11545–11555. The seven contentPadding names take
         * 11545–11551.
         */
        public static final int ShapeableImageView_contentPadding = 11545;
        public static final int ShapeableImageView_contentPaddingBottom = 11546;
        public static final int ShapeableImageView_contentPaddingEnd = 11547;
        public static final int ShapeableImageView_contentPaddingLeft = 11548;
        public static final int ShapeableImageView_contentPaddingRight = 11549;
        public static final int ShapeableImageView_contentPaddingStart = 11550;
        public static final int ShapeableImageView_contentPaddingTop = 11551;
        public static final int ShapeableImageView_shapeAppearance = 11552;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 11553;
        public static final int ShapeableImageView_strokeColor = 11554;
        public static final int ShapeableImageView_strokeWidth = 11555;
        /**
         * SideBar_ holds 6 fields, 11556–11561. SignInButton_ follows at 11562–11564.
         */
        public static final int SideBar_anchorToBar = 11556;
        public static final int SideBar_pressBackgroundColor = 11557;
        public static final int SideBar_textColor = 11558;
        public static final int SideBar_textPressedColor = 11559;
        public static final int SideBar_textSize = 11560;
        public static final int SideBar_textSpaceDistance = 11561;
        public static final int SignInButton_buttonSize = 11562;
        public static final int SignInButton_colorScheme = 11563;
        public static final int SignInButton_scopeUris = 11564;
        /**
         * Slider_ holds 22 fields, 11565–11586. The five android_ names come first at 11565–11569.
         */
        public static final int Slider_android_enabled = 11565;
        public static final int Slider_android_stepSize = 11566;
        public static final int Slider_android_value = 11567;
        public static final int Slider_android_valueFrom = 11568;
        public static final int Slider_android_valueTo = 11569;
        public static final int Slider_haloColor = 11570;
        public static final int Slider_haloRadius = 11571;
        public static final int Slider_labelBehavior = 11572;
        public static final int Slider_labelStyle = 11573;
        public static final int Slider_thumbColor = 11574;
        public static final int Slider_thumbElevation = 11575;
        public static final int Slider_thumbRadius = 11576;
        public static final int Slider_thumbStrokeColor = 11577;
        public static final int Slider_thumbStrokeWidth = 11578;
        public static final int Slider_tickColor = 11579;
        public static final int Slider_tickColorActive = 11580;
        public static final int Slider_tickColorInactive = 11581;
        public static final int Slider_tickVisible = 11582;
        public static final int Slider_trackColor = 11583;
        public static final int Slider_trackColorActive = 11584;
        public static final int Slider_trackColorInactive = 11585;
        public static final int Slider_trackHeight = 11586;
        /**
         * Snackbar_ holds 3 fields, 11587–11589. SnackbarLayout_ follows with 8 fields,
         * 11590–11597.
         */
        public static final int Snackbar_snackbarButtonStyle = 11587;
        public static final int Snackbar_snackbarStyle = 11588;
        public static final int Snackbar_snackbarTextViewStyle = 11589;
        public static final int SnackbarLayout_actionTextColorAlpha = 11590;
        public static final int SnackbarLayout_android_maxWidth = 11591;
        public static final int SnackbarLayout_animationMode = 11592;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 11593;
        public static final int SnackbarLayout_backgroundTint = 11594;
        public static final int SnackbarLayout_backgroundTintMode = 11595;
        public static final int SnackbarLayout_elevation = 11596;
        public static final int SnackbarLayout_maxActionInlineWidth = 11597;
        /**
         * Spinner_ holds 5 fields, 11598–11602, ahead of State_ at 11603.
         */
        public static final int Spinner_android_dropDownWidth = 11598;
        public static final int Spinner_android_entries = 11599;
        public static final int Spinner_android_popupBackground = 11600;
        public static final int Spinner_android_prompt = 11601;
        public static final int Spinner_popupTheme = 11602;
        /**
         * State_ takes 11603–11604. StateListDrawable_ has 6 fields at 11605–11610,
         * StateListDrawableItem_ is 11611 and StateSet_ is 11612.
         */
        public static final int State_android_id = 11603;
        public static final int State_constraints = 11604;
        public static final int StateListDrawable_android_constantSize = 11605;
        public static final int StateListDrawable_android_dither = 11606;
        public static final int StateListDrawable_android_enterFadeDuration = 11607;
        public static final int StateListDrawable_android_exitFadeDuration = 11608;
        public static final int StateListDrawable_android_variablePadding = 11609;
        public static final int StateListDrawable_android_visible = 11610;
        public static final int StateListDrawableItem_android_drawable = 11611;
        public static final int StateSet_defaultState = 11612;
        /**
         * StickyListHeadersListView_ holds 25 fields, 11613–11637. The 22 android_ names come
         * before the three unprefixed ones.
         */
        public static final int StickyListHeadersListView_android_cacheColorHint = 11613;
        public static final int StickyListHeadersListView_android_choiceMode = 11614;
        public static final int StickyListHeadersListView_android_clipToPadding = 11615;
        public static final int StickyListHeadersListView_android_divider = 11616;
        public static final int StickyListHeadersListView_android_dividerHeight = 11617;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 11618;
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 11619;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 11620;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 11621;
        public static final int StickyListHeadersListView_android_listSelector = 11622;
        public static final int StickyListHeadersListView_android_overScrollMode = 11623;
        public static final int StickyListHeadersListView_android_padding = 11624;
        public static final int StickyListHeadersListView_android_paddingBottom = 11625;
        public static final int StickyListHeadersListView_android_paddingLeft = 11626;
        public static final int StickyListHeadersListView_android_paddingRight = 11627;
        public static final int StickyListHeadersListView_android_paddingTop = 11628;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 11629;
        public static final int StickyListHeadersListView_android_scrollbarStyle = 11630;
        public static final int StickyListHeadersListView_android_scrollbars = 11631;
        public static final int StickyListHeadersListView_android_scrollingCache = 11632;
        public static final int StickyListHeadersListView_android_stackFromBottom = 11633;
        public static final int StickyListHeadersListView_android_transcriptMode = 11634;
        public static final int StickyListHeadersListView_hasStickyHeaders = 11635;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 11636;
        public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 11637;
        /**
         * SubsamplingScaleImageView_ holds 6 fields, 11638–11643.
         */
        public static final int SubsamplingScaleImageView_assetName = 11638;
        public static final int SubsamplingScaleImageView_panEnabled = 11639;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 11640;
        public static final int SubsamplingScaleImageView_src = 11641;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 11642;
        public static final int SubsamplingScaleImageView_zoomEnabled = 11643;
        /**
         * SwipeBackLayout_ (11644–11648) comes before SwipeLayout_ (11649–11655) because 'B' is
         * less than 'L' in the group names.
         */
        public static final int SwipeBackLayout_edge_flag = 11644;
        public static final int SwipeBackLayout_edge_size = 11645;
        public static final int SwipeBackLayout_shadow_bottom = 11646;
        public static final int SwipeBackLayout_shadow_left = 11647;
        public static final int SwipeBackLayout_shadow_right = 11648;
        public static final int SwipeLayout_bottomEdgeSwipeOffset = 11649;
        public static final int SwipeLayout_clickToClose = 11650;
        public static final int SwipeLayout_drag_edge = 11651;
        public static final int SwipeLayout_leftEdgeSwipeOffset = 11652;
        public static final int SwipeLayout_rightEdgeSwipeOffset = 11653;
        public static final int SwipeLayout_show_mode = 11654;
        public static final int SwipeLayout_topEdgeSwipeOffset = 11655;
        /**
         * SwitchCompat_ holds 14 fields, 11656–11669. SwitchMaterial_ follows at 11670.
         */
        public static final int SwitchCompat_android_textOff = 11656;
        public static final int SwitchCompat_android_textOn = 11657;
        public static final int SwitchCompat_android_thumb = 11658;
        public static final int SwitchCompat_showText = 11659;
        public static final int SwitchCompat_splitTrack = 11660;
        public static final int SwitchCompat_switchMinWidth = 11661;
        public static final int SwitchCompat_switchPadding = 11662;
        public static final int SwitchCompat_switchTextAppearance = 11663;
        public static final int SwitchCompat_thumbTextPadding = 11664;
        public static final int SwitchCompat_thumbTint = 11665;
        public static final int SwitchCompat_thumbTintMode = 11666;
        public static final int SwitchCompat_track = 11667;
        public static final int SwitchCompat_trackTint = 11668;
        public static final int SwitchCompat_trackTintMode = 11669;
        public static final int SwitchMaterial_useMaterialThemeColors = 11670;
        /**
         * TabItem_ takes 11671–11673. TabLayout_ starts at 11674.
         */
        public static final int TabItem_android_icon = 11671;
        public static final int TabItem_android_layout = 11672;
        public static final int TabItem_android_text = 11673;
        /**
         * TabLayout_ holds 26 fields, 11674–11699, in alphabetical order from tabBackground to
         * tabUnboundedRipple.
         */
        public static final int TabLayout_tabBackground = 11674;
        public static final int TabLayout_tabContentStart = 11675;
        public static final int TabLayout_tabGravity = 11676;
        public static final int TabLayout_tabIconTint = 11677;
        public static final int TabLayout_tabIconTintMode = 11678;
        public static final int TabLayout_tabIndicator = 11679;
        public static final int TabLayout_tabIndicatorAnimationDuration = 11680;
        public static final int TabLayout_tabIndicatorAnimationMode = 11681;
        public static final int TabLayout_tabIndicatorColor = 11682;
        public static final int TabLayout_tabIndicatorFullWidth = 11683;
        public static final int TabLayout_tabIndicatorGravity = 11684;
        public static final int TabLayout_tabIndicatorHeight = 11685;
        public static final int TabLayout_tabInlineLabel = 11686;
        public static final int TabLayout_tabMaxWidth = 11687;
        public static final int TabLayout_tabMinWidth = 11688;
        public static final int TabLayout_tabMode = 11689;
        public static final int TabLayout_tabPadding = 11690;
        public static final int TabLayout_tabPaddingBottom = 11691;
        public static final int TabLayout_tabPaddingEnd = 11692;
        public static final int TabLayout_tabPaddingStart = 11693;
        public static final int TabLayout_tabPaddingTop = 11694;
        public static final int TabLayout_tabRippleColor = 11695;
        public static final int TabLayout_tabSelectedTextColor = 11696;
        public static final int TabLayout_tabTextAppearance = 11697;
        public static final int TabLayout_tabTextColor = 11698;
        public static final int TabLayout_tabUnboundedRipple = 11699;
        /**
         * TextAppearance_ holds 16 fields, 11700–11715. android_fontFamily (11700) and fontFamily
         * (11712) are separate entries.
         */
        public static final int TextAppearance_android_fontFamily = 11700;
        public static final int TextAppearance_android_shadowColor = 11701;
        public static final int TextAppearance_android_shadowDx = 11702;
        public static final int TextAppearance_android_shadowDy = 11703;
        public static final int TextAppearance_android_shadowRadius = 11704;
        public static final int TextAppearance_android_textColor = 11705;
        public static final int TextAppearance_android_textColorHint = 11706;
        public static final int TextAppearance_android_textColorLink = 11707;
        public static final int TextAppearance_android_textFontWeight = 11708;
        public static final int TextAppearance_android_textSize = 11709;
        public static final int TextAppearance_android_textStyle = 11710;
        public static final int TextAppearance_android_typeface = 11711;
        public static final int TextAppearance_fontFamily = 11712;
        public static final int TextAppearance_fontVariationSettings = 11713;
        public static final int TextAppearance_textAllCaps = 11714;
        public static final int TextAppearance_textLocale = 11715;
        /**
         * TextCheckCell_ holds 7 fields, 11716–11722. Each repeats the group name inside the
         * attribute part, as in TextCheckCell_TextCheckCell_checked.
         */
        public static final int TextCheckCell_TextCheckCell_checked = 11716;
        public static final int TextCheckCell_TextCheckCell_dividerenable = 11717;
        public static final int TextCheckCell_TextCheckCell_icon = 11718;
        public static final int TextCheckCell_TextCheckCell_subtitle = 11719;
        public static final int TextCheckCell_TextCheckCell_title = 11720;
        public static final int TextCheckCell_TextCheckCell_titleColor = 11721;
		/**
		 * From here, lines use tab indentation and no spaces around '='. This has no effect on the
		 * constants, and the values continue by one from 11721.
		 */
		public static final int TextCheckCell_TextCheckCell_title_textStyle=11722;
		/**
		 * A single field at 11723, between TextCheckCell_ and the TextInputLayout_ run.
		 */
		public static final int TextInputEditText_textInputLayoutFocusedRectEnabled=11723;
		/**
		 * TextInputLayout_ holds 63 fields, 11724–11786, the second-largest group in this class
		 * after Layout_.
		 */
		public static final int TextInputLayout_android_enabled=11724;
		public static final int TextInputLayout_android_hint=11725;
		public static final int TextInputLayout_android_textColorHint=11726;
		public static final int TextInputLayout_boxBackgroundColor=11727;
		public static final int TextInputLayout_boxBackgroundMode=11728;
		public static final int TextInputLayout_boxCollapsedPaddingTop=11729;
		public static final int TextInputLayout_boxCornerRadiusBottomEnd=11730;
		public static final int TextInputLayout_boxCornerRadiusBottomStart=11731;
		public static final int TextInputLayout_boxCornerRadiusTopEnd=11732;
		public static final int TextInputLayout_boxCornerRadiusTopStart=11733;
		public static final int TextInputLayout_boxStrokeColor=11734;
		public static final int TextInputLayout_boxStrokeErrorColor=11735;
		public static final int TextInputLayout_boxStrokeWidth=11736;
		public static final int TextInputLayout_boxStrokeWidthFocused=11737;
		public static final int TextInputLayout_counterEnabled=11738;
		public static final int TextInputLayout_counterMaxLength=11739;
		public static final int TextInputLayout_counterOverflowTextAppearance=11740;
		public static final int TextInputLayout_counterOverflowTextColor=11741;
		public static final int TextInputLayout_counterTextAppearance=11742;
		public static final int TextInputLayout_counterTextColor=11743;
		public static final int TextInputLayout_endIconCheckable=11744;
		public static final int TextInputLayout_endIconContentDescription=11745;
		public static final int TextInputLayout_endIconDrawable=11746;
		public static final int TextInputLayout_endIconMode=11747;
		public static final int TextInputLayout_endIconTint=11748;
		public static final int TextInputLayout_endIconTintMode=11749;
		public static final int TextInputLayout_errorContentDescription=11750;
		public static final int TextInputLayout_errorEnabled=11751;
		public static final int TextInputLayout_errorIconDrawable=11752;
		public static final int TextInputLayout_errorIconTint=11753;
		public static final int TextInputLayout_errorIconTintMode=11754;
		public static final int TextInputLayout_errorTextAppearance=11755;
		public static final int TextInputLayout_errorTextColor=11756;
		public static final int TextInputLayout_expandedHintEnabled=11757;
		public static final int TextInputLayout_helperText=11758;
		public static final int TextInputLayout_helperTextEnabled=11759;
		public static final int TextInputLayout_helperTextTextAppearance=11760;
		public static final int TextInputLayout_helperTextTextColor=11761;
		public static final int TextInputLayout_hintAnimationEnabled=11762;
		public static final int TextInputLayout_hintEnabled=11763;
		public static final int TextInputLayout_hintTextAppearance=11764;
		public static final int TextInputLayout_hintTextColor=11765;
		public static final int TextInputLayout_passwordToggleContentDescription=11766;
		public static final int TextInputLayout_passwordToggleDrawable=11767;
		public static final int TextInputLayout_passwordToggleEnabled=11768;
		public static final int TextInputLayout_passwordToggleTint=11769;
		public static final int TextInputLayout_passwordToggleTintMode=11770;
		public static final int TextInputLayout_placeholderText=11771;
		public static final int TextInputLayout_placeholderTextAppearance=11772;
		public static final int TextInputLayout_placeholderTextColor=11773;
		public static final int TextInputLayout_prefixText=11774;
		public static final int TextInputLayout_prefixTextAppearance=11775;
		public static final int TextInputLayout_prefixTextColor=11776;
		public static final int TextInputLayout_shapeAppearance=11777;
		public static final int TextInputLayout_shapeAppearanceOverlay=11778;
		public static final int TextInputLayout_startIconCheckable=11779;
		public static final int TextInputLayout_startIconContentDescription=11780;
		public static final int TextInputLayout_startIconDrawable=11781;
		public static final int TextInputLayout_startIconTint=11782;
		public static final int TextInputLayout_startIconTintMode=11783;
		public static final int TextInputLayout_suffixText=11784;
		public static final int TextInputLayout_suffixTextAppearance=11785;
		public static final int TextInputLayout_suffixTextColor=11786;
		/**
		 * TextItemCell_ holds 14 fields, 11787–11800. title_textStyle (11795) comes before
		 * title_textsize (11796) because 'S' (83) is less than 's' (115).
		 */
		public static final int TextItemCell_TextItemCell_arrow=11787;
		public static final int TextItemCell_TextItemCell_dividerenable=11788;
		public static final int TextItemCell_TextItemCell_icon=11789;
		public static final int TextItemCell_TextItemCell_icon_height=11790;
		public static final int TextItemCell_TextItemCell_icon_width=11791;
		public static final int TextItemCell_TextItemCell_subtitle=11792;
		public static final int TextItemCell_TextItemCell_title=11793;
		public static final int TextItemCell_TextItemCell_titleColor=11794;
		public static final int TextItemCell_TextItemCell_title_textStyle=11795;
		public static final int TextItemCell_TextItemCell_title_textsize=11796;
		public static final int TextItemCell_TextItemCell_valueicon=11797;
		public static final int TextItemCell_TextItemCell_valueicon_height=11798;
		public static final int TextItemCell_TextItemCell_valueicon_width=11799;
		public static final int TextItemCell_TextItemCell_valuetext=11800;
		/**
		 * Theme_ holds 110 fields, 11801–11910, the largest group in this class. Its colorAccent
		 * (11849) differs from MaterialComponentsTheme_colorAccent (11268).
		 */
		public static final int Theme_actionBarDivider=11801;
		public static final int Theme_actionBarItemBackground=11802;
		public static final int Theme_actionBarPopupTheme=11803;
		public static final int Theme_actionBarSize=11804;
		public static final int Theme_actionBarSplitStyle=11805;
		public static final int Theme_actionBarStyle=11806;
		public static final int Theme_actionBarTabBarStyle=11807;
		public static final int Theme_actionBarTabStyle=11808;
		public static final int Theme_actionBarTabTextStyle=11809;
		public static final int Theme_actionBarTheme=11810;
		public static final int Theme_actionBarWidgetTheme=11811;
		public static final int Theme_actionButtonStyle=11812;
		public static final int Theme_actionDropDownStyle=11813;
		public static final int Theme_actionMenuTextAppearance=11814;
		public static final int Theme_actionMenuTextColor=11815;
		public static final int Theme_actionModeBackground=11816;
		public static final int Theme_actionModeCloseButtonStyle=11817;
		public static final int Theme_actionModeCloseDrawable=11818;
		public static final int Theme_actionModeCopyDrawable=11819;
		public static final int Theme_actionModeCutDrawable=11820;
		public static final int Theme_actionModeFindDrawable=11821;
		public static final int Theme_actionModePasteDrawable=11822;
		public static final int Theme_actionModePopupWindowStyle=11823;
		public static final int Theme_actionModeSelectAllDrawable=11824;
		public static final int Theme_actionModeShareDrawable=11825;
		public static final int Theme_actionModeSplitBackground=11826;
		public static final int Theme_actionModeStyle=11827;
		public static final int Theme_actionModeWebSearchDrawable=11828;
		public static final int Theme_actionOverflowButtonStyle=11829;
		public static final int Theme_actionOverflowMenuStyle=11830;
		public static final int Theme_activityChooserViewStyle=11831;
		public static final int Theme_alertDialogButtonGroupStyle=11832;
		public static final int Theme_alertDialogCenterButtons=11833;
		public static final int Theme_alertDialogStyle=11834;
		public static final int Theme_alertDialogTheme=11835;
		/**
		 * The android_ entries here sort by their full attribute name:
		 * android_windowAnimationStyle (11836) lands between alertDialogTheme (11835) and
		 * autoCompleteTextViewStyle (11838).
		 */
		public static final int Theme_android_windowAnimationStyle=11836;
		public static final int Theme_android_windowIsFloating=11837;
		public static final int Theme_autoCompleteTextViewStyle=11838;
		public static final int Theme_borderlessButtonStyle=11839;
		public static final int Theme_buttonBarButtonStyle=11840;
		public static final int Theme_buttonBarNegativeButtonStyle=11841;
		public static final int Theme_buttonBarNeutralButtonStyle=11842;
		public static final int Theme_buttonBarPositiveButtonStyle=11843;
		public static final int Theme_buttonBarStyle=11844;
		public static final int Theme_buttonStyle=11845;
		public static final int Theme_buttonStyleSmall=11846;
		public static final int Theme_checkboxStyle=11847;
		public static final int Theme_checkedTextViewStyle=11848;
		public static final int Theme_colorAccent=11849;
		public static final int Theme_colorButtonNormal=11850;
		public static final int Theme_colorControlActivated=11851;
		public static final int Theme_colorControlHighlight=11852;
		public static final int Theme_colorControlNormal=11853;
		public static final int Theme_colorPrimary=11854;
		public static final int Theme_colorPrimaryDark=11855;
		public static final int Theme_colorSwitchThumbNormal=11856;
		public static final int Theme_controlBackground=11857;
		public static final int Theme_dialogPreferredPadding=11858;
		public static final int Theme_dialogTheme=11859;
		public static final int Theme_dividerHorizontal=11860;
		public static final int Theme_dividerVertical=11861;
		public static final int Theme_dropDownListViewStyle=11862;
		public static final int Theme_dropdownListPreferredItemHeight=11863;
		public static final int Theme_editTextBackground=11864;
		public static final int Theme_editTextColor=11865;
		public static final int Theme_editTextStyle=11866;
		public static final int Theme_homeAsUpIndicator=11867;
		public static final int Theme_imageButtonStyle=11868;
		public static final int Theme_listChoiceBackgroundIndicator=11869;
		public static final int Theme_listDividerAlertDialog=11870;
		public static final int Theme_listPopupWindowStyle=11871;
		public static final int Theme_listPreferredItemHeight=11872;
		public static final int Theme_listPreferredItemHeightLarge=11873;
		public static final int Theme_listPreferredItemHeightSmall=11874;
		public static final int Theme_listPreferredItemPaddingLeft=11875;
		public static final int Theme_listPreferredItemPaddingRight=11876;
		public static final int Theme_panelBackground=11877;
		public static final int Theme_panelMenuListTheme=11878;
		public static final int Theme_panelMenuListWidth=11879;
		public static final int Theme_popupMenuStyle=11880;
		public static final int Theme_popupWindowStyle=11881;
		public static final int Theme_radioButtonStyle=11882;
		public static final int Theme_ratingBarStyle=11883;
		public static final int Theme_searchViewStyle=11884;
		public static final int Theme_seekBarStyle=11885;
		public static final int Theme_selectableItemBackground=11886;
		public static final int Theme_selectableItemBackgroundBorderless=11887;
		public static final int Theme_spinnerDropDownItemStyle=11888;
		public static final int Theme_spinnerStyle=11889;
		public static final int Theme_switchStyle=11890;
		public static final int Theme_textAppearanceLargePopupMenu=11891;
		public static final int Theme_textAppearanceListItem=11892;
		public static final int Theme_textAppearanceListItemSmall=11893;
		public static final int Theme_textAppearanceSearchResultSubtitle=11894;
		public static final int Theme_textAppearanceSearchResultTitle=11895;
		public static final int Theme_textAppearanceSmallPopupMenu=11896;
		public static final int Theme_textColorAlertDialogListItem=11897;
		public static final int Theme_textColorSearchUrl=11898;
		public static final int Theme_toolbarNavigationButtonStyle=11899;
		public static final int Theme_toolbarStyle=11900;
		public static final int Theme_windowActionBar=11901;
		public static final int Theme_windowActionBarOverlay=11902;
		public static final int Theme_windowActionModeOverlay=11903;
		public static final int Theme_windowFixedHeightMajor=11904;
		public static final int Theme_windowFixedHeightMinor=11905;
		public static final int Theme_windowFixedWidthMajor=11906;
		public static final int Theme_windowFixedWidthMinor=11907;
		public static final int Theme_windowMinWidthMajor=11908;
		public static final int Theme_windowMinWidthMinor=11909;
		public static final int Theme_windowNoTitle=11910;
		/**
		 * ThemeEnforcement_ holds 3 fields, 11911–11913. Toolbar_ starts at 11914.
		 */
		public static final int ThemeEnforcement_android_textAppearance=11911;
		public static final int ThemeEnforcement_enforceMaterialTheme=11912;
		public static final int ThemeEnforcement_enforceTextAppearance=11913;
		/**
		 * Toolbar_ holds 30 fields, 11914–11943. titleMargin (11936) comes before
		 * titleMarginBottom and the other side-specific names, and titleMargins (11941) comes
		 * after titleMarginTop (11940).
		 */
		public static final int Toolbar_android_gravity=11914;
		public static final int Toolbar_android_minHeight=11915;
		public static final int Toolbar_buttonGravity=11916;
		public static final int Toolbar_collapseContentDescription=11917;
		public static final int Toolbar_collapseIcon=11918;
		public static final int Toolbar_contentInsetEnd=11919;
		public static final int Toolbar_contentInsetEndWithActions=11920;
		public static final int Toolbar_contentInsetLeft=11921;
		public static final int Toolbar_contentInsetRight=11922;
		public static final int Toolbar_contentInsetStart=11923;
		public static final int Toolbar_contentInsetStartWithNavigation=11924;
		public static final int Toolbar_logo=11925;
		public static final int Toolbar_logoDescription=11926;
		public static final int Toolbar_maxButtonHeight=11927;
		public static final int Toolbar_menu=11928;
		public static final int Toolbar_navigationContentDescription=11929;
		public static final int Toolbar_navigationIcon=11930;
		public static final int Toolbar_popupTheme=11931;
		public static final int Toolbar_subtitle=11932;
		public static final int Toolbar_subtitleTextAppearance=11933;
		public static final int Toolbar_subtitleTextColor=11934;
		public static final int Toolbar_title=11935;
		public static final int Toolbar_titleMargin=11936;
		public static final int Toolbar_titleMarginBottom=11937;
		public static final int Toolbar_titleMarginEnd=11938;
		public static final int Toolbar_titleMarginStart=11939;
		public static final int Toolbar_titleMarginTop=11940;
		public static final int Toolbar_titleMargins=11941;
		public static final int Toolbar_titleTextAppearance=11942;
		public static final int Toolbar_titleTextColor=11943;
		/**
		 * Tooltip_ holds 7 fields, 11944–11950. Transform_ follows with 11 fields at 11951–11961.
		 */
		public static final int Tooltip_android_layout_margin=11944;
		public static final int Tooltip_android_minHeight=11945;
		public static final int Tooltip_android_minWidth=11946;
		public static final int Tooltip_android_padding=11947;
		public static final int Tooltip_android_text=11948;
		public static final int Tooltip_android_textAppearance=11949;
		public static final int Tooltip_backgroundTint=11950;
		public static final int Transform_android_elevation=11951;
		public static final int Transform_android_rotation=11952;
		public static final int Transform_android_rotationX=11953;
		public static final int Transform_android_rotationY=11954;
		public static final int Transform_android_scaleX=11955;
		public static final int Transform_android_scaleY=11956;
		public static final int Transform_android_transformPivotX=11957;
		public static final int Transform_android_transformPivotY=11958;
		public static final int Transform_android_translationX=11959;
		public static final int Transform_android_translationY=11960;
		public static final int Transform_android_translationZ=11961;
		/**
		 * Transition_ holds 11 fields, 11962–11972. Transition_pathMotionArc (11969) is distinct
		 * from Motion_pathMotionArc (11356) and KeyPosition_pathMotionArc (11027).
		 */
		public static final int Transition_android_id=11962;
		public static final int Transition_autoTransition=11963;
		public static final int Transition_constraintSetEnd=11964;
		public static final int Transition_constraintSetStart=11965;
		public static final int Transition_duration=11966;
		public static final int Transition_layoutDuringTransition=11967;
		public static final int Transition_motionInterpolator=11968;
		public static final int Transition_pathMotionArc=11969;
		public static final int Transition_staggered=11970;
		public static final int Transition_transitionDisable=11971;
		public static final int Transition_transitionFlags=11972;
		/**
		 * Variant_ holds 5 fields, 11973–11977. View_ follows at 11978.
		 */
		public static final int Variant_constraints=11973;
		public static final int Variant_region_heightLessThan=11974;
		public static final int Variant_region_heightMoreThan=11975;
		public static final int Variant_region_widthLessThan=11976;
		public static final int Variant_region_widthMoreThan=11977;
		/**
		 * View_ holds 5 fields, 11978–11982. android_theme (11979) and theme (11982) are two
		 * distinct entries.
		 */
		public static final int View_android_focusable=11978;
		public static final int View_android_theme=11979;
		public static final int View_paddingEnd=11980;
		public static final int View_paddingStart=11981;
		public static final int View_theme=11982;
		/**
		 * ViewBackgroundHelper_ takes 11983–11985, ViewPager2_ is 11986 and ViewStubCompat_ takes
		 * 11987–11989.
		 */
		public static final int ViewBackgroundHelper_android_background=11983;
		public static final int ViewBackgroundHelper_backgroundTint=11984;
		public static final int ViewBackgroundHelper_backgroundTintMode=11985;
		public static final int ViewPager2_android_orientation=11986;
		public static final int ViewStubCompat_android_id=11987;
		public static final int ViewStubCompat_android_inflatedId=11988;
		public static final int ViewStubCompat_android_layout=11989;
		/**
		 * WalletFragmentOptions_ holds 4 fields, 11990–11993. WalletFragmentStyle_ follows with 11
		 * fields, 11994–12004.
		 */
		public static final int WalletFragmentOptions_appTheme=11990;
		public static final int WalletFragmentOptions_environment=11991;
		public static final int WalletFragmentOptions_fragmentMode=11992;
		public static final int WalletFragmentOptions_fragmentStyle=11993;
		public static final int WalletFragmentStyle_buyButtonAppearance=11994;
		public static final int WalletFragmentStyle_buyButtonHeight=11995;
		public static final int WalletFragmentStyle_buyButtonText=11996;
		public static final int WalletFragmentStyle_buyButtonWidth=11997;
		public static final int WalletFragmentStyle_maskedWalletDetailsBackground=11998;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground=11999;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance=12000;
		public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance=12001;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType=12002;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor=12003;
		public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance=12004;
		/**
		 * XBanner_ holds 32 fields, 12005–12036. XBanner_AutoPlayTime (12005) comes before
		 * android_scaleType (12006) because uppercase 'A' (65) is less than lowercase 'a' (97).
		 */
		public static final int XBanner_AutoPlayTime=12005;
		public static final int XBanner_android_scaleType=12006;
		public static final int XBanner_bannerBottomMargin=12007;
		public static final int XBanner_clipChildrenLeftMargin=12008;
		public static final int XBanner_clipChildrenRightMargin=12009;
		public static final int XBanner_clipChildrenTopBottomMargin=12010;
		public static final int XBanner_indicatorDrawable=12011;
		public static final int XBanner_isAutoPlay=12012;
		public static final int XBanner_isClipChildrenMode=12013;
		public static final int XBanner_isClipChildrenModeLessThree=12014;
		public static final int XBanner_isHandLoop=12015;
		public static final int XBanner_isShowIndicatorOnlyOne=12016;
		public static final int XBanner_isShowNumberIndicator=12017;
		public static final int XBanner_isShowTips=12018;
		public static final int XBanner_isTipsMarquee=12019;
		public static final int XBanner_numberIndicatorBacgroud=12020;
		public static final int XBanner_pageChangeDuration=12021;
		public static final int XBanner_placeholderDrawable=12022;
		public static final int XBanner_pointContainerLeftRightPadding=12023;
		public static final int XBanner_pointContainerPosition=12024;
		public static final int XBanner_pointLeftRightPadding=12025;
		public static final int XBanner_pointNormal=12026;
		public static final int XBanner_pointSelect=12027;
		public static final int XBanner_pointTopBottomPadding=12028;
		public static final int XBanner_pointsContainerBackground=12029;
		public static final int XBanner_pointsPosition=12030;
		public static final int XBanner_pointsVisibility=12031;
		public static final int XBanner_showIndicatorInCenter=12032;
		public static final int XBanner_tipTextColor=12033;
		public static final int XBanner_tipTextSize=12034;
		public static final int XBanner_viewPagerClipChildren=12035;
		public static final int XBanner_viewpagerMargin=12036;
		/**
		 * The groups with lowercase names come after every uppercase group. This one, at 12037,
		 * directly follows XBanner_viewpagerMargin at 12036.
		 */
		public static final int dragview__dragview_content=12037;
		/**
		 * pickerview_ holds 7 fields, 12038–12044, one per wheelview_ suffix.
		 */
		public static final int pickerview_wheelview_dividerColor=12038;
		public static final int pickerview_wheelview_dividerWidth=12039;
		public static final int pickerview_wheelview_gravity=12040;
		public static final int pickerview_wheelview_lineSpacingMultiplier=12041;
		public static final int pickerview_wheelview_textColorCenter=12042;
		public static final int pickerview_wheelview_textColorOut=12043;
		public static final int pickerview_wheelview_textSize=12044;
		/**
		 * superslim_ holds 8 fields, 12045–12052. 12052 is the highest styleable value, and the id
		 * class continues at 12053.
		 */
		public static final int superslim_GridSLM_slm_grid_columnWidth=12045;
		public static final int superslim_GridSLM_slm_grid_numColumns=12046;
		public static final int superslim_LayoutManager_slm_headerDisplay=12047;
		public static final int superslim_LayoutManager_slm_isHeader=12048;
		public static final int superslim_LayoutManager_slm_section_firstPosition=12049;
		public static final int superslim_LayoutManager_slm_section_headerMarginEnd=12050;
		public static final int superslim_LayoutManager_slm_section_headerMarginStart=12051;
		public static final int superslim_LayoutManager_slm_section_sectionManager=12052;
  }
	/**
	 * style values form two runs, 9204–9230 and 9796–10026. In this class values follow the
	 * character order of the names rather than declaration order, so the numbers are not sorted
	 * top to bottom.
	 */
	public final static class style {
		/**
		 * The first run, 9204–9230, has 27 fields. Each declared line adds one.
		 */
		public static final int ActionBar_Transparent_TMessages_Item=9204;
		public static final int ActionBar_Transparent_TMessages_Start=9205;
		public static final int ActionBar_Transparent_TMessages_Start_TitleTextStyle=9206;
		public static final int ActivityTranslucent=9207;
		public static final int AlertDialog_AppCompat=9208;
		public static final int AlertDialog_AppCompat_Light=9209;
		public static final int AndroidThemeColorAccentYellow=9210;
		public static final int AnimationActivity=9211;
		public static final int Animation_AppCompat_Dialog=9212;
		public static final int Animation_AppCompat_DropDownUp=9213;
		public static final int Animation_AppCompat_Tooltip=9214;
		public static final int Animation_Design_BottomSheetDialog=9215;
		public static final int Animation_Dialog=9216;
		public static final int Animation_MaterialComponents_BottomSheetDialog=9217;
		public static final int AppDropDownListViewStyle=9218;
		public static final int AppTheme=9219;
		public static final int AppThemeNoActionBar=9220;
		/**
		 * Base_ names take 9221–9230 and come after AppThemeNoActionBar (9220) because 'A' (65) is
		 * less than 'B' (66).
		 */
		public static final int Base_AlertDialog_AppCompat=9221;
		public static final int Base_AlertDialog_AppCompat_Light=9222;
		public static final int Base_Animation_AppCompat_Dialog=9223;
		public static final int Base_Animation_AppCompat_DropDownUp=9224;
		public static final int Base_Animation_AppCompat_Tooltip=9225;
		public static final int Base_CardView=9226;
		public static final int Base_DialogWindowTitleBackground_AppCompat=9227;
		public static final int Base_DialogWindowTitle_AppCompat=9228;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=9229;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=9230;


		/**
		 * Theme_audioDialog is declared first in its run but holds 9804. Lowercase 'a' (97) sorts
		 * after 'S' (83) and 'T' (84), so it falls between Theme_TMessages_Start (9803) and
		 * ToolBarMenuTextStyle (9805).
		 */
		public static final int Theme_audioDialog = 9804;
		/**
		 * Theme_Slider, at 9796, is the smallest value in this run even though it is declared
		 * second.
		 */
		public static final int Theme_Slider = 9796;
		public static final int Theme_TMessages = 9797;
		public static final int Theme_TMessages_BorderLessButton = 9798;
		public static final int Theme_TMessages_Dialog_Alert = 9799;
		public static final int Theme_TMessages_EditText = 9800;
		public static final int Theme_TMessages_ListView = 9801;
		public static final int Theme_TMessages_PopupNotification = 9802;
		public static final int Theme_TMessages_Start = 9803;
		public static final int ToolBarMenuTextStyle = 9805;
		public static final int ToolBarTheme = 9806;
		public static final int ToolBarTitleTextAppearance = 9807;
		public static final int TransparentBGDialog = 9808;
		public static final int TransparentBottomDialog = 9809;
		public static final int TransparentDialog = 9810;
		public static final int TransparentDialogNoAnimation = 9811;
		public static final int TransparentDialogNotDimAmount = 9812;
		public static final int TransparentUpdateDialog = 9813;
		public static final int WalletFragmentDefaultButtonTextAppearance = 9814;
		public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 9815;
		public static final int WalletFragmentDefaultDetailsTextAppearance = 9816;
		public static final int WalletFragmentDefaultStyle = 9817;
		/**
		 * The Widget_AppCompat_ names take 9818–9890. Within them, the Light_ variants (9844–9865)
		 * sort after ImageButton (9843) because 'L' is greater than 'I'.
		 */
		public static final int Widget_AppCompat_ActionBar = 9818;
		public static final int Widget_AppCompat_ActionBar_Solid = 9819;
		public static final int Widget_AppCompat_ActionBar_TabBar = 9820;
		public static final int Widget_AppCompat_ActionBar_TabText = 9821;
		public static final int Widget_AppCompat_ActionBar_TabView = 9822;
		public static final int Widget_AppCompat_ActionButton = 9823;
		public static final int Widget_AppCompat_ActionButton_CloseMode = 9824;
		public static final int Widget_AppCompat_ActionButton_Overflow = 9825;
		public static final int Widget_AppCompat_ActionMode = 9826;
		public static final int Widget_AppCompat_ActivityChooserView = 9827;
		public static final int Widget_AppCompat_AutoCompleteTextView = 9828;
		/**
		 * Widget_AppCompat_Button is 9829, but its Button_ variants take 9832–9836. The ButtonBar
		 * entries declared below hold 9830–9831 because 'B' (66) is less than '_' (95).
		 */
		public static final int Widget_AppCompat_Button = 9829;
		public static final int Widget_AppCompat_Button_Borderless = 9832;
		public static final int Widget_AppCompat_Button_Borderless_Colored = 9833;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 9834;
		public static final int Widget_AppCompat_Button_Colored = 9835;
		public static final int Widget_AppCompat_Button_Small = 9836;
		/**
		 * These two fields hold 9830 and 9831, lower than the five Button_ fields declared above
		 * them.
		 */
		public static final int Widget_AppCompat_ButtonBar = 9830;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 9831;
		/**
		 * From here the values again rise by one per line, starting at 9837 and running to 10026.
		 */
		public static final int Widget_AppCompat_CompoundButton_CheckBox = 9837;
		public static final int Widget_AppCompat_CompoundButton_RadioButton = 9838;
		public static final int Widget_AppCompat_CompoundButton_Switch = 9839;
		public static final int Widget_AppCompat_DrawerArrowToggle = 9840;
		public static final int Widget_AppCompat_DropDownItem_Spinner = 9841;
		public static final int Widget_AppCompat_EditText = 9842;
		public static final int Widget_AppCompat_ImageButton = 9843;
		public static final int Widget_AppCompat_Light_ActionBar = 9844;
		public static final int Widget_AppCompat_Light_ActionBar_Solid = 9845;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 9846;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 9847;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 9848;
		public static final int Widget_AppCompat_Light_ActionBar_TabText = 9849;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 9850;
		public static final int Widget_AppCompat_Light_ActionBar_TabView = 9851;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 9852;
		public static final int Widget_AppCompat_Light_ActionButton = 9853;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 9854;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 9855;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 9856;
		public static final int Widget_AppCompat_Light_ActivityChooserView = 9857;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 9858;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 9859;
		public static final int Widget_AppCompat_Light_ListPopupWindow = 9860;
		public static final int Widget_AppCompat_Light_ListView_DropDown = 9861;
		public static final int Widget_AppCompat_Light_PopupMenu = 9862;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 9863;
		public static final int Widget_AppCompat_Light_SearchView = 9864;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 9865;
		public static final int Widget_AppCompat_ListMenuView = 9866;
		public static final int Widget_AppCompat_ListPopupWindow = 9867;
		public static final int Widget_AppCompat_ListView = 9868;
		public static final int Widget_AppCompat_ListView_DropDown = 9869;
		public static final int Widget_AppCompat_ListView_Menu = 9870;
		public static final int Widget_AppCompat_PopupMenu = 9871;
		public static final int Widget_AppCompat_PopupMenu_Overflow = 9872;
		public static final int Widget_AppCompat_PopupWindow = 9873;
		public static final int Widget_AppCompat_ProgressBar = 9874;
		public static final int Widget_AppCompat_ProgressBar_Horizontal = 9875;
		public static final int Widget_AppCompat_RatingBar = 9876;
		public static final int Widget_AppCompat_RatingBar_Indicator = 9877;
		public static final int Widget_AppCompat_RatingBar_Small = 9878;
		public static final int Widget_AppCompat_SearchView = 9879;
		public static final int Widget_AppCompat_SearchView_ActionBar = 9880;
		public static final int Widget_AppCompat_SeekBar = 9881;
		public static final int Widget_AppCompat_SeekBar_Discrete = 9882;
		public static final int Widget_AppCompat_Spinner = 9883;
		public static final int Widget_AppCompat_Spinner_DropDown = 9884;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 9885;
		public static final int Widget_AppCompat_Spinner_Underlined = 9886;
		public static final int Widget_AppCompat_TextView = 9887;
		public static final int Widget_AppCompat_TextView_SpinnerItem = 9888;
		public static final int Widget_AppCompat_Toolbar = 9889;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 9890;
		public static final int Widget_Compat_NotificationActionContainer = 9891;
		public static final int Widget_Compat_NotificationActionText = 9892;
		public static final int Widget_Design_AppBarLayout = 9893;
		public static final int Widget_Design_BottomNavigationView = 9894;
		public static final int Widget_Design_BottomSheet_Modal = 9895;
		public static final int Widget_Design_CollapsingToolbar = 9896;
		public static final int Widget_Design_FloatingActionButton = 9897;
		public static final int Widget_Design_NavigationView = 9898;
		public static final int Widget_Design_ScrimInsetsFrameLayout = 9899;
		public static final int Widget_Design_Snackbar = 9900;
		public static final int Widget_Design_TabLayout = 9901;
		public static final int Widget_Design_TextInputEditText = 9902;
		public static final int Widget_Design_TextInputLayout = 9903;
		/**
		 * The Widget_MaterialComponents_ names take 9904–10014. Names that share a stem are
		 * numbered by character order: Button_Icon (9925) comes before Button_OutlinedButton
		 * (9926).
		 */
		public static final int Widget_MaterialComponents_ActionBar_Primary = 9904;
		public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 9905;
		public static final int Widget_MaterialComponents_ActionBar_Solid = 9906;
		public static final int Widget_MaterialComponents_ActionBar_Surface = 9907;
		public static final int Widget_MaterialComponents_AppBarLayout_Primary = 9908;
		public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 9909;
		public static final int Widget_MaterialComponents_AppBarLayout_Surface = 9910;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 9911;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 9912;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 9913;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 9914;
		public static final int Widget_MaterialComponents_Badge = 9915;
		public static final int Widget_MaterialComponents_BottomAppBar = 9916;
		public static final int Widget_MaterialComponents_BottomAppBar_Colored = 9917;
		public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 9918;
		public static final int Widget_MaterialComponents_BottomNavigationView = 9919;
		public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 9920;
		public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 9921;
		public static final int Widget_MaterialComponents_BottomSheet = 9922;
		public static final int Widget_MaterialComponents_BottomSheet_Modal = 9923;
		public static final int Widget_MaterialComponents_Button = 9924;
		public static final int Widget_MaterialComponents_Button_Icon = 9925;
		public static final int Widget_MaterialComponents_Button_OutlinedButton = 9926;
		public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 9927;
		public static final int Widget_MaterialComponents_Button_TextButton = 9928;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 9929;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 9930;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 9931;
		public static final int Widget_MaterialComponents_Button_TextButton_Icon = 9932;
		public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 9933;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton = 9934;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 9935;
		public static final int Widget_MaterialComponents_CardView = 9936;
		public static final int Widget_MaterialComponents_CheckedTextView = 9937;
		public static final int Widget_MaterialComponents_ChipGroup = 9938;
		public static final int Widget_MaterialComponents_Chip_Action = 9939;
		public static final int Widget_MaterialComponents_Chip_Choice = 9940;
		public static final int Widget_MaterialComponents_Chip_Entry = 9941;
		public static final int Widget_MaterialComponents_Chip_Filter = 9942;
		public static final int Widget_MaterialComponents_CircularProgressIndicator = 9943;
		public static final int Widget_MaterialComponents_CollapsingToolbar = 9944;
		public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 9945;
		public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 9946;
		public static final int Widget_MaterialComponents_CompoundButton_Switch = 9947;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 9948;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 9949;
		public static final int Widget_MaterialComponents_FloatingActionButton = 9950;
		public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 9951;
		public static final int Widget_MaterialComponents_LinearProgressIndicator = 9952;
		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 9953;
		public static final int Widget_MaterialComponents_MaterialCalendar = 9954;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day = 9955;
		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 9956;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 9957;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 9958;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 9959;
		public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 9960;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 9961;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 9962;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 9963;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 9964;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 9965;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 9966;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 9967;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 9968;
		public static final int Widget_MaterialComponents_MaterialCalendar_Item = 9969;
		public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 9970;
		public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 9971;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year = 9972;
		public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 9973;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 9974;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 9975;
		public static final int Widget_MaterialComponents_NavigationView = 9976;
		public static final int Widget_MaterialComponents_PopupMenu = 9977;
		public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 9978;
		public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 9979;
		public static final int Widget_MaterialComponents_PopupMenu_Overflow = 9980;
		public static final int Widget_MaterialComponents_ProgressIndicator = 9981;
		public static final int Widget_MaterialComponents_ShapeableImageView = 9982;
		public static final int Widget_MaterialComponents_Slider = 9983;
		public static final int Widget_MaterialComponents_Snackbar = 9984;
		public static final int Widget_MaterialComponents_Snackbar_FullWidth = 9985;
		public static final int Widget_MaterialComponents_Snackbar_TextView = 9986;
		public static final int Widget_MaterialComponents_TabLayout = 9987;
		public static final int Widget_MaterialComponents_TabLayout_Colored = 9988;
		public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 9989;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 9990;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 9991;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 9992;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 9993;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 9994;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 9995;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 9996;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 9997;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 9998;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 9999;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 10000;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 10001;
		public static final int Widget_MaterialComponents_TextView = 10002;
		public static final int Widget_MaterialComponents_TimePicker = 10003;
		public static final int Widget_MaterialComponents_TimePicker_Button = 10004;
		public static final int Widget_MaterialComponents_TimePicker_Clock = 10005;
		public static final int Widget_MaterialComponents_TimePicker_Display = 10006;
		public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 10007;
		public static final int Widget_MaterialComponents_TimePicker_ImageButton = 10008;
		public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 10009;
		public static final int Widget_MaterialComponents_Toolbar = 10010;
		public static final int Widget_MaterialComponents_Toolbar_Primary = 10011;
		public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 10012;
		public static final int Widget_MaterialComponents_Toolbar_Surface = 10013;
		public static final int Widget_MaterialComponents_Tooltip = 10014;
		public static final int Widget_Support_CoordinatorLayout = 10015;
		/**
		 * This name begins with '_' (95), which sorts after every uppercase letter and before
		 * every lowercase one. It therefore takes 10016, between Widget_Support_CoordinatorLayout
		 * (10015) and black_text_dialog_style (10017).
		 */
		public static final int _XPopup_TransparentDialog = 10016;
		public static final int black_text_dialog_style = 10017;
		public static final int circleStyle = 10018;
		public static final int custom_dialog2 = 10019;
		public static final int picker_view_scale_anim = 10020;
		public static final int picker_view_slide_anim = 10021;
		/**
		 * The numbered variants sort as text, not as numbers: roundedCornerImageStyle12 (10023)
		 * comes before roundedCornerImageStyle8 (10024) because '1' is less than '8'.
		 */
		public static final int roundedCornerImageStyle = 10022;
		public static final int roundedCornerImageStyle12 = 10023;
		public static final int roundedCornerImageStyle8 = 10024;
		public static final int share_dialog_style = 10025;
		/**
		 * 10026 is the highest style value. It stays below the string and styleable bands.
		 */
		public static final int upsdkDlDialog = 10026;
  }
	/**
	 * string holds 102 fields, 7904–8005. Values rise by one per line, and the names are in
	 * case-sensitive character order.
	 */
	public static final class string {


		public static final int About = 7904;
		public static final int AccountBaned = 7905;
		public static final int AccountFrozen = 7906;
		/**
		 * Account_Locked (7908) comes after AccountInexist (7907) because 'I' (73) is less than
		 * '_' (95). It comes before Add (7909) because 'c' is less than 'd'.
		 */
		public static final int AccountInexist = 7907;
		public static final int Account_Locked = 7908;
		public static final int Add = 7909;
		public static final int AddAdmin = 7910;
		public static final int AddContact = 7911;
		public static final int AddContacts = 7912;
		public static final int AddFriendFail = 7913;
		public static final int AddFriendSearchTips = 7914;
		public static final int AddFriendSuccess = 7915;
		public static final int AddFriends = 7916;
		public static final int AddFromPhone = 7917;
		public static final int AddGroupAdminFail = 7918;
		public static final int AddGroupMemberFail = 7919;
		public static final int AddMeWay = 7920;
		public static final int AddMeWayCloseTip = 7921;
		public static final int AddMember = 7922;
		/**
		 * The four AddMemberTips names are numbered alphabetically (One 7923, Sharing 7924, Three
		 * 7925, Two 7926), not by the number words in their names.
		 */
		public static final int AddMemberTipsOne = 7923;
		public static final int AddMemberTipsSharing = 7924;
		public static final int AddMemberTipsThree = 7925;
		public static final int AddMemberTipsTwo = 7926;
		public static final int AddedExpression = 7927;
		public static final int Admin = 7928;
		public static final int AdminOpenGroupAuthFlagTips = 7929;
		public static final int Africa = 7930;
		public static final int Agree = 7931;
		public static final int Agreed = 7932;
		public static final int AliasInGroup = 7933;
		public static final int AliasInGroupTips = 7934;
		public static final int AllMembers = 7935;
		public static final int AllPicture = 7936;
		public static final int AllVideo = 7937;
		public static final int AlreadyCancel = 7938;
		public static final int AlreadyCopy = 7939;
		public static final int AlreadyCopyLink = 7940;
		public static final int AlreadyForbidLoginBySmsFindPwd = 7941;
		public static final int AlreadyForbidLoginBySmsLoginByPwd = 7942;
		public static final int AlreadyReject = 7943;
		public static final int AlreadySetPayPassword = 7944;
		public static final int America = 7945;
		public static final int Answer = 7946;
		public static final int AppAssistant = 7947;
		public static final int AppInvitation = 7948;
		public static final int AppName = 7949;
		public static final int AppNameLite = 7950;
		/**
		 * App_Web (7951) comes after AppNameLite (7950), since 'N' (78) is less than '_' (95). It
		 * comes before ApplyJoinGroupSuffixTips (7952), since '_' is less than 'l' (108).
		 */
		public static final int App_Web = 7951;
		public static final int ApplyJoinGroupSuffixTips = 7952;
		public static final int ApplyJoinGroupTips = 7953;
		public static final int ApplyJoinGroupTipsSharing = 7954;
		public static final int AreYouSureClearHistory = 7955;
		public static final int AreYouSureDeleteAdmin = 7956;
		public static final int AreYouSureDeleteAndExit = 7957;
		public static final int AreYouSureDeleteThisChat = 7958;
		public static final int AreYouSureLogout = 7959;
		public static final int AreYouSureLogoutTitle = 7960;
		public static final int ArrivalAccount = 7961;
		public static final int ArrivalBank = 7962;
		public static final int ArrivalTime = 7963;
		public static final int AssistantAddFriendTips = 7964;
		public static final int AssistantGroupFrozen = 7965;
		public static final int AssistantInstructionTips = 7966;
		public static final int AssistantNewDeviceLoginTips = 7967;
		public static final int AssistantNewFriendTips = 7968;
		public static final int AssistantVoiceCallTips = 7969;
		public static final int AssistantWelcomeTips = 7970;
		public static final int AtReferenceTips = 7971;
		public static final int Audio = 7972;
		public static final int Australia = 7973;
		public static final int AutomaticMatch = 7974;
		public static final int BackThirdApp = 7975;
		public static final int Background = 7976;
		public static final int BalanceWithNum = 7977;
		public static final int BankPhone = 7978;
		public static final int BillCreateGroup = 7979;
		public static final int BlockContact = 7980;
		public static final int BlockFail = 7981;
		public static final int BlockSuccess = 7982;
		public static final int BlockUser = 7983;
		public static final int BlockedList = 7984;
		public static final int BlockedListTips = 7985;
		public static final int BurnAfterReadToggleTips = 7986;
		public static final int BurnAfterReading = 7987;
		public static final int BurnAfterReadingTips = 7988;
		public static final int BurnRightNow = 7989;
		public static final int CacheSettings = 7990;
		public static final int Call = 7991;
		public static final int CallConnecting = 7992;
		public static final int CallWaitingForOther = 7993;
		public static final int Calling = 7994;
		public static final int Camera = 7995;
		public static final int Cancel = 7996;
		public static final int CancelChoose = 7997;
		public static final int CancelGroupAdminTips = 7998;
		public static final int CancelGroupAdminTipsSharing = 7999;
		/**
		 * CancelGroupAdminTipsSharing2 (8000) follows CancelGroupAdminTipsSharing (7999) because a
		 * name that is a prefix of another sorts first.
		 */
		public static final int CancelGroupAdminTipsSharing2 = 8000;
		public static final int ChangePhoneNumber = 8001;
		public static final int ChangePhoneNumberTip = 8002;
		public static final int ChatBackground = 8003;
		public static final int ChatFileEmptyTips = 8004;
		/**
		 * 8005 is the last string value.
		 */
		public static final int ChatFileImageDownloadFail = 8005;
  }
    /**
     * id values form five runs that do not overlap: 5237–5308, 5837–6311, 7266–7306, 12053–12061
     * and 12300–12313. Any two of these fields can appear as case labels in one switch without a
     * duplicate-label error.
     */
    public static final class id {

        /**
         * The trailing hex note is the same value as the decimal: 0x1475 is 1·4096 + 4·256 + 7·16
         * + 5, which is 5237. If a value is edited without its note, the two will disagree.
         */
        public static final int ALT = 5237; // 0x1475
        public static final int BOTTOM = 5238; // 0x1476
        public static final int BOTTOM_END = 5239; // 0x1477
        public static final int BOTTOM_START = 5240; // 0x1478
        public static final int CENTER = 5241; // 0x1479
        public static final int CTRL = 5242; // 0x147a
        /**
         * CropOverlayView (5243) comes after CTRL (5242) because 'T' (84) is less than 'r' (114).
         */
        public static final int CropOverlayView = 5243; // 0x147b
        public static final int CropProgressBar = 5244; // 0x147c
        public static final int Emoji_GridView = 5245; // 0x147d
        public static final int FUNCTION = 5246; // 0x147e
        public static final int ImageView_image = 5247; // 0x147f
        public static final int LEFT = 5248; // 0x1480
        public static final int META = 5249; // 0x1481
        public static final int NO_DEBUG = 5250; // 0x1482
        public static final int RIGHT = 5251; // 0x1483
        public static final int SHIFT = 5252; // 0x1484
        public static final int SHOW_ALL = 5253; // 0x1485
        public static final int SHOW_PATH = 5254; // 0x1486
        public static final int SHOW_PROGRESS = 5255; // 0x1487
        public static final int SYM = 5256; // 0x1488
        public static final int TOP = 5257; // 0x1489
        public static final int TOP_END = 5258; // 0x148a
        public static final int TOP_START = 5259; // 0x148b
        /**
         * The lowercase names start at 5260, after every all-caps name (ALT to TOP_START,
         * 5237–5259), because lowercase letters sort after uppercase ones.
         */
        public static final int accelerate = 5260; // 0x148c
        public static final int accessibility_action_clickable_span = 5261; // 0x148d
        public static final int accessibility_custom_action_0 = 5262; // 0x148e
        public static final int accessibility_custom_action_1 = 5263; // 0x148f
        /**
         * Numeric suffixes sort as text: accessibility_custom_action_10 (5264) follows _1 (5263),
         * and _2 only appears at 5274, after _10 to _19.
         */
        public static final int accessibility_custom_action_10 = 5264; // 0x1490
        public static final int accessibility_custom_action_11 = 5265; // 0x1491
        public static final int accessibility_custom_action_12 = 5266; // 0x1492
        public static final int accessibility_custom_action_13 = 5267; // 0x1493
        public static final int accessibility_custom_action_14 = 5268; // 0x1494
        public static final int accessibility_custom_action_15 = 5269; // 0x1495
        public static final int accessibility_custom_action_16 = 5270; // 0x1496
        public static final int accessibility_custom_action_17 = 5271; // 0x1497
        public static final int accessibility_custom_action_18 = 5272; // 0x1498
        public static final int accessibility_custom_action_19 = 5273; // 0x1499
        /**
         * accessibility_custom_action_2 is 5274. It comes after _19 (5273) and before _20 (5275).
         */
        public static final int accessibility_custom_action_2 = 5274; // 0x149a
        public static final int accessibility_custom_action_20 = 5275; // 0x149b
        public static final int accessibility_custom_action_21 = 5276; // 0x149c
        public static final int accessibility_custom_action_22 = 5277; // 0x149d
        public static final int accessibility_custom_action_23 = 5278; // 0x149e
        public static final int accessibility_custom_action_24 = 5279; // 0x149f
        public static final int accessibility_custom_action_25 = 5280; // 0x14a0
        public static final int accessibility_custom_action_26 = 5281; // 0x14a1
        public static final int accessibility_custom_action_27 = 5282; // 0x14a2
        public static final int accessibility_custom_action_28 = 5283; // 0x14a3
        public static final int accessibility_custom_action_29 = 5284; // 0x14a4
        public static final int accessibility_custom_action_3 = 5285; // 0x14a5
        public static final int accessibility_custom_action_30 = 5286; // 0x14a6
        public static final int accessibility_custom_action_31 = 5287; // 0x14a7
        public static final int accessibility_custom_action_4 = 5288; // 0x14a8
        public static final int accessibility_custom_action_5 = 5289; // 0x14a9
        public static final int accessibility_custom_action_6 = 5290; // 0x14aa
        public static final int accessibility_custom_action_7 = 5291; // 0x14ab
        public static final int accessibility_custom_action_8 = 5292; // 0x14ac
        public static final int accessibility_custom_action_9 = 5293; // 0x14ad
        public static final int action = 5294; // 0x14ae
        public static final int action0 = 5295; // 0x14af
        public static final int action_bar = 5296; // 0x14b0
        public static final int action_bar_activity_content = 5297; // 0x14b1
        public static final int action_bar_container = 5298; // 0x14b2
        public static final int action_bar_root = 5299; // 0x14b3
        public static final int action_bar_spinner = 5300; // 0x14b4
        public static final int action_bar_subtitle = 5301; // 0x14b5
        public static final int action_bar_title = 5302; // 0x14b6
        public static final int action_container = 5303; // 0x14b7
        public static final int action_context_bar = 5304; // 0x14b8
        public static final int action_divider = 5305; // 0x14b9
        public static final int action_image = 5306; // 0x14ba
        public static final int action_menu_divider = 5307; // 0x14bb
        /**
         * 5308 (0x14bc) ends the first id run. The next declared id value is 5837, so the values
         * are not one contiguous block and cannot be derived from one another by a fixed offset.
         */
        public static final int action_menu_presenter = 5308; // 0x14bc
	


		/**
		 * The second id run starts here at 5837 and rises by one per field to 6311. The blank
		 * lines between fields do not affect the values.
		 */
		public final static int img_mall_main_happy=5837;
		public final static int img_mall_main_play=5838;
		public final static int img_msg_state=5839;
		public final static int img_mute=5840;
		public final static int img_oncall_icon=5841;
		public final static int img_order_con_add=5842;
		public final static int img_order_con_goods_icon=5843;

		public final static int img_order_con_minus=5844;
		public final static int img_order_con_pay_alipay=5845;
		public final static int img_order_con_pay_tickets=5846;
		public final static int img_order_con_pay_wx=5847;
		public final static int img_order_detail_cargo=5848;
		public final static int img_order_detail_goods_icon=5849;
		public final static int img_order_detail_state=5850;
		public final static int img_preview_bg=5851;
		public final static int img_publicplatform_content=5852;

		public final static int img_reject=5853;
		public final static int img_search_del=5854;
		public final static int img_search_icon=5855;
		public final static int img_share=5856;
		public final static int img_shutdown=5857;
		public final static int img_user_img=5858;
		public final static int immersion_fits_layout_overlap=5859;
		public final static int immersion_navigation_bar_view=5860;
		public final static int immersion_status_bar_view=5861;

		public final static int index_entity_types=5862;
		public final static int indicator=5863;
		public final static int info=5864;
		public final static int inline=5865;
		public final static int inputbox_emoji=5866;
		public final static int instant_message=5867;
		public final static int intent_action=5868;
		public final static int intent_activity=5869;
		public final static int intent_data=5870;

		public final static int intent_data_id=5871;
		public final static int intent_extra_data=5872;
		public final static int invisible=5873;
		public final static int invite_bar=5874;
		public final static int invite_contact_stickyList=5875;
		public final static int inward=5876;
		public final static int italic=5877;
		public final static int item_address_del=5878;
		public final static int item_address_detail=5879;

		public final static int item_address_edit=5880;
		public final static int item_address_name=5881;
		public final static int item_address_phone=5882;
		public final static int item_list=5883;
		public final static int item_local_img=5884;
		public final static int item_mall_goods_icon=5885;
		public final static int item_mall_goods_layout=5886;
		public final static int item_mall_goods_name=5887;
		public final static int item_mall_goods_num=5888;

		public final static int item_mall_goods_price=5889;
		public final static int item_notify_order_tv_key=5890;
		public final static int item_notify_order_tv_value=5891;
		public final static int item_order_empty=5892;
		public final static int item_order_icon=5893;
		public final static int item_order_name=5894;
		public final static int item_order_num=5895;
		public final static int item_order_pay=5896;
		public final static int item_order_price=5897;

		public final static int item_order_sell=5898;
		public final static int item_order_state=5899;
		public final static int item_touch_helper_previous_elevation=5900;
		/**
		 * A two-letter name sorts before longer names with the same start, so it takes 5901, just
		 * before iv_about_notify at 5902.
		 */
		public final static int iv=5901;
		public final static int iv_about_notify=5902;
		public final static int iv_allmember_clear=5903;
		public final static int iv_assistant_info_avatar=5904;
		public final static int iv_authlogin_appicon=5905;
		public final static int iv_background=5906;

		public final static int iv_btn=5907;
		public final static int iv_cell_chat_group_invitation_avatar=5908;
		public final static int iv_cell_chat_stranger_avatar=5909;
		public final static int iv_cell_group_contact_avatar=5910;
		public final static int iv_cell_pay_choice_item_icon=5911;
		public final static int iv_cell_reference_msg_close=5912;
		public final static int iv_chat_audio_icon=5913;
		public final static int iv_chat_contact_avatar=5914;
		public final static int iv_chat_contact_gender=5915;

		public final static int iv_chat_file_icon=5916;
		public final static int iv_chat_image_image=5917;
		public final static int iv_chat_location_image=5918;
		public final static int iv_chat_redpacket_icon=5919;
		public final static int iv_chat_reply_contact_gender=5920;
		public final static int iv_chat_reply_contact_photo=5921;
		public final static int iv_chat_reply_file_photo=5922;
		public final static int iv_chat_reply_image_photo=5923;
		public final static int iv_chat_reply_link_photo=5924;

		public final static int iv_chat_reply_location_photo=5925;
		public final static int iv_chat_reply_video_photo=5926;
		public final static int iv_chat_video_image=5927;
		public final static int iv_chat_voice_video_icon=5928;
		public final static int iv_chatfile_imgvideo_delete=5929;
		public final static int iv_chatfile_imgvideo_forward=5930;
		public final static int iv_choose_friendconfirm_icon=5931;
		public final static int iv_clear=5932;
		public final static int iv_collection_video_view=5933;

		public final static int iv_contact_select_checked_list_avatar=5934;
		public final static int iv_contact_select_search_icon=5935;
		public final static int iv_cover=5936;
		public final static int iv_dialog_cell_admin=5937;
		public final static int iv_dialog_cell_avatar=5938;
		public final static int iv_dialog_cell_burn_after_read=5939;
		public final static int iv_dialog_cell_group=5940;
		public final static int iv_dialog_cell_group2=5941;
		public final static int iv_dialog_cell_msgstatus=5942;

		public final static int iv_dialog_cell_mute=5943;
		public final static int iv_dialog_forward_confirm_avatar=5944;
		public final static int iv_dialog_forward_confirm_image=5945;
		public final static int iv_dialog_forward_confirm_video=5946;
		public final static int iv_dialog_input_pay_pwd_close=5947;
		public final static int iv_dismiss=5948;
		public final static int iv_dot=5949;
		public final static int iv_emoji=5950;
		public final static int iv_emoji_delete=5951;

		public final static int iv_female=5952;
		public final static int iv_fileinfo_cancel=5953;
		public final static int iv_fileinfo_icon=5954;
		public final static int iv_folder_check=5955;
		public final static int iv_foreground=5956;
		public final static int iv_forgetpwd_resetpwd_avatar=5957;
		public final static int iv_friendconfirm_result_item_avatar=5958;
		public final static int iv_general_notify=5959;
		public final static int iv_groupadmin_list_item_avatar=5960;

		public final static int iv_groupmanage_invitelist_avatar=5961;
		public final static int iv_groupnotice_show_avatar=5962;
		public final static int iv_hide=5963;
		public final static int iv_icon=5964;
		public final static int iv_image=5965;
		public final static int iv_item_avatar_icon=5966;
		public final static int iv_item_chatfile_file_icon=5967;
		public final static int iv_item_chatfile_imgvideo_icon=5968;
		public final static int iv_item_chatfile_imgvideo_image=5969;

		public final static int iv_item_chatrecord_detail_content_common_cover=5970;
		public final static int iv_item_chatrecord_detail_content_common_icon=5971;
		public final static int iv_item_chatrecord_detail_content_image=5972;
		public final static int iv_item_chatrecord_detail_icon=5973;
		public final static int iv_item_choose_friendconfirm_avatar=5974;
		public final static int iv_item_contact_user_avatar=5975;
		public final static int iv_item_msg_detail_group_status_avatar=5976;
		public final static int iv_item_notification_sound_check=5977;
		public final static int iv_item_search_result_avatar=5978;

		public final static int iv_join_group_avatar=5979;
		public final static int iv_line=5980;
		public final static int iv_login_confirm_avatar=5981;
		public final static int iv_male=5982;
		public final static int iv_msg_detail_group_arrive_more=5983;
		public final static int iv_msg_detail_group_read_more=5984;
		public final static int iv_notify=5985;
		public final static int iv_play=5986;

		public final static int iv_qrcode_info_avatar=5987;
		public final static int iv_qrcode_info_qrcode=5988;
		public final static int iv_register_already_avatar=5989;
		public final static int iv_register_info_avatar=5990;
		public final static int iv_rotate_img=5991;
		public final static int iv_save_img=5992;
		public final static int iv_search_dialog_result_more=5993;
		public final static int iv_search_icon=5994;
		public final static int iv_security_notify=5995;

		public final static int iv_share_img=5996;
		public final static int iv_show_other_map=5997;
		public final static int iv_simple_dialog_cell_avatar=5998;
		public final static int iv_table=5999;
		public final static int iv_textcheckcell_icon=6000;
		public final static int iv_textitemcell_arrow=6001;
		public final static int iv_textitemcell_icon=6002;
		public final static int iv_textitemcell_value=6003;
		public final static int iv_thumb=6004;

		public final static int iv_user_profile_icon=6005;
		public final static int iv_userinfo_avatar=6006;
		public final static int iv_video_icon=6007;
		/**
		 * jumpToEnd (6008) comes before jumpToStart (6009), in name order.
		 */
		public final static int jumpToEnd=6008;
		public final static int jumpToStart=6009;
		public final static int keyboard=6010;
		public final static int keyboard_view=6011;
		public final static int labelGroup=6012;
		public final static int labeled=6013;

		public final static int largeLabel=6014;
		public final static int large_icon_uri=6015;
		public final static int lay_down=6016;
		public final static int layout=6017;
		public final static int layout_add=6018;
		public final static int layout_add_friend=6019;
		public final static int layout_address=6020;
		public final static int layout_address_empty=6021;
		public final static int layout_address_view=6022;

		public final static int layout_audio=6023;
		public final static int layout_cell_chat_reply_reference=6024;
		public final static int layout_cell_chat_stranger_tips_add=6025;
		public final static int layout_cell_chat_stranger_tips_block=6026;
		public final static int layout_cell_contact_match_state=6027;
		public final static int layout_chat_basein_container=6028;
		public final static int layout_chat_baseout_container=6029;
		public final static int layout_chat_file_from=6030;

		public final static int layout_chat_reply_audio_content=6031;
		public final static int layout_chat_reply_contact_content=6032;
		public final static int layout_chat_reply_file_content=6033;
		public final static int layout_chat_reply_image_content=6034;
		public final static int layout_chat_reply_link_content=6035;
		public final static int layout_chat_reply_location_content=6036;
		public final static int layout_chat_reply_text_content=6037;
		public final static int layout_chat_reply_video_content=6038;

		public final static int layout_chatdetail_allmember=6039;
		public final static int layout_chatdetail_group_operation=6040;
		public final static int layout_chatfile_container=6041;
		public final static int layout_chatfile_expired=6042;
		public final static int layout_chatfile_imgvideo_option=6043;
		public final static int layout_checkbox=6044;
		public final static int layout_choose_friendconfirm_content=6045;
		public final static int layout_choose_friendconfirm_empty=6046;
		public final static int layout_collection_container=6047;

		public final static int layout_common_search=6048;
		public final static int layout_contact_match_add=6049;
		public final static int layout_contact_select_root=6050;
		public final static int layout_contact_select_selectlist=6051;
		public final static int layout_contact_user_avatar_layout=6052;
		public final static int layout_container=6053;
		public final static int layout_content=6054;
		public final static int layout_country_empty=6055;

		public final static int layout_emoji_tab=6056;
		public final static int layout_fileinfo_downloading=6057;
		public final static int layout_force=6058;
		public final static int layout_forgetpwd_friendconfirm_content=6059;
		public final static int layout_forgetpwd_friendconfirm_list=6060;
		public final static int layout_forgetpwd_friendconfirm_state=6061;
		public final static int layout_forgetpwd_friendconfirm_step=6062;

		public final static int layout_forgetpwd_friendconfirm_tips=6063;
		public final static int layout_forward_lasted=6064;
		public final static int layout_forward_search=6065;
		public final static int layout_fragment_container=6066;
		public final static int layout_game_info=6067;
		public final static int layout_game_seperator=6068;

		public final static int layout_general_upgrade=6069;
		public final static int layout_goods_detail=6070;
		public final static int layout_goods_detail_list=6071;
		public final static int layout_group_chat=6072;
		public final static int layout_group_script_kill=6073;
		public final static int layout_groupadmin_add=6074;
		public final static int layout_groupadmin_list_item_rightmenu=6075;
		public final static int layout_groupmanage_admin=6076;

		public final static int layout_groupmanage_groupverify=6077;
		public final static int layout_groupnotice_show_content=6078;
		public final static int layout_groupnotice_show_empty=6079;
		public final static int layout_handsfree=6080;
		public final static int layout_header=6081;
		public final static int layout_image_send=6082;
		public final static int layout_invite=6083;
		public final static int layout_invite_bottom=6084;
		public final static int layout_invite_header=6085;

		public final static int layout_invite_match=6086;
		public final static int layout_item_chatrecord_detail_content=6087;
		public final static int layout_item_chatrecord_detail_info=6088;
		public final static int layout_item_msg_detail_group_status_all=6089;
		public final static int layout_item_notification_sound=6090;
		public final static int layout_item_search_result_from=6091;
		public final static int layout_link_title=6092;
		public final static int layout_message=6093;

		public final static int layout_mine_edit_pwd=6094;
		public final static int layout_mine_forget_pwd=6095;
		public final static int layout_mine_macau=6096;
		public final static int layout_mine_set_pwd=6097;
		public final static int layout_mine_trade=6098;
		public final static int layout_money_notification_content=6099;
		public final static int layout_money_notification_five=6100;
		public final static int layout_money_notification_four=6101;

		public final static int layout_money_notification_one=6102;
		public final static int layout_money_notification_price=6103;
		public final static int layout_money_notification_three=6104;
		public final static int layout_money_notification_two=6105;
		public final static int layout_more=6106;
		public final static int layout_msg_detail_group_arrive_more=6107;
		public final static int layout_msg_detail_group_read_more=6108;
		public final static int layout_mute=6109;

		public final static int layout_newchat=6110;
		public final static int layout_notification_sound_detail=6111;
		public final static int layout_order_address=6112;
		public final static int layout_order_con_alipay=6113;
		public final static int layout_order_con_tickets=6114;
		public final static int layout_order_con_wx=6115;
		public final static int layout_order_detail=6116;
		public final static int layout_order_detail_address=6117;

		public final static int layout_order_detail_express=6118;
		public final static int layout_order_list=6119;
		public final static int layout_panel=6120;
		public final static int layout_permission_contacts=6121;
		/**
		 * layout_phone_1 and layout_phone_2 take 6122 and 6123.
		 */
		public final static int layout_phone_1=6122;
		public final static int layout_phone_2=6123;
		public final static int layout_progress=6124;
		public final static int layout_qrcode_info_disable=6125;

		public final static int layout_refer=6126;
		public final static int layout_reply=6127;
		public final static int layout_root=6128;
		public final static int layout_root_qrcode=6129;
		public final static int layout_scan=6130;
		public final static int layout_scancode=6131;
		public final static int layout_search=6132;
		public final static int layout_search_contact_search=6133;
		public final static int layout_search_dialog_contact_container=6134;

		public final static int layout_search_dialog_groupchat_container=6135;
		public final static int layout_search_dialog_result_container=6136;
		public final static int layout_search_dialog_result_more=6137;
		public final static int layout_search_dialog_searching_none=6138;
		public final static int layout_search_fromphonebook=6139;
		public final static int layout_search_phonepreview=6140;
		public final static int layout_select=6141;
		public final static int layout_systemmsg_notification_checkdetail=6142;

		public final static int layout_tab=6143;
		public final static int layout_user_profile_request=6144;
		public final static int layout_user_profile_request_btns=6145;
		public final static int layout_userinfo_description=6146;
		public final static int layout_userinfo_phone=6147;
		public final static int layout_userinfo_remark=6148;
		public final static int layout_video_close=6149;
		public final static int layout_wave=6150;

		public final static int left=6151;
		public final static int leftToRight=6152;
		public final static int left_title_image=6153;
		public final static int left_title_layout=6154;
		public final static int license=6155;
		public final static int license_activity_scrollview=6156;
		public final static int license_activity_textview=6157;
		public final static int license_list=6158;
		public final static int light=6159;

		public final static int line=6160;
		/**
		 * line1 and line3 are consecutive values, 6161 and 6162.
		 */
		public final static int line1=6161;
		public final static int line3=6162;
		public final static int lineView=6163;
		public final static int line_cell_money_record_detail_item=6164;
		public final static int line_chatfile_file=6165;
		public final static int line_chatfile_imgvideo=6166;
		public final static int line_edit=6167;

		public final static int line_friendconfirm_result_item=6168;
		public final static int line_group_member=6169;
		public final static int line_groupmanage_seperator=6170;
		public final static int line_item_choose_friendconfirm_seperator=6171;
		public final static int line_login_confirm_seperator=6172;
		public final static int line_money_notification_seperator=6173;
		public final static int line_save=6174;
		public final static int line_share=6175;
		public final static int line_user_remark_phone2_seperator=6176;

		public final static int line_userinfo_description_seperator=6177;
		public final static int line_userinfo_phone2_seperator=6178;
		public final static int linear=6179;
		public final static int list=6180;
		public final static int listMode=6181;
		public final static int listView=6182;
		public final static int list_action=6183;
		public final static int list_item=6184;
		public final static int list_package=6185;

		public final static int list_recharge_item=6186;
		public final static int live_stream_indicator=6187;
		public final static int live_stream_seek_bar=6188;
		public final static int ll_collaps=6189;
		public final static int ll_dir=6190;
		public final static int ll_dots=6191;
		public final static int ll_end=6192;
		public final static int ll_publicplatform_content=6193;

		public final static int ll_rootone=6194;
		public final static int ll_top_item_four=6195;
		public final static int ll_top_item_one=6196;
		public final static int ll_top_item_three=6197;
		public final static int ll_top_item_two=6198;
		public final static int ll_tv=6199;
		public final static int loading=6200;
		public final static int loading_indicator=6201;

		public final static int loading_state=6202;
		public final static int local_img_list=6203;
		public final static int logo_only=6204;
		public final static int lottieLoading=6205;
		public final static int lottie_layer_name=6206;
		public final static int lv_about=6207;
		public final static int lv_addmeway_contactcard=6208;
		public final static int lv_addmeway_groupchat=6209;

		public final static int lv_addmeway_phone=6210;
		public final static int lv_addmeway_qrcode=6211;
		public final static int lv_address=6212;
		public final static int lv_choose_friendconfirm_stickyList=6213;
		public final static int lv_collect=6214;
		public final static int lv_collection=6215;
		public final static int lv_common=6216;
		public final static int lv_contact_select_list=6217;
		public final static int lv_contact_stickyList=6218;

		public final static int lv_content=6219;
		public final static int lv_copy_link=6220;
		public final static int lv_country_list=6221;
		public final static int lv_email=6222;
		public final static int lv_empty=6223;
		public final static int lv_female=6224;
		public final static int lv_forbid_sms_code=6225;
		public final static int lv_forget_pwd=6226;
		public final static int lv_forward=6227;

		public final static int lv_gender=6228;
		public final static int lv_groupadmin_list=6229;
		public final static int lv_input=6230;
		public final static int lv_link_body=6231;
		public final static int lv_lock_psd=6232;
		public final static int lv_male=6233;
		public final static int lv_net_switch=6234;
		public final static int lv_nick=6235;
		public final static int lv_nick_email=6236;

		public final static int lv_notify=6237;
		public final static int lv_onlinestatus=6238;
		public final static int lv_open_browser=6239;
		public final static int lv_personal_icon=6240;
		public final static int lv_personal_info=6241;
		public final static int lv_phonenumber=6242;
		public final static int lv_privacy=6243;
		public final static int lv_progress=6244;
		public final static int lv_protect=6245;

		public final static int lv_qr_code=6246;
		public final static int lv_receipt=6247;
		public final static int lv_root=6248;
		public final static int lv_safe_protect=6249;
		public final static int lv_safe_psd=6250;
		public final static int lv_search_enable=6251;
		public final static int lv_security=6252;
		public final static int lv_sendername=6253;
		public final static int lv_set_psd=6254;

		public final static int lv_share=6255;
		public final static int lv_sound=6256;
		public final static int lv_vibrate=6257;
		public final static int lv_voicechat=6258;
		/**
		 * mAlbumTv (6259), mCancelTv and mTakePhotosTv come before magnifier (6262) because
		 * uppercase 'A', 'C' and 'T' are less than lowercase 'a'.
		 */
		public final static int mAlbumTv=6259;
		public final static int mCancelTv=6260;
		public final static int mTakePhotosTv=6261;
		public final static int magnifier=6262;

		public final static int mapholder=6263;
		public final static int margin=6264;
		public final static int margin_bottom=6265;
		public final static int mask=6266;
		public final static int masked=6267;
		public final static int masker=6268;
		public final static int match_global_nicknames=6269;
		public final static int match_header=6270;
		public final static int match_parent=6271;

		public final static int material=6272;
		public final static int material_clock_display=6273;
		public final static int material_clock_face=6274;
		public final static int material_clock_hand=6275;
		public final static int material_clock_period_am_button=6276;
		public final static int material_clock_period_pm_button=6277;
		public final static int material_clock_period_toggle=6278;
		public final static int material_hour_text_input=6279;
		public final static int material_hour_tv=6280;

		public final static int material_label=6281;
		public final static int material_minute_text_input=6282;
		public final static int material_minute_tv=6283;
		public final static int material_textinput_timepicker=6284;
		public final static int material_timepicker_cancel_button=6285;
		public final static int material_timepicker_container=6286;
		public final static int material_timepicker_edit_text=6287;
		public final static int material_timepicker_mode_button=6288;
		public final static int material_timepicker_ok_button=6289;

		public final static int material_timepicker_view=6290;
		public final static int material_value_index=6291;
		public final static int mbtSubmit=6292;
		public final static int media_actions=6293;
		public final static int media_controller=6294;
		public final static int menu_item_search=6295;
		public final static int menu_send=6296;
		public final static int message=6297;
		public final static int messageText=6298;

		public final static int middle=6299;
		public final static int min=6300;
		public final static int mini=6301;
		public final static int money_detail_list=6302;
		public final static int monochrome=6303;
		public final static int month=6304;
		public final static int month_grid=6305;
		public final static int month_navigation_bar=6306;

		public final static int month_navigation_fragment_toggle=6307;
		public final static int month_navigation_next=6308;
		public final static int month_navigation_previous=6309;
		public final static int month_title=6310;
		/**
		 * 6311 ends the second id run. The next declared value is 7266.
		 */
		public final static int more_bar_container=6311;
		
		

        /**
         * The third id run, 7266–7306, has 41 fields in name order from vertical to
         * zero_corner_chip.
         */
        public static final int vertical = 7266;
        public static final int videoView = 7267;
        public static final int video_layout = 7268;
        public static final int video_probar = 7269;
        public static final int video_view = 7270;
        public static final int viewPager = 7271;
        public static final int viewStub_chat_title = 7272;
        public static final int view_offset_helper = 7273;
        public static final int view_stub = 7274;
        public static final int viewpager = 7275;
        public static final int viewstub_forward_search = 7276;
        public static final int viewstub_webview_error = 7277;
        public static final int visible = 7278;
        public static final int visible_removing_fragment_view_tag = 7279;
        public static final int voice = 7280;
        public static final int voice_text_switch_iv = 7281;
        public static final int vp_browse = 7282;
        /**
         * vp_btn_1 to vp_btn_4 take 7283–7286 in suffix order.
         */
        public static final int vp_btn_1 = 7283;
        public static final int vp_btn_2 = 7284;
        public static final int vp_btn_3 = 7285;
        public static final int vp_btn_4 = 7286;
        public static final int vp_main_view = 7287;
        public static final int vp_mall_main = 7288;
        public static final int vp_order = 7289;
        public static final int webview_pb = 7290;
        public static final int wheel_view = 7291;
        public static final int wide = 7292;
        public static final int withText = 7293;
        public static final int withinBounds = 7294;
        public static final int wordwrap = 7295;
        public static final int wrap = 7296;
        public static final int wrap_content = 7297;
        public static final int wv_webview = 7298;
        public static final int xBanner = 7299;
        public static final int xbanner_pointId = 7300;
        public static final int xpopup_divider = 7301;
        public static final int xpopup_divider1 = 7302;
        public static final int xpopup_divider2 = 7303;
        public static final int year = 7304;
        public static final int yesId = 7305;
        /**
         * zero_corner_chip, at 7306, is directly followed by the first integer value, 7307.
         */
        public static final int zero_corner_chip = 7306;
        /**
         * From here the fields no longer follow name order. Nine fields take 12053–12061, starting
         * one above the last styleable value (12052).
         */
        public static final int btn_login_register_sms_next = 12053;
        public static final int errorViewStub = 12054;
        public static final int mToolbar = 12055;
        public static final int progressbar = 12056;
        public static final int tv_login_register_hint = 12057;
        public static final int tv_login_register_sms_getcode = 12058;
        public static final int tv_login_register_sms_loginpwd = 12059;
        public static final int tv_login_register_sms_regetcode = 12060;
        public static final int webview = 12061;
        /**
         * The last id run takes 12300–12313 in declaration order, not name order. These are the
         * highest values in the file.
         */
        public static final int tbs_view = 12300;
        public static final int et_send_interval = 12301;
        public static final int et_send_times = 12302;
        public static final int cb_text = 12303;
        public static final int cb_text_order = 12304;
        public static final int cb_text_random = 12305;
        public static final int et_start_num = 12306;
        public static final int et_end_num = 12307;
        public static final int btn_stop = 12308;
        public static final int state_text = 12309;
        public static final int btn_select_msg = 12310;
        public static final int txt_select_msg = 12311;
        public static final int start_net = 12312;
        public static final int btn_setup = 12313;
  }
    /**
     * integer holds 28 fields, 7307–7334, each with a matching hex note. It sits between the third
     * id run (ending at 7306) and the layout band starting at 7539.
     */
    public static final class integer {

        /**
         * 0x1c8b is 1·4096 + 12·256 + 8·16 + 11, which is 7307, so the note and the decimal value
         * agree.
         */
        public static final int abc_config_activityDefaultDur = 7307; // 0x1c8b
        public static final int abc_config_activityShortDur = 7308; // 0x1c8c
        public static final int abc_max_action_buttons = 7309; // 0x1c8d
        public static final int animation_default_duration = 7310; // 0x1c8e
        public static final int app_bar_elevation_anim_duration = 7311; // 0x1c8f
        public static final int bottom_sheet_slide_duration = 7312; // 0x1c90
        public static final int cancel_button_image_alpha = 7313; // 0x1c91
        public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 7314; // 0x1c92
        public static final int config_navAnimTime = 7315; // 0x1c93
        public static final int config_tooltipAnimTime = 7316; // 0x1c94
        public static final int content_horizontal_padding = 7317; // 0x1c95
        public static final int design_snackbar_text_max_lines = 7318; // 0x1c96
        public static final int design_tab_indicator_anim_duration_ms = 7319; // 0x1c97
        public static final int google_play_services_version = 7320; // 0x1c98
        public static final int hide_password_duration = 7321; // 0x1c99
        public static final int mtrl_badge_max_character_count = 7322; // 0x1c9a
        public static final int mtrl_btn_anim_delay_ms = 7323; // 0x1c9b
        public static final int mtrl_btn_anim_duration_ms = 7324; // 0x1c9c
        public static final int mtrl_calendar_header_orientation = 7325; // 0x1c9d
        public static final int mtrl_calendar_selection_text_lines = 7326; // 0x1c9e
        public static final int mtrl_calendar_year_selector_span = 7327; // 0x1c9f
        public static final int mtrl_card_anim_delay_ms = 7328; // 0x1ca0
        public static final int mtrl_card_anim_duration_ms = 7329; // 0x1ca1
        public static final int mtrl_chip_anim_duration = 7330; // 0x1ca2
        public static final int mtrl_tab_indicator_anim_duration_ms = 7331; // 0x1ca3
        public static final int seperate_left_padding = 7332; // 0x1ca4
        public static final int show_password_duration = 7333; // 0x1ca5
        /**
         * The final value, 7334, is 0x1ca6 (7168 + 160 + 6).
         */
        public static final int status_bar_notification_info_maxnum = 7334; // 0x1ca6
  }
    /**
     * layout holds 354 fields, 7539–7892. Values rise by one per line in name order.
     */
    public static final class layout {

        public static final int chat_coupon_banner = 7539;
        public static final int chat_game_banner = 7540;
        public static final int chat_gift_banner = 7541;
        public static final int chat_layout = 7542;
        public static final int chat_more_bar = 7543;
        public static final int chat_script_ticket_banner = 7544;
        public static final int collection_audio_cell = 7545;
        public static final int collection_emoji_textview = 7546;
        public static final int collection_game_invitation = 7547;
        public static final int collection_img_cell = 7548;
        public static final int collection_link_cell = 7549;
        public static final int collection_text_cell = 7550;
        public static final int collection_video_cell = 7551;
        public static final int crop_image_activity = 7552;
        public static final int crop_image_view = 7553;
        public static final int custom_dialog = 7554;
        public static final int custom_list_dialog = 7555;
        public static final int design_bottom_navigation_item = 7556;
        public static final int design_bottom_sheet_dialog = 7557;
        public static final int design_layout_snackbar = 7558;
        public static final int design_layout_snackbar_include = 7559;
        public static final int design_layout_tab_icon = 7560;
        public static final int design_layout_tab_text = 7561;
        public static final int design_menu_item_action_area = 7562;
        public static final int design_navigation_item = 7563;
        public static final int design_navigation_item_header = 7564;
        public static final int design_navigation_item_separator = 7565;
        public static final int design_navigation_item_subheader = 7566;
        public static final int design_navigation_menu = 7567;
        public static final int design_navigation_menu_item = 7568;
        public static final int design_text_input_end_icon = 7569;
        public static final int design_text_input_password_icon = 7570;
        public static final int design_text_input_start_icon = 7571;
        public static final int dialog_audiorecord = 7572;
        public static final int dialog_bot_perfect_info = 7573;
        public static final int dialog_bottom_send_games = 7574;
        public static final int dialog_bottom_send_gifts = 7575;
        public static final int dialog_coupon = 7576;
        public static final int dialog_forward_confirm = 7577;
        public static final int dialog_input_pay_password = 7578;
        public static final int dialog_loading_simple = 7579;
        public static final int dialog_log = 7580;
        public static final int dialog_my_qrcode = 7581;
        public static final int dialog_password = 7582;
        public static final int dialog_pb = 7583;
        public static final int dialog_pb2 = 7584;
        public static final int dialog_role_list_item = 7585;
        public static final int dialog_save_code = 7586;
        public static final int dialog_set_success = 7587;
        public static final int dialog_sgalert = 7588;
        public static final int dialog_show_third_img = 7589;
        public static final int dialog_ticket = 7590;
        public static final int dialog_webview_select = 7591;
        /**
         * dragview_ (7592), with its trailing underscore, still sorts before emojicon_grid (7593)
         * because 'd' is less than 'e'.
         */
        public static final int dragview_ = 7592;
        public static final int emojicon_grid = 7593;
        public static final int emojicon_item = 7594;
        public static final int emojicons = 7595;
        public static final int fragment_address_list = 7596;
        public static final int fragment_address_new = 7597;
        public static final int fragment_attach_panel = 7598;
        public static final int fragment_audio_record = 7599;
        public static final int fragment_black_list = 7600;
        public static final int fragment_browse_image = 7601;
        public static final int fragment_cache_set = 7602;
        public static final int fragment_category = 7603;
        public static final int fragment_changephonenumber_info = 7604;
        public static final int fragment_changephonenumber_loginpwd = 7605;
        public static final int fragment_changephonenumber_newphone = 7606;
        public static final int fragment_chat_record_search = 7607;
        public static final int fragment_chat_script_list = 7608;
        public static final int fragment_chatfile_file = 7609;
        public static final int fragment_chatfile_imgvideo = 7610;
        public static final int fragment_chatlist = 7611;
        public static final int fragment_check_sms_code = 7612;
        public static final int fragment_collection = 7613;
        public static final int fragment_collection_audio = 7614;
        public static final int fragment_collection_common = 7615;
        public static final int fragment_collection_img = 7616;
        public static final int fragment_collection_video = 7617;
        public static final int fragment_collection_video_play = 7618;
        public static final int fragment_contacts = 7619;
        public static final int fragment_contacts_footer = 7620;
        public static final int fragment_contacts_header = 7621;
        public static final int fragment_drag_big_image = 7622;
        public static final int fragment_drag_image = 7623;
        public static final int fragment_emoji = 7624;
        public static final int fragment_emojicons = 7625;
        public static final int fragment_express = 7626;
        public static final int fragment_forgetpwd_choice = 7627;
        public static final int fragment_forgetpwd_friendconfirm = 7628;
        public static final int fragment_forgetpwd_phone = 7629;
        public static final int fragment_forgetpwd_resetpwd = 7630;
        public static final int fragment_forgetpwd_result = 7631;
        public static final int fragment_friendconfirm_choose = 7632;
        public static final int fragment_friendconfirm_sendcode = 7633;
        public static final int fragment_friendconfirm_sendcoderesult = 7634;
        public static final int fragment_gender = 7635;
        public static final int fragment_gif_category = 7636;
        public static final int fragment_groupnotice_edit = 7637;
        public static final int fragment_groupnotice_show = 7638;
        public static final int fragment_image_preview = 7639;
        public static final int fragment_image_preview_super = 7640;
        public static final int fragment_language_set = 7641;
        public static final int fragment_login_confirm_code = 7642;
        public static final int fragment_login_confirm_password = 7643;
        public static final int fragment_login_password = 7644;
        public static final int fragment_login_register_sms = 7645;
        public static final int fragment_mall_home = 7646;
        public static final int fragment_mall_me = 7647;
        public static final int fragment_mall_order = 7648;
        public static final int fragment_mine = 7649;
        public static final int fragment_modify_pay_password = 7650;
        public static final int fragment_money_record_detail = 7651;
        public static final int fragment_msg_detail_group = 7652;
        public static final int fragment_msg_detail_private = 7653;
        public static final int fragment_new_chatlist = 7654;
        public static final int fragment_nick_gender_email = 7655;
        public static final int fragment_notification = 7656;
        public static final int fragment_on_call = 7657;
        public static final int fragment_order_all = 7658;
        public static final int fragment_order_detail = 7659;
        public static final int fragment_order_refund = 7660;
        public static final int fragment_order_wait_pay = 7661;
        public static final int fragment_pay_result = 7662;
        public static final int fragment_pay_success = 7663;
        public static final int fragment_people_emoji = 7664;
        public static final int fragment_perfect_info = 7665;
        public static final int fragment_perment_address = 7666;
        public static final int fragment_personal_info = 7667;
        public static final int fragment_preview_bg = 7668;
        public static final int fragment_privacy = 7669;
        public static final int fragment_privacy_security = 7670;
        public static final int fragment_receive_call = 7671;
        public static final int fragment_recharge_money = 7672;
        public static final int fragment_register_already = 7673;
        public static final int fragment_register_info = 7674;
        public static final int fragment_safe_password = 7675;
        public static final int fragment_search_dialog_result = 7676;
        public static final int fragment_security = 7677;
        public static final int fragment_setup_bg = 7678;
        public static final int fragment_text_size = 7679;
        public static final int fragment_trade_confirm = 7680;
        public static final int fragment_video_preview = 7681;
        public static final int group_create_bubble = 7682;
        public static final int header_view = 7683;
        public static final int header_view_member = 7684;
        public static final int header_view_share = 7685;
        public static final int hms_download_progress = 7686;
        public static final int include_pickerview_topbar = 7687;
        public static final int include_top_bar = 7688;
        public static final int include_top_bar_crop = 7689;
        public static final int include_top_bar_grid = 7690;
        public static final int item_address_list = 7691;
        public static final int item_avatar_cell = 7692;
        public static final int item_chat_bg = 7693;
        public static final int item_chat_unread_msg = 7694;
        public static final int item_chatfile_file = 7695;
        public static final int item_chatfile_imgvideo = 7696;
        public static final int item_chatrecord_detail = 7697;
        public static final int item_chatrecord_detail_content_audio = 7698;
        public static final int item_chatrecord_detail_content_common = 7699;
        public static final int item_chatrecord_detail_content_image = 7700;
        public static final int item_chatrecord_detail_content_text = 7701;
        public static final int item_choose_friendconfirm = 7702;
        public static final int item_contact_group_user = 7703;
        public static final int item_contact_select_checked_list = 7704;
        public static final int item_contact_user = 7705;
        public static final int item_coupon = 7706;
        public static final int item_dialog = 7707;
        public static final int item_emoji_delete = 7708;
        public static final int item_empty_view = 7709;
        public static final int item_expression_manager = 7710;
        public static final int item_file_list = 7711;
        public static final int item_friendconfirm_result = 7712;
        public static final int item_gif_img = 7713;
        public static final int item_grouplist_countresult = 7714;
        public static final int item_groupmanage_invitelist = 7715;
        public static final int item_header_view = 7716;
        public static final int item_keyboard = 7717;
        public static final int item_load_more = 7718;
        public static final int item_localimg = 7719;
        /**
         * item_localimg_firsht (7720) follows item_localimg (7719) because a prefix sorts first.
         */
        public static final int item_localimg_firsht = 7720;
        public static final int item_log = 7721;
        public static final int item_main_tab = 7722;
        public static final int item_mall_goods = 7723;
        public static final int item_mall_order = 7724;
        public static final int item_money_detail = 7725;
        public static final int item_more = 7726;
        public static final int item_msg_detail_group_status = 7727;
        public static final int item_notification_sound = 7728;
        public static final int item_order_temp_notify = 7729;
        public static final int item_package_list = 7730;
        public static final int item_publicplatform = 7731;
        public static final int item_recharge_select = 7732;
        public static final int item_script_ticket = 7733;
        public static final int item_search_countresult = 7734;
        public static final int item_search_link = 7735;
        public static final int item_search_member_record = 7736;
        public static final int item_search_record = 7737;
        public static final int item_search_redpacket = 7738;
        public static final int item_search_result = 7739;
        public static final int item_search_server = 7740;
        public static final int item_send_game_list = 7741;
        public static final int item_send_gift_list = 7742;
        public static final int item_viewpager_panel = 7743;
        public static final int jzemojicon_grid = 7744;
        public static final int jzemojicon_viewpager = 7745;
        public static final int jzemojicons = 7746;
        public static final int launch = 7747;
        public static final int layout_account_locked = 7748;
        public static final int layout_action_menu_window = 7749;
        public static final int layout_add_friend_notify = 7750;
        public static final int layout_audio_progress_window = 7751;
        public static final int layout_basepickerview = 7752;
        public static final int layout_chat_action_item = 7753;
        public static final int layout_chat_action_window = 7754;
        public static final int layout_chat_panel = 7755;
        public static final int layout_chatfile_expired = 7756;
        public static final int layout_collection_add_item = 7757;
        public static final int layout_collection_base = 7758;
        public static final int layout_collection_item = 7759;
        public static final int layout_confirm_dialog = 7760;
        public static final int layout_container_record = 7761;
        public static final int layout_delete_group_dialog = 7762;
        public static final int layout_dialog_action_item = 7763;
        public static final int layout_dialog_un_action = 7764;
        public static final int layout_down_new_msg = 7765;
        public static final int layout_emoji = 7766;
        public static final int layout_emoji_table = 7767;
        public static final int layout_emoji_title = 7768;
        public static final int layout_invitecontacts = 7769;
        public static final int layout_key_board = 7770;
        public static final int layout_keyboard_view = 7771;
        public static final int layout_notification_dialog = 7772;
        public static final int layout_privacy_dialog = 7773;
        public static final int layout_receive_pass_notification = 7774;
        public static final int layout_refresh_footer = 7775;
        public static final int layout_search_dialog_contact = 7776;
        public static final int layout_sendmsgbar = 7777;
        public static final int layout_set_contacts_permission = 7778;
        public static final int layout_set_no_contacts = 7779;
        public static final int layout_share_confirm_dialog = 7780;
        public static final int layout_sticky_sidebar_listview = 7781;
        public static final int layout_unread_msg = 7782;
        public static final int layout_upgrade_dialog = 7783;
        public static final int layout_voice_call_view = 7784;
        public static final int layout_webview_error = 7785;
        public static final int layout_wheel_view_dialog = 7786;
        public static final int libraries_social_licenses_license = 7787;
        public static final int libraries_social_licenses_license_activity = 7788;
        public static final int libraries_social_licenses_license_menu_activity = 7789;
        public static final int license_menu_activity_no_licenses = 7790;
        public static final int material_chip_input_combo = 7791;
        public static final int material_clock_display = 7792;
        public static final int material_clock_display_divider = 7793;
        public static final int material_clock_period_toggle = 7794;
        public static final int material_clock_period_toggle_land = 7795;
        public static final int material_clockface_textview = 7796;
        public static final int material_clockface_view = 7797;
        public static final int material_radial_view_group = 7798;
        public static final int material_textinput_timepicker = 7799;
        public static final int material_time_chip = 7800;
        public static final int material_time_input = 7801;
        public static final int material_timepicker = 7802;
        public static final int material_timepicker_dialog = 7803;
        public static final int material_timepicker_textinput_display = 7804;
        public static final int mtrl_alert_dialog = 7805;
        public static final int mtrl_alert_dialog_actions = 7806;
        public static final int mtrl_alert_dialog_title = 7807;
        public static final int mtrl_alert_select_dialog_item = 7808;
        public static final int mtrl_alert_select_dialog_multichoice = 7809;
        public static final int mtrl_alert_select_dialog_singlechoice = 7810;
        public static final int mtrl_calendar_day = 7811;
        public static final int mtrl_calendar_day_of_week = 7812;
        public static final int mtrl_calendar_days_of_week = 7813;
        public static final int mtrl_calendar_horizontal = 7814;
        public static final int mtrl_calendar_month = 7815;
        public static final int mtrl_calendar_month_labeled = 7816;
        public static final int mtrl_calendar_month_navigation = 7817;
        public static final int mtrl_calendar_months = 7818;
        public static final int mtrl_calendar_vertical = 7819;
        public static final int mtrl_calendar_year = 7820;
        public static final int mtrl_layout_snackbar = 7821;
        public static final int mtrl_layout_snackbar_include = 7822;
        public static final int mtrl_picker_actions = 7823;
        public static final int mtrl_picker_dialog = 7824;
        public static final int mtrl_picker_fullscreen = 7825;
        public static final int mtrl_picker_header_dialog = 7826;
        public static final int mtrl_picker_header_fullscreen = 7827;
        public static final int mtrl_picker_header_selection_text = 7828;
        public static final int mtrl_picker_header_title_text = 7829;
        public static final int mtrl_picker_header_toggle = 7830;
        public static final int mtrl_picker_text_input_date = 7831;
        public static final int mtrl_picker_text_input_date_range = 7832;
        public static final int notification_action = 7833;
        public static final int notification_action_tombstone = 7834;
        public static final int notification_media_action = 7835;
        public static final int notification_media_cancel_action = 7836;
        public static final int notification_store_rpy_template = 7837;
        public static final int notification_template_big_media = 7838;
        public static final int notification_template_big_media_custom = 7839;
        public static final int notification_template_big_media_narrow = 7840;
        public static final int notification_template_big_media_narrow_custom = 7841;
        public static final int notification_template_custom_big = 7842;
        public static final int notification_template_icon_group = 7843;
        public static final int notification_template_lines = 7844;
        public static final int notification_template_lines_media = 7845;
        public static final int notification_template_media = 7846;
        public static final int notification_template_media_custom = 7847;
        public static final int notification_template_part_chronometer = 7848;
        public static final int notification_template_part_time = 7849;
        public static final int permissionx_default_dialog_layout = 7850;
        public static final int permissionx_permission_item = 7851;
        public static final int picker_activity_map_picker = 7852;
        public static final int picker_item_place = 7853;
        public static final int pickerview_options = 7854;
        public static final int pickerview_time = 7855;
        public static final int place_autocomplete_fragment = 7856;
        public static final int place_autocomplete_item_powered_by_google = 7857;
        public static final int place_autocomplete_item_prediction = 7858;
        public static final int place_autocomplete_progress = 7859;
        public static final int pop_folder = 7860;
        public static final int select_dialog_item_material = 7861;
        public static final int select_dialog_multichoice_material = 7862;
        public static final int select_dialog_singlechoice_material = 7863;
        public static final int support_simple_spinner_dropdown_item = 7864;
        public static final int swipeback_layout = 7865;
        public static final int test_action_chip = 7866;
        public static final int test_chip_zero_corner_radius = 7867;
        public static final int test_design_checkbox = 7868;
        public static final int test_design_radiobutton = 7869;
        public static final int test_reflow_chipgroup = 7870;
        public static final int test_toolbar = 7871;
        public static final int test_toolbar_custom_background = 7872;
        public static final int test_toolbar_elevation = 7873;
        public static final int test_toolbar_surface = 7874;
        public static final int text_view_with_line_height_from_appearance = 7875;
        public static final int text_view_with_line_height_from_layout = 7876;
        public static final int text_view_with_line_height_from_style = 7877;
        public static final int text_view_with_theme_line_height = 7878;
        public static final int text_view_without_line_height = 7879;
        public static final int tooltip = 7880;
        public static final int upsdk_app_dl_progress_dialog = 7881;
        public static final int upsdk_ota_update_view = 7882;
        public static final int utils_toast_view = 7883;
        public static final int video_player_controller = 7884;
        public static final int wallet_test_layout = 7885;
        public static final int widget_at_contact = 7886;
        public static final int widget_common_search = 7887;
        public static final int widget_network_disable = 7888;
        public static final int widget_text_check_cell = 7889;
        public static final int widget_text_item_cell = 7890;
        public static final int widget_web_login = 7891;
        /**
         * 7892 is the last layout value. The string band starts at 7904.
         */
        public static final int xbanner_item_image = 7892;
  }
    /**
     * drawable holds 368 fields, 2396–2763. Values rise by one per line in character order.
     */
    public static final class drawable {

        /**
         * _xpopup_shadow takes the lowest value, 2396, because '_' (95) is less than every
         * lowercase letter.
         */
        public static final int _xpopup_shadow = 2396;
        public static final int abc_ab_share_pack_mtrl_alpha = 2397;
        public static final int abc_action_bar_item_background_material = 2398;
        public static final int abc_btn_borderless_material = 2399;
        public static final int abc_btn_check_material = 2400;
        public static final int abc_btn_check_material_anim = 2401;
        /**
         * Zero-padded suffixes keep text order and numeric order the same: _000 is 2402 and _015
         * is 2403.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2402;
        public static final int abc_btn_check_to_on_mtrl_015 = 2403;
        public static final int abc_btn_colored_material = 2404;
        public static final int abc_btn_default_mtrl_shape = 2405;
        public static final int abc_btn_radio_material = 2406;
        public static final int abc_btn_radio_material_anim = 2407;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2408;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2409;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2410;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2411;
        /**
         * The same padding holds for the switch frames: _00001 (2412) comes before _00012 (2413).
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2412;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2413;
        public static final int abc_cab_background_internal_bg = 2414;
        public static final int abc_cab_background_top_material = 2415;
        public static final int abc_cab_background_top_mtrl_alpha = 2416;
        public static final int abc_control_background_material = 2417;
        public static final int abc_dialog_material_background = 2418;
        public static final int abc_dialog_material_background_dark = 2419;
        public static final int abc_dialog_material_background_light = 2420;
        public static final int abc_edit_text_material = 2421;
        public static final int abc_ic_ab_back_material = 2422;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2423;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2424;
        public static final int abc_ic_clear_material = 2425;
        public static final int abc_ic_clear_mtrl_alpha = 2426;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2427;
        public static final int abc_ic_go_search_api_material = 2428;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2429;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2430;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2431;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2432;
        public static final int abc_ic_menu_overflow_material = 2433;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2434;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2435;
        public static final int abc_ic_menu_share_mtrl_alpha = 2436;
        public static final int abc_ic_search_api_material = 2437;
        public static final int abc_ic_search_api_mtrl_alpha = 2438;
        public static final int abc_ic_star_black_16dp = 2439;
        public static final int abc_ic_star_black_36dp = 2440;
        public static final int abc_ic_star_black_48dp = 2441;
        public static final int abc_ic_star_half_black_16dp = 2442;
        public static final int abc_ic_star_half_black_36dp = 2443;
        public static final int abc_ic_star_half_black_48dp = 2444;
        public static final int abc_ic_voice_search_api_material = 2445;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2446;
        public static final int abc_item_background_holo_dark = 2447;
        public static final int abc_item_background_holo_light = 2448;
        public static final int abc_list_divider_material = 2449;
        public static final int abc_list_divider_mtrl_alpha = 2450;
        public static final int abc_list_focused_holo = 2451;
        public static final int abc_list_longpressed_holo = 2452;
        public static final int abc_list_pressed_holo_dark = 2453;
        public static final int abc_list_pressed_holo_light = 2454;
        public static final int abc_list_selector_background_transition_holo_dark = 2455;
        public static final int abc_list_selector_background_transition_holo_light = 2456;
        public static final int abc_list_selector_disabled_holo_dark = 2457;
        public static final int abc_list_selector_disabled_holo_light = 2458;
        public static final int abc_list_selector_holo_dark = 2459;
        public static final int abc_list_selector_holo_light = 2460;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2461;
        public static final int abc_popup_background_mtrl_mult = 2462;
        public static final int abc_ratingbar_full_material = 2463;
        public static final int abc_ratingbar_indicator_material = 2464;
        public static final int abc_ratingbar_material = 2465;
        public static final int abc_ratingbar_small_material = 2466;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2467;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2468;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2469;
        public static final int abc_scrubber_primary_mtrl_alpha = 2470;
        public static final int abc_scrubber_track_mtrl_alpha = 2471;
        public static final int abc_seekbar_thumb_material = 2472;
        public static final int abc_seekbar_tick_mark_material = 2473;
        public static final int abc_seekbar_track_material = 2474;
        public static final int abc_spinner_mtrl_am_alpha = 2475;
        public static final int abc_spinner_textfield_background_material = 2476;
        public static final int abc_switch_thumb_material = 2477;
        public static final int abc_switch_track_mtrl_alpha = 2478;
        public static final int abc_tab_indicator_material = 2479;
        public static final int abc_tab_indicator_mtrl_alpha = 2480;
        public static final int abc_text_cursor_material = 2481;
        public static final int abc_text_select_handle_left_mtrl_dark = 2482;
        public static final int abc_text_select_handle_left_mtrl_light = 2483;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2484;
        public static final int abc_text_select_handle_middle_mtrl_light = 2485;
        public static final int abc_text_select_handle_right_mtrl_dark = 2486;
        public static final int abc_text_select_handle_right_mtrl_light = 2487;
        public static final int abc_textfield_activated_mtrl_alpha = 2488;
        public static final int abc_textfield_default_mtrl_alpha = 2489;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2490;
        public static final int abc_textfield_search_default_mtrl_alpha = 2491;
        public static final int abc_textfield_search_material = 2492;
        public static final int abc_vector_test = 2493;
        public static final int add_expression = 2494;
        public static final int adress_stripes = 2495;
        public static final int af_find_game_gift_3 = 2496;
        public static final int ark20201210_001246 = 2497;
        public static final int arrowdown = 2498;
        public static final int arrowup = 2499;
        public static final int audio_progress = 2500;
        public static final int audio_progress_window_background = 2501;
        public static final int audio_switch = 2502;
        public static final int audio_wave_background_blue = 2503;
        public static final int audio_wave_background_blue_new = 2504;
        public static final int audio_wave_background_blue_new2 = 2505;
        public static final int audio_wave_background_red = 2506;
        public static final int audio_wave_background_red_new = 2507;
        public static final int avd_hide_password = 2508;
        public static final int avd_show_password = 2509;
        public static final int back = 2510;
        public static final int background_audio_wave_blue = 2511;
        public static final int background_audio_wave_red = 2512;
        public static final int background_chat_detail_delete = 2513;
        public static final int background_chatbubble_in = 2514;
        public static final int background_chatbubble_message_in = 2515;
        public static final int background_chatbubble_message_in_new = 2516;
        public static final int background_chatbubble_message_out = 2517;
        public static final int background_chatbubble_message_out_new = 2518;
        public static final int background_chatbubble_out = 2519;
        public static final int background_chatbubble_special_in = 2520;
        public static final int background_chatbubble_special_out = 2521;
        public static final int background_code_timer = 2522;
        public static final int background_coupon_left = 2523;
        public static final int background_coupon_right_checked = 2524;
        public static final int background_coupon_right_normal = 2525;
        public static final int background_gift_buy = 2526;
        public static final int background_media_send = 2527;
        public static final int background_notification = 2528;
        public static final int background_overflow_menu = 2529;
        public static final int background_privacy_policy = 2530;
        public static final int background_receive_pass_notification = 2531;
        public static final int background_round_14_gray = 2532;
        public static final int background_round_14_white = 2533;
        public static final int background_search_group_gray = 2534;
        public static final int background_search_white = 2535;
        public static final int background_tab = 2536;
        public static final int bar_selector_style = 2537;
        public static final int bg_af_avatar_01 = 2538;
        public static final int bg_af_avatar_02 = 2539;
        public static final int bg_aifun_btn_fa2e8_radius = 2540;
        public static final int bg_blue_border = 2541;
        public static final int bg_btn_bfbfbf = 2542;
        public static final int bg_btn_fa4e39 = 2543;
        public static final int bg_btn_fdb8b0 = 2544;
        public static final int bg_btn_fffffff = 2545;
        public static final int bg_chat_in = 2546;
        public static final int bg_chat_in_pressed = 2547;
        public static final int bg_chat_in_reply = 2548;
        public static final int bg_chat_out = 2549;
        public static final int bg_chat_out_pressed = 2550;
        public static final int bg_chat_out_reply = 2551;
        public static final int bg_chat_out_special = 2552;
        public static final int bg_chat_out_special_pressed = 2553;
        public static final int bg_circle_white_with_grey_line = 2554;
        public static final int bg_contact_match_item_add = 2555;
        public static final int bg_day_recommend_1 = 2556;
        public static final int bg_day_recommend_11 = 2557;
        public static final int bg_empty_group_game_list = 2558;
        public static final int bg_empty_group_gift_list = 2559;
        public static final int bg_encrypt_notification_cell = 2560;
        public static final int bg_float_window = 2561;
        public static final int bg_folder_item = 2562;
        public static final int bg_game_result = 2563;
        public static final int bg_gradient_gray = 2564;
        public static final int bg_group_intro = 2565;
        public static final int bg_groupadmin_item_delete = 2566;
        public static final int bg_image_folder = 2567;
        public static final int bg_item_post_ta = 2568;
        public static final int bg_item_post_tag2 = 2569;
        public static final int bg_layout_mall = 2570;
        public static final int bg_line_seperator = 2571;
        public static final int bg_notification_cell = 2572;
        public static final int bg_notification_encrypt = 2573;
        public static final int bg_notification_normal = 2574;
        public static final int bg_oval_rect_button = 2575;
        public static final int bg_picture_select = 2576;
        public static final int bg_picture_selected = 2577;
        public static final int bg_pwd_stroke_green = 2578;
        public static final int bg_round_gray_f9f9f9 = 2579;
        public static final int bg_round_rect_grey = 2580;
        public static final int bg_round_rect_light_blue = 2581;
        public static final int bg_round_rect_light_fbfbfb = 2582;
        public static final int bg_round_rect_red = 2583;
        public static final int bg_round_rect_white = 2584;
        public static final int bg_round_rect_white_r22 = 2585;
        public static final int bg_round_rect_white_with_line = 2586;
        public static final int bg_round_rect_white_with_line_dfdfdf = 2587;
        public static final int bg_round_wheel_dialog = 2588;
        public static final int bg_shop_empty = 2589;
        public static final int bg_splash = 2590;
        public static final int bg_stranger_tips_button_negative = 2591;
        public static final int bg_stranger_tips_button_positive = 2592;
        public static final int bg_text_admin = 2593;
        public static final int bg_top_round_white = 2594;
        public static final int bg_unreadnumber = 2595;
        public static final int bg_update_version = 2596;
        public static final int bg_webview_loadfail_button = 2597;
        public static final int bt_search_confirm = 2598;
        public static final int bt_select = 2599;
        public static final int bt_select_pre = 2600;
        public static final int btn_bg_mall = 2601;
        public static final int btn_bg_mall_order_orange = 2602;
        public static final int btn_bg_mall_order_white = 2603;
        public static final int btn_checkbox_checked_mtrl = 2604;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2605;
        public static final int btn_checkbox_unchecked_mtrl = 2606;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2607;
        public static final int btn_mall_mine = 2608;
        public static final int btn_radio_off_mtrl = 2609;
        public static final int btn_radio_off_to_on_mtrl_animation = 2610;
        public static final int btn_radio_on_mtrl = 2611;
        public static final int btn_radio_on_to_off_mtrl_animation = 2612;
        public static final int btn_send_message = 2613;
        public static final int btn_send_message_new = 2614;
        public static final int button_round_blue = 2615;
        public static final int button_solid_background_main = 2616;
        public static final int button_stroke_background_main = 2617;
        public static final int buybuybuy = 2618;
        public static final int camra = 2619;
        public static final int cargo_location = 2620;
        public static final int cargo_send = 2621;
        public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2622;
        public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2623;
        public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2624;
        public static final int cast_abc_scrubber_primary_mtrl_alpha = 2625;
        public static final int cast_album_art_placeholder = 2626;
        public static final int cast_album_art_placeholder_large = 2627;
        public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2628;
        public static final int cast_expanded_controller_bg_gradient_light = 2629;
        public static final int cast_expanded_controller_seekbar_thumb = 2630;
        public static final int cast_expanded_controller_seekbar_track = 2631;
        public static final int cast_ic_expanded_controller_closed_caption = 2632;
        public static final int cast_ic_expanded_controller_forward30 = 2633;
        public static final int cast_ic_expanded_controller_mute = 2634;
        public static final int cast_ic_expanded_controller_pause = 2635;
        public static final int cast_ic_expanded_controller_play = 2636;
        public static final int cast_ic_expanded_controller_rewind30 = 2637;
        public static final int cast_ic_expanded_controller_skip_next = 2638;
        public static final int cast_ic_expanded_controller_skip_previous = 2639;
        public static final int cast_ic_expanded_controller_stop = 2640;
        public static final int cast_ic_mini_controller_closed_caption = 2641;
        public static final int cast_ic_mini_controller_forward30 = 2642;
        public static final int cast_ic_mini_controller_mute = 2643;
        public static final int cast_ic_mini_controller_pause = 2644;
        public static final int cast_ic_mini_controller_pause_large = 2645;
        public static final int cast_ic_mini_controller_play = 2646;
        public static final int cast_ic_mini_controller_play_large = 2647;
        public static final int cast_ic_mini_controller_rewind30 = 2648;
        public static final int cast_ic_mini_controller_skip_next = 2649;
        public static final int cast_ic_mini_controller_skip_prev = 2650;
        public static final int cast_ic_mini_controller_stop = 2651;
        public static final int cast_ic_mini_controller_stop_large = 2652;
        public static final int cast_ic_notification_0 = 2653;
        public static final int cast_ic_notification_1 = 2654;
        public static final int cast_ic_notification_2 = 2655;
        public static final int cast_ic_notification_connecting = 2656;
        public static final int cast_ic_notification_disconnect = 2657;
        public static final int cast_ic_notification_forward = 2658;
        public static final int cast_ic_notification_forward10 = 2659;
        public static final int cast_ic_notification_forward30 = 2660;
        public static final int cast_ic_notification_on = 2661;
        public static final int cast_ic_notification_pause = 2662;
        public static final int cast_ic_notification_play = 2663;
        public static final int cast_ic_notification_rewind = 2664;
        public static final int cast_ic_notification_rewind10 = 2665;
        public static final int cast_ic_notification_rewind30 = 2666;
        public static final int cast_ic_notification_skip_next = 2667;
        public static final int cast_ic_notification_skip_prev = 2668;
        public static final int cast_ic_notification_small_icon = 2669;
        public static final int cast_ic_notification_stop_live_stream = 2670;
        public static final int cast_ic_stop_circle_filled_grey600 = 2671;
        public static final int cast_ic_stop_circle_filled_white = 2672;
        public static final int cast_mini_controller_gradient_light = 2673;
        public static final int cast_mini_controller_progress_drawable = 2674;
        public static final int cast_skip_ad_label_border = 2675;
        public static final int chat_action_window_background = 2676;
        public static final int chat_edit_background = 2677;
        public static final int chat_ic_sharelink = 2678;
        public static final int chat_ic_voice = 2679;
        public static final int chat_ic_win = 2680;
        public static final int chat_more_states = 2681;
        public static final int chat_plus_switch = 2682;
        public static final int chat_share_collection = 2683;
        public static final int chat_share_essay = 2684;
        public static final int chat_share_file = 2685;
        public static final int chat_share_game = 2686;
        public static final int chat_share_gift = 2687;
        public static final int chat_share_photo = 2688;
        public static final int chat_share_photo_n = 2689;
        public static final int chat_share_picture = 2690;
        public static final int chat_tab_background_checked = 2691;
        public static final int chat_tab_background_normal = 2692;
        public static final int chat_tab_switch = 2693;
        public static final int chat_voice_left_one = 2694;
        public static final int chat_voice_left_three = 2695;
        public static final int chat_voice_left_two = 2696;
        public static final int chat_voice_right_one = 2697;
        public static final int chat_voice_right_three = 2698;
        public static final int chat_voice_right_two = 2699;
        public static final int chats_info_addcontacts = 2700;
        public static final int chats_info_addcontacts_nocircle = 2701;
        public static final int chats_info_arrow = 2702;
        public static final int chats_info_deletecontacts = 2703;
        public static final int chats_smile = 2704;
        public static final int chatting_edit_bg = 2705;
        public static final int chatting_keyboard = 2706;
        public static final int chatting_plus_btn_icon = 2707;
        public static final int chatting_send_bg = 2708;
        public static final int chatting_voice_bg = 2709;
        public static final int chatting_voice_btn_icon = 2710;
        public static final int chatting_voice_btn_icon_new = 2711;
        public static final int chatting_voice_press_bg = 2712;
        public static final int checkbig = 2713;
        public static final int checkbox_selector_expression = 2714;
        public static final int checkbox_selector_languge = 2715;
        public static final int checkbox_selector_money_choices = 2716;
        public static final int checkbox_states = 2717;
        public static final int checkbox_states_group = 2718;
        public static final int checkbox_states_normal = 2719;
        public static final int collect_bg_blank = 2720;
        public static final int collect_ic_play = 2721;
        public static final int collect_ic_position = 2722;
        public static final int collect_ic_stop = 2723;
        public static final int collect_ic_voice = 2724;
        public static final int common_full_open_on_phone = 2725;
        public static final int common_google_signin_btn_icon_dark = 2726;
        public static final int common_google_signin_btn_icon_dark_focused = 2727;
        public static final int common_google_signin_btn_icon_dark_normal = 2728;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2729;
        public static final int common_google_signin_btn_icon_disabled = 2730;
        public static final int common_google_signin_btn_icon_light = 2731;
        public static final int common_google_signin_btn_icon_light_focused = 2732;
        public static final int common_google_signin_btn_icon_light_normal = 2733;
        public static final int common_google_signin_btn_icon_light_normal_background = 2734;
        public static final int common_google_signin_btn_text_dark = 2735;
        public static final int common_google_signin_btn_text_dark_focused = 2736;
        public static final int common_google_signin_btn_text_dark_normal = 2737;
        public static final int common_google_signin_btn_text_dark_normal_background = 2738;
        public static final int common_google_signin_btn_text_disabled = 2739;
        public static final int common_google_signin_btn_text_light = 2740;
        public static final int common_google_signin_btn_text_light_focused = 2741;
        public static final int common_google_signin_btn_text_light_normal = 2742;
        public static final int common_google_signin_btn_text_light_normal_background = 2743;
        public static final int constraintlayout = 2744;
        public static final int conv_location_icon = 2745;
        public static final int conv_voice_rec = 2746;
        public static final int crop_image_menu_crop = 2747;
        public static final int crop_image_menu_rotate_left = 2748;
        public static final int crop_image_menu_rotate_right = 2749;
        public static final int decoration_select_bank_list = 2750;
        public static final int def = 2751;
        public static final int default_group_icon = 2752;
        public static final int default_groupuser_icon = 2753;
        public static final int default_reigster_avatar = 2754;
        public static final int default_user_icon = 2755;
        public static final int default_user_icon2 = 2756;
        public static final int design_bottom_navigation_item_background = 2757;
        public static final int design_fab_background = 2758;
        public static final int design_ic_visibility = 2759;
        public static final int design_ic_visibility_off = 2760;
        public static final int design_password_eye = 2761;
        public static final int design_snackbar_background = 2762;
        /**
         * 2763 is the last drawable value.
         */
        public static final int dialog_audio_cancel = 2763;
  }
    /**
     * anim holds 77 fields. Each value equals the field's 1-based position in declaration order,
     * from abc_fade_in at 1 to top_out at 77.
     */
    public static final class anim {
        public static final int abc_fade_in=1;
        public static final int abc_fade_out=2;
        public static final int abc_grow_fade_in_from_bottom=3;
        public static final int abc_popup_enter=4;
        public static final int abc_popup_exit=5;
        public static final int abc_shrink_fade_out_from_bottom=6;
        public static final int abc_slide_in_bottom=7;
        public static final int abc_slide_in_top=8;
        public static final int abc_slide_out_bottom=9;
        public static final int abc_slide_out_top=10;
        public static final int abc_tooltip_enter=11;
        public static final int abc_tooltip_exit=12;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation=13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation=14;
        public static final int btn_checkbox_to_checked_icon_null_animation=15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation=17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation=18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation=19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation=20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation=22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation=23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=24;
        /**
         * close_enter is 25, the 25th field. The value and the position match throughout this
         * class.
         */
        public static final int close_enter=25;
        public static final int close_exit=26;
        public static final int contry_close_enter=27;
        public static final int contry_close_exit=28;
        public static final int contry_open_enter=29;
        public static final int contry_open_exit=30;
        public static final int design_bottom_sheet_slide_in=31;
        public static final int design_bottom_sheet_slide_out=32;
        public static final int design_snackbar_in=33;
        public static final int design_snackbar_out=34;
        public static final int fade_in=35;
        public static final int fade_out=36;
        public static final int fragment_close_enter=37;
        public static final int fragment_close_exit=38;
        public static final int fragment_fade_enter=39;
        public static final int fragment_fade_exit=40;
        public static final int fragment_fast_out_extra_slow_in=41;
        public static final int fragment_open_enter=42;
        public static final int fragment_open_exit=43;
        public static final int icon_anim_fade_out=44;
        public static final int modal_in=45;
        public static final int modal_out=46;
        public static final int mtrl_bottom_sheet_slide_in=47;
        public static final int mtrl_bottom_sheet_slide_out=48;
        public static final int mtrl_card_lowers_interpolator=49;
        public static final int nav_default_enter_anim=50;
        public static final int nav_default_exit_anim=51;
        public static final int nav_default_pop_enter_anim=52;
        public static final int nav_default_pop_exit_anim=53;
        public static final int open_enter=54;
        public static final int open_exit=55;
        public static final int pickerview_dialog_scale_in=56;
        public static final int pickerview_dialog_scale_out=57;
        public static final int pickerview_slide_in_bottom=58;
        public static final int pickerview_slide_out_bottom=59;
        public static final int pop_bottom_in=60;
        public static final int pop_bottom_out=61;
        public static final int pop_top_enter=62;
        public static final int pop_top_exit=63;
        public static final int popup_in=64;
        public static final int popup_out=65;
        public static final int push_bottom_in=66;
        public static final int push_bottom_out=67;
        public static final int slide_bottom_in=68;
        public static final int slide_bottom_out=69;
        public static final int slide_in_from_bottom=70;
        public static final int slide_out_to_bottom=71;
        public static final int toast_enter=72;
        public static final int toast_out=73;
        public static final int tooltip_enter=74;
        public static final int tooltip_exit=75;
        public static final int top_in=76;
        /**
         * top_out, at 77, closes the anim band. The array class continues at 78.
         */
        public static final int top_out=77;
  }
    /**
     * array has two fields, 78 and 79, right after the last anim value.
     */
    public static final class array {
        public static final int cast_expanded_controller_default_control_buttons=78;
        public static final int cast_mini_controller_default_control_buttons=79;
  }
    /**
     * attr holds 407 fields, 963–1369. Many share a suffix with a styleable field but not its
     * value: telltales_tailColor is 1210 here and MotionTelltales_telltales_tailColor is 11368, so
     * the two classes cannot be swapped.
     */
    public static final class attr{
        /**
         * navGraph, at 963, is the lowest attr value. Values rise by one per line from here.
         */
        public static final int navGraph=963;
        public static final int navigationContentDescription=964;
        public static final int navigationIcon=965;
        public static final int navigationIconTint=966;
        public static final int navigationMode=967;
        public static final int navigationViewStyle=968;
        public static final int nestedScrollFlags=969;
        public static final int nestedScrollViewStyle=970;
        public static final int nestedScrollable=971;
        public static final int noIndex=972;
        public static final int nullable=973;
        public static final int number=974;
        public static final int numberIndicatorBacgroud=975;
        public static final int numericModifiers=976;
        public static final int onCross=977;
        public static final int onHide=978;
        public static final int onNegativeCross=979;
        public static final int onPositiveCross=980;
        public static final int onShow=981;
        public static final int onTouchUp=982;
        public static final int overlapAnchor=983;
        public static final int overlay=984;
        public static final int paddingBottomNoButtons=985;
        public static final int paddingBottomSystemWindowInsets=986;
        public static final int paddingEnd=987;
        public static final int paddingLeftSystemWindowInsets=988;
        public static final int paddingRightSystemWindowInsets=989;
        public static final int paddingStart=990;
        public static final int paddingTopNoTitle=991;
        public static final int pageChangeDuration=992;
        public static final int panEnabled=993;
        public static final int panelBackground=994;
        public static final int panelMenuListTheme=995;
        public static final int panelMenuListWidth=996;
        public static final int paramName=997;
        public static final int paramValue=998;
        public static final int passwordToggleContentDescription=999;
        public static final int passwordToggleDrawable=1000;
        public static final int passwordToggleEnabled=1001;
        public static final int passwordToggleTint=1002;
        public static final int passwordToggleTintMode=1003;
        public static final int pathMotionArc=1004;
        public static final int path_percent=1005;
        public static final int perAccountTemplate=1006;
        public static final int percentHeight=1007;
        public static final int percentWidth=1008;
        public static final int percentX=1009;
        public static final int percentY=1010;
        public static final int perpendicularPath_percent=1011;
        public static final int pivPasswordLength=1012;
        public static final int pivPasswordWidth=1013;
        public static final int pivotAnchor=1014;
        public static final int placeholderDrawable=1015;
        public static final int placeholderText=1016;
        public static final int placeholderTextAppearance=1017;
        public static final int placeholderTextColor=1018;
        public static final int placeholder_emptyVisibility=1019;
        public static final int pointContainerLeftRightPadding=1020;
        public static final int pointContainerPosition=1021;
        public static final int pointLeftRightPadding=1022;
        public static final int pointNormal=1023;
        public static final int pointSelect=1024;
        public static final int pointTopBottomPadding=1025;
        public static final int pointsContainerBackground=1026;
        public static final int pointsPosition=1027;
        public static final int pointsVisibility=1028;
        public static final int popEnterAnim=1029;
        public static final int popExitAnim=1030;
        public static final int popUpTo=1031;
        public static final int popUpToInclusive=1032;
        public static final int popupMenuBackground=1033;
        public static final int popupMenuStyle=1034;
        public static final int popupTheme=1035;
        public static final int popupWindowStyle=1036;
        public static final int prefixText=1037;
        public static final int prefixTextAppearance=1038;
        public static final int prefixTextColor=1039;
        public static final int preserveIconSpacing=1040;
        public static final int pressBackgroundColor=1041;
        public static final int pressedTranslationZ=1042;
        public static final int progressBarPadding=1043;
        public static final int progressBarStyle=1044;
        /**
         * The eleven psts-prefixed names take 1045–1055.
         */
        public static final int pstsDividerColor=1045;
        public static final int pstsDividerPadding=1046;
        public static final int pstsIndicatorColor=1047;
        public static final int pstsIndicatorHeight=1048;
        public static final int pstsScrollOffset=1049;
        public static final int pstsShouldExpand=1050;
        public static final int pstsTabBackground=1051;
        public static final int pstsTabPaddingLeftRight=1052;
        public static final int pstsTextAllCaps=1053;
        public static final int pstsUnderlineColor=1054;
        public static final int pstsUnderlineHeight=1055;
        public static final int queryBackground=1056;
        public static final int queryHint=1057;
        public static final int queryPatterns=1058;
        public static final int quickScaleEnabled=1059;
        public static final int radioButtonStyle=1060;
        /**
         * radius is 1061. RoundImageView_radius in styleable is 11475, a separate value.
         */
        public static final int radius=1061;
        public static final int rangeFillColor=1062;
        public static final int ratingBarStyle=1063;
        public static final int ratingBarStyleIndicator=1064;
        public static final int ratingBarStyleSmall=1065;
        public static final int recyclerViewStyle=1066;
        public static final int region_heightLessThan=1067;
        public static final int region_heightMoreThan=1068;
        public static final int region_widthLessThan=1069;
        public static final int region_widthMoreThan=1070;
        public static final int reverseLayout=1071;
        public static final int rightEdgeSwipeOffset=1072;
        public static final int rippleColor=1073;
        public static final int round=1074;
        public static final int roundPercent=1075;
        public static final int saturation=1076;
        public static final int schemaOrgProperty=1077;
        public static final int schemaOrgType=1078;
        public static final int scopeUris=1079;
        public static final int scrimAnimationDuration=1080;
        public static final int scrimBackground=1081;
        public static final int scrimVisibleHeightTrigger=1082;
        public static final int searchEnabled=1083;
        public static final int searchHintIcon=1084;
        public static final int searchIcon=1085;
        public static final int searchLabel=1086;
        public static final int searchViewStyle=1087;
        public static final int sectionContent=1088;
        public static final int sectionFormat=1089;
        public static final int sectionId=1090;
        public static final int sectionType=1091;
        public static final int sectionWeight=1092;
        public static final int seekBarStyle=1093;
        public static final int selectableItemBackground=1094;
        public static final int selectableItemBackgroundBorderless=1095;
        public static final int selectionRequired=1096;
        public static final int selectorSize=1097;
        public static final int semanticallySearchable=1098;
        public static final int settingsDescription=1099;
        public static final int shadow_bottom=1100;
        public static final int shadow_left=1101;
        public static final int shadow_right=1102;
        public static final int shapeAppearance=1103;
        public static final int shapeAppearanceLargeComponent=1104;
        public static final int shapeAppearanceMediumComponent=1105;
        public static final int shapeAppearanceOverlay=1106;
        public static final int shapeAppearanceSmallComponent=1107;
        public static final int shortcutMatchRequired=1108;
        public static final int showAnimationBehavior=1109;
        public static final int showAsAction=1110;
        public static final int showDecimalPoint=1111;
        public static final int showDelay=1112;
        public static final int showDividers=1113;
        public static final int showIndicatorInCenter=1114;
        public static final int showMotionSpec=1115;
        public static final int showPaths=1116;
        public static final int showText=1117;
        public static final int showTitle=1118;
        public static final int show_mode=1119;
        public static final int shrinkMotionSpec=1120;
        public static final int singleChoiceItemLayout=1121;
        public static final int singleLine=1122;
        public static final int singleSelection=1123;
        public static final int sizePercent=1124;
        public static final int sliderStyle=1125;
        /**
         * The eight slm_ names take 1126–1133. The matching superslim_ styleable fields are
         * 12045–12052.
         */
        public static final int slm_grid_columnWidth=1126;
        public static final int slm_grid_numColumns=1127;
        public static final int slm_headerDisplay=1128;
        public static final int slm_isHeader=1129;
        public static final int slm_section_firstPosition=1130;
        public static final int slm_section_headerMarginEnd=1131;
        public static final int slm_section_headerMarginStart=1132;
        public static final int slm_section_sectionManager=1133;
        public static final int snackbarButtonStyle=1134;
        public static final int snackbarStyle=1135;
        public static final int snackbarTextViewStyle=1136;
        public static final int sourceClass=1137;
        public static final int spanCount=1138;
        public static final int spinBars=1139;
        public static final int spinnerDropDownItemStyle=1140;
        public static final int spinnerStyle=1141;
        public static final int splitTrack=1142;
        public static final int src=1143;
        public static final int srcCompat=1144;
        public static final int stackFromEnd=1145;
        public static final int staggered=1146;
        public static final int startDestination=1147;
        public static final int startIconCheckable=1148;
        public static final int startIconContentDescription=1149;
        public static final int startIconDrawable=1150;
        public static final int startIconTint=1151;
        public static final int startIconTintMode=1152;
        public static final int state_above_anchor=1153;
        public static final int state_collapsed=1154;
        public static final int state_collapsible=1155;
        public static final int state_dragged=1156;
        public static final int state_liftable=1157;
        public static final int state_lifted=1158;
        public static final int statusBarBackground=1159;
        public static final int statusBarForeground=1160;
        public static final int statusBarScrim=1161;
        public static final int stickyListHeadersListViewStyle=1162;
        public static final int stringId=1163;
        public static final int strokeColor=1164;
        public static final int strokeWidth=1165;
        public static final int subMenuArrow=1166;
        public static final int submitBackground=1167;
        public static final int subsectionSeparator=1168;
        public static final int subtitle=1169;
        public static final int subtitleTextAppearance=1170;
        public static final int subtitleTextColor=1171;
        public static final int subtitleTextStyle=1172;
        public static final int suffixText=1173;
        public static final int suffixTextAppearance=1174;
        public static final int suffixTextColor=1175;
        public static final int suggestionRowLayout=1176;
        public static final int switchMinWidth=1177;
        public static final int switchPadding=1178;
        public static final int switchStyle=1179;
        public static final int switchTextAppearance=1180;
        public static final int tabBackground=1181;
        public static final int tabContentStart=1182;
        public static final int tabGravity=1183;
        public static final int tabIconTint=1184;
        public static final int tabIconTintMode=1185;
        public static final int tabIndicator=1186;
        public static final int tabIndicatorAnimationDuration=1187;
        public static final int tabIndicatorAnimationMode=1188;
        public static final int tabIndicatorColor=1189;
        public static final int tabIndicatorFullWidth=1190;
        public static final int tabIndicatorGravity=1191;
        public static final int tabIndicatorHeight=1192;
        public static final int tabInlineLabel=1193;
        public static final int tabMaxWidth=1194;
        public static final int tabMinWidth=1195;
        public static final int tabMode=1196;
        public static final int tabPadding=1197;
        public static final int tabPaddingBottom=1198;
        public static final int tabPaddingEnd=1199;
        public static final int tabPaddingStart=1200;
        public static final int tabPaddingTop=1201;
        public static final int tabRippleColor=1202;
        public static final int tabSelectedTextColor=1203;
        public static final int tabStyle=1204;
        public static final int tabTextAppearance=1205;
        public static final int tabTextColor=1206;
        public static final int tabUnboundedRipple=1207;
        public static final int targetId=1208;
        public static final int targetPackage=1209;
        public static final int telltales_tailColor=1210;
        public static final int telltales_tailScale=1211;
        public static final int telltales_velocityMode=1212;
        public static final int textAllCaps=1213;
        public static final int textAppearanceBody1=1214;
        public static final int textAppearanceBody2=1215;
        public static final int textAppearanceButton=1216;
        public static final int textAppearanceCaption=1217;
        public static final int textAppearanceHeadline1=1218;
        public static final int textAppearanceHeadline2=1219;
        public static final int textAppearanceHeadline3=1220;
        public static final int textAppearanceHeadline4=1221;
        public static final int textAppearanceHeadline5=1222;
        public static final int textAppearanceHeadline6=1223;
        public static final int textAppearanceLargePopupMenu=1224;
        public static final int textAppearanceLineHeightEnabled=1225;
        public static final int textAppearanceListItem=1226;
        public static final int textAppearanceListItemSecondary=1227;
        public static final int textAppearanceListItemSmall=1228;
        public static final int textAppearanceOverline=1229;
        public static final int textAppearancePopupMenuHeader=1230;
        public static final int textAppearanceSearchResultSubtitle=1231;
        public static final int textAppearanceSearchResultTitle=1232;
        public static final int textAppearanceSmallPopupMenu=1233;
        public static final int textAppearanceSubtitle1=1234;
        public static final int textAppearanceSubtitle2=1235;
        public static final int textColor=1236;
        public static final int textColorAlertDialogListItem=1237;
        public static final int textColorHint=1238;
        public static final int textColorSearchUrl=1239;
        public static final int textEndPadding=1240;
        public static final int textInputLayoutFocusedRectEnabled=1241;
        public static final int textInputStyle=1242;
        public static final int textLocale=1243;
        public static final int textPressedColor=1244;
        public static final int textSize=1245;
        public static final int textSpaceDistance=1246;
        public static final int textStartPadding=1247;
        public static final int theme=1248;
        public static final int themeLineHeight=1249;
        public static final int thickness=1250;
        public static final int thumbColor=1251;
        public static final int thumbElevation=1252;
        public static final int thumbRadius=1253;
        public static final int thumbStrokeColor=1254;
        public static final int thumbStrokeWidth=1255;
        public static final int thumbTextPadding=1256;
        public static final int thumbTint=1257;
        public static final int thumbTintMode=1258;
        public static final int tickColor=1259;
        public static final int tickColorActive=1260;
        public static final int tickColorInactive=1261;
        public static final int tickMark=1262;
        public static final int tickMarkTint=1263;
        public static final int tickMarkTintMode=1264;
        public static final int tickVisible=1265;
        public static final int tileBackgroundColor=1266;
        public static final int tint=1267;
        public static final int tintMode=1268;
        public static final int tipTextColor=1269;
        public static final int tipTextSize=1270;
        public static final int title=1271;
        public static final int titleBarBackgroundColor=1272;
        public static final int titleBarTextColor=1273;
        public static final int titleEnabled=1274;
        public static final int titleMargin=1275;
        public static final int titleMarginBottom=1276;
        public static final int titleMarginEnd=1277;
        public static final int titleMarginStart=1278;
        public static final int titleMarginTop=1279;
        public static final int titleMargins=1280;
        public static final int titleTextAppearance=1281;
        public static final int titleTextColor=1282;
        public static final int titleTextStyle=1283;
        public static final int toAddressesSection=1284;
        public static final int toolbarId=1285;
        public static final int toolbarNavigationButtonStyle=1286;
        public static final int toolbarStyle=1287;
        public static final int toolbarTextColorStyle=1288;
        public static final int tooltipForegroundColor=1289;
        public static final int tooltipFrameBackground=1290;
        public static final int tooltipStyle=1291;
        public static final int tooltipText=1292;
        public static final int topEdgeSwipeOffset=1293;
        public static final int touchAnchorId=1294;
        public static final int touchAnchorSide=1295;
        public static final int touchRegionId=1296;
        public static final int track=1297;
        public static final int trackColor=1298;
        public static final int trackColorActive=1299;
        public static final int trackColorInactive=1300;
        public static final int trackCornerRadius=1301;
        public static final int trackHeight=1302;
        public static final int trackThickness=1303;
        public static final int trackTint=1304;
        public static final int trackTintMode=1305;
        public static final int transitionDisable=1306;
        public static final int transitionEasing=1307;
        public static final int transitionFlags=1308;
        public static final int transitionPathRotate=1309;
        public static final int transitionShapeAppearance=1310;
        public static final int triggerId=1311;
        public static final int triggerReceiver=1312;
        public static final int triggerSlack=1313;
        public static final int trimmable=1314;
        public static final int ttcIndex=1315;
        public static final int uiCompass=1316;
        public static final int uiMapToolbar=1317;
        public static final int uiRotateGestures=1318;
        public static final int uiScrollGestures=1319;
        public static final int uiTiltGestures=1320;
        public static final int uiZoomControls=1321;
        public static final int uiZoomGestures=1322;
        public static final int uri=1323;
        public static final int useCompatPadding=1324;
        public static final int useMaterialThemeColors=1325;
        public static final int useViewLifecycle=1326;
        public static final int userInputSection=1327;
        public static final int userInputTag=1328;
        public static final int userInputValue=1329;
        public static final int values=1330;
        public static final int verticalOffset=1331;
        public static final int video_autoRotation=1332;
        public static final int video_fitXY=1333;
        public static final int viewInflaterClass=1334;
        public static final int viewPagerClipChildren=1335;
        public static final int viewPartMain=1336;
        public static final int viewPartSlave=1337;
        public static final int viewpagerMargin=1338;
        public static final int visibilityMode=1339;
        public static final int voiceIcon=1340;
        public static final int warmth=1341;
        public static final int waveDecay=1342;
        public static final int waveOffset=1343;
        public static final int wavePeriod=1344;
        public static final int waveShape=1345;
        public static final int waveVariesBy=1346;
        /**
         * The seven wheelview_ names take 1347–1353. The matching pickerview_ styleable fields are
         * 12038–12044.
         */
        public static final int wheelview_dividerColor=1347;
        public static final int wheelview_dividerWidth=1348;
        public static final int wheelview_gravity=1349;
        public static final int wheelview_lineSpacingMultiplier=1350;
        public static final int wheelview_textColorCenter=1351;
        public static final int wheelview_textColorOut=1352;
        public static final int wheelview_textSize=1353;
        public static final int windowActionBar=1354;
        public static final int windowActionBarOverlay=1355;
        public static final int windowActionModeOverlay=1356;
        public static final int windowFixedHeightMajor=1357;
        public static final int windowFixedHeightMinor=1358;
        public static final int windowFixedWidthMajor=1359;
        public static final int windowFixedWidthMinor=1360;
        public static final int windowMinWidthMajor=1361;
        public static final int windowMinWidthMinor=1362;
        public static final int windowNoTitle=1363;
        public static final int windowTransitionStyle=1364;
        public static final int yearSelectedStyle=1365;
        public static final int yearStyle=1366;
        public static final int yearTodayStyle=1367;
        public static final int zOrderOnTop=1368;
        /**
         * zoomEnabled, at 1369, is the highest attr value and the last field of the class.
         */
        public static final int zoomEnabled=1369;
  }
}
