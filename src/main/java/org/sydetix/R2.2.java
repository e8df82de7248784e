package org.sydetix;

/**
 * Holds only int constants, so it has no state or behaviour and is final so it cannot be
 * subclassed. Every field is a compile-time constant. Java copies such values into each class
 * compiled against them. If a number here changes, any class not recompiled keeps the old value
 * and no error is reported. Change these numbers only together with a rebuild of every class that
 * reads them.
 */
public final class R2 {

    /**
     * Because each field is a constant expression, a field can be used in a switch case label or
     * an annotation argument, which a plain static field could not. No two fields in this class
     * have the same value. A switch over several of them therefore never has duplicate case
     * labels. Any new entry must use a value not already taken here, or such a switch stops
     * compiling.
     */
    public static final class styleable {

        /**
         * Fields are listed in character-code order of their full names, and here that differs
         * from value order. "MotionTelltales_..." sorts before "Motion_..." because 'T' (84) comes
         * before '_' (95). The Motion group still has the lower values, 11352 to 11357, against
         * 11368 to 11370 for MotionTelltales. Look values up by name; do not infer a value from a
         * field's position in this list.
         */
        public static final int MotionTelltales_telltales_tailColor = 11368;
        public static final int MotionTelltales_telltales_tailScale = 11369;
        public static final int MotionTelltales_telltales_velocityMode = 11370;
        /**
         * The six Motion fields take consecutive values in name order. For example,
         * Motion_animate_relativeTo is 11352 and Motion_transitionEasing is 11352 + 5 = 11357. The
         * numbering then resumes at 11368 with MotionTelltales.
         */
        public static final int Motion_animate_relativeTo = 11352;
        public static final int Motion_drawPath = 11353;
        public static final int Motion_motionPathRotate = 11354;
        public static final int Motion_motionStagger = 11355;
        public static final int Motion_pathMotionArc = 11356;
        public static final int Motion_transitionEasing = 11357;
        /**
         * From here on, values rise by exactly one per field in the order listed, ending at 11721.
         * NavAction holds nine fields, 11371 through 11379, and NavArgument continues at 11380.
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
        public static final int NavArgument_android_defaultValue = 11380;
        public static final int NavArgument_android_name = 11381;
        public static final int NavArgument_argType = 11382;
        public static final int NavArgument_nullable = 11383;
        public static final int NavDeepLink_action = 11384;
        public static final int NavDeepLink_android_autoVerify = 11385;
        public static final int NavDeepLink_mimeType = 11386;
        public static final int NavDeepLink_uri = 11387;
        /**
         * Uppercase letters sort before lowercase ones. NavGraphNavigator, NavHost,
         * NavHostFragment and NavInclude therefore all come before NavigationView, because 'I'
         * (73) is lower than 'i' (105).
         */
        public static final int NavGraphNavigator_startDestination = 11388;
        public static final int NavHost_navGraph = 11389;
        public static final int NavHostFragment_defaultNavHost = 11390;
        public static final int NavInclude_graph = 11391;
        /**
         * The same attribute name under different prefixes gets a different value.
         * NavigationView_android_maxWidth is 11394, SearchView_android_maxWidth is 11481 and
         * SnackbarLayout_android_maxWidth is 11591. Reading with the constant of another prefix
         * picks up an unrelated entry without any error.
         */
        public static final int NavigationView_android_background = 11392;
        public static final int NavigationView_android_fitsSystemWindows = 11393;
        public static final int NavigationView_android_maxWidth = 11394;
        /**
         * NavigationView_elevation (11395) and SnackbarLayout_elevation (11596) are separate
         * values despite the shared suffix. Each one is meaningful only alongside its own prefix.
         */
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
        /**
         * NavigationView_shapeAppearance is 11413, while ShapeableImageView_shapeAppearance is
         * 11552. The two cannot be swapped for each other.
         */
        public static final int NavigationView_shapeAppearance = 11413;
        public static final int NavigationView_shapeAppearanceOverlay = 11414;
        public static final int Navigator_android_id = 11415;
        public static final int Navigator_android_label = 11416;
        public static final int NumKeyBoardView_alwaysShow = 11417;
        public static final int NumKeyBoardView_showDecimalPoint = 11418;
        public static final int OnClick_clickAction = 11419;
        public static final int OnClick_targetId = 11420;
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
        public static final int PasswordInputView_bgColor = 11444;
        public static final int PasswordInputView_borderWidth = 11445;
        public static final int PasswordInputView_isHoldBorder = 11446;
        public static final int PasswordInputView_pivPasswordLength = 11447;
        public static final int PasswordInputView_pivPasswordWidth = 11448;
        public static final int PopupWindow_android_popupAnimationStyle = 11449;
        public static final int PopupWindow_android_popupBackground = 11450;
        public static final int PopupWindow_overlapAnchor = 11451;
        /**
         * A group whose name extends another group's name is listed after the shorter one.
         * PopupWindowBackgroundState (11452) follows all PopupWindow fields (11449 to 11451), even
         * though 'B' sorts before '_'. Snackbar/SnackbarLayout and
         * StateListDrawable/StateListDrawableItem follow the same pattern.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 11452;
        public static final int PropertySet_android_alpha = 11453;
        public static final int PropertySet_android_visibility = 11454;
        public static final int PropertySet_layout_constraintTag = 11455;
        public static final int PropertySet_motionProgress = 11456;
        public static final int PropertySet_visibilityMode = 11457;
        public static final int RadialViewGroup_materialCircleRadius = 11458;
        public static final int RangeSlider_minSeparation = 11459;
        public static final int RangeSlider_values = 11460;
        public static final int RecycleListView_paddingBottomNoButtons = 11461;
        public static final int RecycleListView_paddingTopNoTitle = 11462;
        /**
         * RecyclerView_android_clipToPadding (11463) and
         * StickyListHeadersListView_android_clipToPadding (11615) are distinct values for the same
         * attribute name.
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
        public static final int RoundImageView_radius = 11475;
        public static final int ScrimInsetsFrameLayout_insetForeground = 11476;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 11477;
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
        public static final int Section_indexPrefixes = 11495;
        public static final int Section_noIndex = 11496;
        public static final int Section_schemaOrgProperty = 11497;
        public static final int Section_sectionFormat = 11498;
        public static final int Section_sectionId = 11499;
        public static final int Section_sectionWeight = 11500;
        public static final int Section_subsectionSeparator = 11501;
        public static final int SectionFeature_featureType = 11502;
        /**
         * Within ShadowLayout, "clickable" comes before every "hl_" field because 'c' sorts before
         * 'h'.
         */
        public static final int ShadowLayout_clickable = 11503;
        public static final int ShadowLayout_hl_angle = 11504;
        public static final int ShadowLayout_hl_bindTextView = 11505;
        public static final int ShadowLayout_hl_centerColor = 11506;
        public static final int ShadowLayout_hl_cornerRadius = 11507;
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
         * ShadowLayout_hl_textColor_true (11533) is listed before ShadowLayout_hl_text_true
         * (11534), because 'C' (67) sorts before '_' (95). The longer name is not simply placed
         * after the shorter one.
         */
        public static final int ShadowLayout_hl_text = 11531;
        public static final int ShadowLayout_hl_textColor = 11532;
        public static final int ShadowLayout_hl_textColor_true = 11533;
        public static final int ShadowLayout_hl_text_true = 11534;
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
         * Slider runs from 11565 to 11586, 22 consecutive values. Adding a Slider attribute in
         * name order would shift every later value by one, and all classes compiled against them
         * would need rebuilding.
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
        public static final int Spinner_android_dropDownWidth = 11598;
        public static final int Spinner_android_entries = 11599;
        public static final int Spinner_android_popupBackground = 11600;
        public static final int Spinner_android_prompt = 11601;
        public static final int Spinner_popupTheme = 11602;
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
        public static final int SubsamplingScaleImageView_assetName = 11638;
        public static final int SubsamplingScaleImageView_panEnabled = 11639;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 11640;
        public static final int SubsamplingScaleImageView_src = 11641;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 11642;
        public static final int SubsamplingScaleImageView_zoomEnabled = 11643;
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
        public static final int TabItem_android_icon = 11671;
        public static final int TabItem_android_layout = 11672;
        public static final int TabItem_android_text = 11673;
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
         * The group name is repeated inside the attribute part, giving the doubled
         * "TextCheckCell_TextCheckCell_" prefix. Use these names exactly as written. For example,
         * TextCheckCell_TextCheckCell_titleColor is 11716 + 5 = 11721, the sixth and last field in
         * this class.
         */
        public static final int TextCheckCell_TextCheckCell_checked = 11716;
        public static final int TextCheckCell_TextCheckCell_dividerenable = 11717;
        public static final int TextCheckCell_TextCheckCell_icon = 11718;
        public static final int TextCheckCell_TextCheckCell_subtitle = 11719;
        public static final int TextCheckCell_TextCheckCell_title = 11720;
        public static final int TextCheckCell_TextCheckCell_titleColor = 11721;
    }
}
