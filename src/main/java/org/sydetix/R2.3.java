package org.sydetix;

/**
 * R2 holds only int constants in nested classes and has no state or behaviour. Every field is
 * static final with a literal initializer, so each is a compile-time constant. That lets it serve
 * as a switch case label or an annotation argument. It also means the value is copied into each
 * class that refers to it when that class is compiled, so a changed number here reaches existing
 * callers only once they are rebuilt.
 */
public final class R2 {
	/**
	 * The entries shown here take the values 11722 to 12052, each one more than the field before
	 * it in declaration order. That makes 331 fields (12052 - 11722 + 1). Nothing in the class
	 * enforces this run; it holds only as long as each new value is chosen to fit it.
	 */
	public final static class styleable {
		/**
		 * Java accepts two fields with the same int value, so a repeated number compiles here
		 * unnoticed. It fails only where both names are case labels of one switch, which does not
		 * compile with duplicate labels. The names are then indistinguishable at every use that
		 * compares values.
		 */
		public static final int TextCheckCell_TextCheckCell_title_textStyle=11722;
		public static final int TextInputEditText_textInputLayoutFocusedRectEnabled=11723;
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
		 * A name with "android_" after the prefix sorts among its neighbours by that literal text.
		 * Theme_android_windowAnimationStyle (11836) therefore sits between Theme_alertDialogTheme
		 * (11835) and Theme_autoCompleteTextViewStyle (11838).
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
		 * ThemeEnforcement comes after every Theme_ entry even though 'E' sorts before '_' by
		 * character code. This list is therefore ordered by the text before the first underscore,
		 * and only then by the rest of the name. View_theme (11982) before
		 * ViewBackgroundHelper_android_background (11983) follows the same rule.
		 */
		public static final int ThemeEnforcement_android_textAppearance=11911;
		public static final int ThemeEnforcement_enforceMaterialTheme=11912;
		public static final int ThemeEnforcement_enforceTextAppearance=11913;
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
		public static final int Variant_constraints=11973;
		public static final int Variant_region_heightLessThan=11974;
		public static final int Variant_region_heightMoreThan=11975;
		public static final int Variant_region_widthLessThan=11976;
		public static final int Variant_region_widthMoreThan=11977;
		public static final int View_android_focusable=11978;
		public static final int View_android_theme=11979;
		public static final int View_paddingEnd=11980;
		public static final int View_paddingStart=11981;
		public static final int View_theme=11982;
		public static final int ViewBackgroundHelper_android_background=11983;
		public static final int ViewBackgroundHelper_backgroundTint=11984;
		public static final int ViewBackgroundHelper_backgroundTintMode=11985;
		public static final int ViewPager2_android_orientation=11986;
		public static final int ViewStubCompat_android_id=11987;
		public static final int ViewStubCompat_android_inflatedId=11988;
		public static final int ViewStubCompat_android_layout=11989;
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
		 * Prefixes that start with a lowercase letter follow every uppercase one, as in
		 * character-code order, so this entry comes right after XBanner_viewpagerMargin (12036).
		 * Fields are found by their exact spelling, double underscore included, so renaming any
		 * constant here breaks every reference to it.
		 */
		public static final int dragview__dragview_content=12037;
		public static final int pickerview_wheelview_dividerColor=12038;
		public static final int pickerview_wheelview_dividerWidth=12039;
		public static final int pickerview_wheelview_gravity=12040;
		public static final int pickerview_wheelview_lineSpacingMultiplier=12041;
		public static final int pickerview_wheelview_textColorCenter=12042;
		public static final int pickerview_wheelview_textColorOut=12043;
		public static final int pickerview_wheelview_textSize=12044;
		public static final int superslim_GridSLM_slm_grid_columnWidth=12045;
		public static final int superslim_GridSLM_slm_grid_numColumns=12046;
		public static final int superslim_LayoutManager_slm_headerDisplay=12047;
		public static final int superslim_LayoutManager_slm_isHeader=12048;
		public static final int superslim_LayoutManager_slm_section_firstPosition=12049;
		public static final int superslim_LayoutManager_slm_section_headerMarginEnd=12050;
		public static final int superslim_LayoutManager_slm_section_headerMarginStart=12051;
		/**
		 * This is the last entry in this class; an entry appended after it would take 12053 to
		 * keep the run unbroken.
		 */
		public static final int superslim_LayoutManager_slm_section_sectionManager=12052;
	}
	/**
	 * The style constants shown run from 9204 to 9230, which is 27 fields (9230 - 9204 + 1), one
	 * apart in declaration order. The whole run lies below 11722, so no value shown here also
	 * appears in the styleable class.
	 */
	public final static class style {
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
		/**
		 * The whole name is compared by character code, with no grouping by prefix.
		 * AnimationActivity (9211) therefore precedes Animation_AppCompat_Dialog (9212), because
		 * 'A' sorts before '_'.
		 */
		public static final int Animation_Dialog=9216;
		public static final int Animation_MaterialComponents_BottomSheetDialog=9217;
		public static final int AppDropDownListViewStyle=9218;
		public static final int AppTheme=9219;
		public static final int AppThemeNoActionBar=9220;
		public static final int Base_AlertDialog_AppCompat=9221;
		public static final int Base_AlertDialog_AppCompat_Light=9222;
		public static final int Base_Animation_AppCompat_Dialog=9223;
		public static final int Base_Animation_AppCompat_DropDownUp=9224;
		public static final int Base_Animation_AppCompat_Tooltip=9225;
		public static final int Base_CardView=9226;
		/**
		 * By the same character-code rule, Base_DialogWindowTitleBackground_AppCompat (9227)
		 * precedes Base_DialogWindowTitle_AppCompat (9228), because 'B' sorts before '_'.
		 */
		public static final int Base_DialogWindowTitleBackground_AppCompat=9227;
		public static final int Base_DialogWindowTitle_AppCompat=9228;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=9229;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=9230;
	}
}
