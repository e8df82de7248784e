package org.sydetix;

/**
 * Resource identifiers for the attr, array and anim resources.
 */
public final class R2 {
    /**
     * Each field here is a compile-time constant, so javac copies the number into every class that
     * reads it instead of loading the field at run time. A changed value reaches another class
     * only when that class is recompiled as well; a class built earlier keeps the old number and
     * raises no error.
     */
    public static final class anim {
        /**
         * Values in this class start at 1 and rise by exactly one per entry in name order, ending
         * at top_out=77, so there are 77 ids with no gaps. Because they are constants, they can
         * serve as switch case labels, and no two fields in this file share a value, so any mix of
         * them can appear in one switch without a duplicate-label error.
         */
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
         * Adding an animation name in its sorted position while keeping the one-step numbering
         * moves every later value up by one. For example, a name sorting just before close_enter
         * would take 25 and push close_enter to 26. Every class that reads these fields then has
         * to be rebuilt together.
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
         * top_out=77 is the last anim id and array begins at 78. Appending a name after top_out
         * would take 78 and collide with cast_expanded_controller_default_control_buttons unless
         * the array values move up as well.
         */
        public static final int top_out=77;
    }
    /**
     * These values continue the anim sequence directly, 78 and 79 after top_out=77. So in this
     * file an id from 1 to 77 is always an anim entry and 78 or 79 is always an array entry.
     */
    public static final class array {
        public static final int cast_expanded_controller_default_control_buttons=78;
        public static final int cast_mini_controller_default_control_buttons=79;
    }
    /**
     * Numbering here starts at 963, not at 80, and no field in this file holds a value from 80
     * through 962. From 963 the values again rise by one in name order, ending at
     * zoomEnabled=1369: 1369 - 963 + 1 = 407 entries.
     */
    public static final class attr{
        public static final int navGraph=963;
        public static final int navigationContentDescription=964;
        public static final int navigationIcon=965;
        public static final int navigationIconTint=966;
        public static final int navigationMode=967;
        public static final int navigationViewStyle=968;
        public static final int nestedScrollFlags=969;
        public static final int nestedScrollViewStyle=970;
        /**
         * nestedScrollable=971 follows nestedScrollViewStyle=970 because names are ordered by
         * character code, in which every capital letter sorts before every lowercase letter. A new
         * name has to be placed by that rule, not by a case-insensitive sort, or the one-step
         * numbering stops matching name order.
         */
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
        /**
         * path_percent=1005 follows pathMotionArc=1004 because '_' sorts after capital letters but
         * before lowercase ones. placeholder_emptyVisibility=1019 after placeholderTextColor and
         * show_mode=1119 after showTitle sit where they do for the same reason.
         */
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
         * The psts entries form one unbroken run from 1045 through 1055, 11 ids. A new psts name
         * sorted into that run shifts the later psts values and every attr value above them by
         * one.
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
         * The slm_ entries run from 1126 through 1133, eight ids. slm_section_firstPosition comes
         * before slm_section_headerMarginEnd because 'f' sorts before 'h'.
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
        /**
         * The six headline ids are consecutive in digit order, so Headline n has the value 1218 +
         * (n - 1), e.g. Headline4 = 1218 + 3 = 1221. This holds only while no other name sorts
         * between textAppearanceHeadline1 and textAppearanceHeadline6.
         */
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
         * The wheelview_ entries run from 1347 through 1353, seven ids, and are followed directly
         * by windowActionBar=1354. A new wheelview_ name sorted before wheelview_textSize moves
         * windowActionBar and everything after it.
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
         * zoomEnabled=1369 is the highest value in the file. A name sorting after it can take 1370
         * without moving any existing id, so this end of the class is the only place a new entry
         * leaves every current value unchanged.
         */
        public static final int zoomEnabled=1369;
    }

}
