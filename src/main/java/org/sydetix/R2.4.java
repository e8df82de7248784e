package org.sydetix;

// Nested resource-ID holders for styles and strings; each field is a constant ID.
public final class R2 {

	/**
	 * Each field is a compile-time constant, so javac copies its value into every class that reads
	 * it. Changing a number here has no effect on already-compiled callers until they are
	 * recompiled too.
	 */
	public static final class style {

		/**
		 * This field is declared first, yet its value, 9804, comes right after
		 * Theme_TMessages_Start (9803). In ASCII, lowercase 'a' (0x61) sorts after 'S' and 'T', so
		 * the name ranks last among the Theme_ entries.
		 */
		public static final int Theme_audioDialog = 9804;
		/**
		 * This is the lowest style value, the start of the 9796–10026 block.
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
		public static final int Widget_AppCompat_Button = 9829;
		/**
		 * The declared order is Button, Button_Borderless, ButtonBar. The numbers instead run
		 * Button 9829, ButtonBar 9830, ButtonBar_AlertDialog 9831, Button_Borderless 9832, because
		 * 'B' (0x42) sorts before '_' (0x5F).
		 */
		public static final int Widget_AppCompat_Button_Borderless = 9832;
		public static final int Widget_AppCompat_Button_Borderless_Colored = 9833;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 9834;
		public static final int Widget_AppCompat_Button_Colored = 9835;
		public static final int Widget_AppCompat_Button_Small = 9836;
		/**
		 * These two values, 9830 and 9831, fall between Widget_AppCompat_Button (9829) and
		 * Widget_AppCompat_Button_Borderless (9832), even though they are declared after
		 * Button_Small (9836).
		 */
		public static final int Widget_AppCompat_ButtonBar = 9830;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 9831;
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
		/**
		 * Here declaration and numbering agree: ChipGroup 9938 comes before Chip_Action 9939,
		 * since 'G' sorts before '_'.
		 */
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
		/**
		 * Day_Invalid (9957) is numbered after DayTextView (9956), although it is declared after
		 * it too. Every Day_ variant sorts after DayTextView because 'T' comes before '_'.
		 */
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
		/**
		 * From here on, values have five digits. Any code that formats or parses these IDs as text
		 * must not assume a fixed width.
		 */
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
		 * Names starting with '_' or a lowercase letter come after every name starting with an
		 * uppercase letter. In ASCII, uppercase precedes '_', which precedes lowercase, so they
		 * take the top values, 10016 to 10026.
		 */
		public static final int _XPopup_TransparentDialog = 10016;
		public static final int black_text_dialog_style = 10017;
		public static final int circleStyle = 10018;
		public static final int custom_dialog2 = 10019;
		public static final int picker_view_scale_anim = 10020;
		public static final int picker_view_slide_anim = 10021;
		public static final int roundedCornerImageStyle = 10022;
		public static final int roundedCornerImageStyle12 = 10023;
		public static final int roundedCornerImageStyle8 = 10024;
		public static final int share_dialog_style = 10025;
		/**
		 * This is the highest style value. A new style ID must fall outside 9796–10026 and
		 * 7904–8005 to keep every ID in R2 unique.
		 */
		public static final int upsdkDlDialog = 10026;
	}

	/**
	 * This class holds 102 IDs covering 7904 to 8005. Here declaration order matches numeric
	 * order, each field one above the last.
	 */
	public static final class string {

		/**
		 * This is the lowest string value, the start of the 7904–8005 block.
		 */
		public static final int About = 7904;
		public static final int AccountBaned = 7905;
		public static final int AccountFrozen = 7906;
		public static final int AccountInexist = 7907;
		/**
		 * Account_Locked (7908) follows AccountInexist (7907) because '_' (0x5F) sorts after 'I'
		 * (0x49). Case-sensitive order decides the placement of underscored names.
		 */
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
		 * The four AddMemberTips IDs are ordered by name, not by the number word. They run One
		 * 7923, Sharing 7924, Three 7925, Two 7926, so Two is numerically after Three.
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
		 * App_Web (7951) comes after AppNameLite (7950) for the same reason as Account_Locked: '_'
		 * sorts after 'N'.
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
		 * This ID is exactly 8000. The trailing 2 in the name places it after
		 * CancelGroupAdminTipsSharing (7999).
		 */
		public static final int CancelGroupAdminTipsSharing2 = 8000;
		public static final int ChangePhoneNumber = 8001;
		public static final int ChangePhoneNumberTip = 8002;
		public static final int ChatBackground = 8003;
		public static final int ChatFileEmptyTips = 8004;
		/**
		 * This is the highest string value. A new string ID must fall outside 7904–8005 and
		 * 9796–10026 to stay unique across R2.
		 */
		public static final int ChatFileImageDownloadFail = 8005;
	}
}
