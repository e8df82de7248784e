package org.sydetix;

// Resource-id holder: nested constant classes for layouts, integers and ids,
// each field a fixed resource number.
public final class R2 {

    /**
     * Each field here is a compile-time constant, so javac copies the number into every class that
     * reads it. After a value changes, every user must be recompiled or it keeps the old number.
     * The same rule lets these fields serve as case labels in a switch.
     */
    public static final class id {
        /**
         * Names are ordered by plain character codes, not by dictionary order. All-capital names
         * such as ALT and TOP_START come before every lower-case name, so ALT gets the lowest
         * number, 5237.
         */
        public static final int ALT = 5237; // 0x1475
        public static final int BOTTOM = 5238; // 0x1476
        public static final int BOTTOM_END = 5239; // 0x1477
        public static final int BOTTOM_START = 5240; // 0x1478
        public static final int CENTER = 5241; // 0x1479
        public static final int CTRL = 5242; // 0x147a
        /**
         * CropOverlayView follows CTRL because 'T' (84) sorts before 'r' (114), so the capitalised
         * word comes second, at 5243.
         */
        public static final int CropOverlayView = 5243; // 0x147b
        public static final int CropProgressBar = 5244; // 0x147c
        public static final int Emoji_GridView = 5245; // 0x147d
        public static final int FUNCTION = 5246; // 0x147e
        /**
         * ImageView_image lands between FUNCTION (5246) and LEFT (5248) because 'I' falls between
         * 'F' and 'L'. The case of the later letters plays no part in that.
         */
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
        public static final int accelerate = 5260; // 0x148c
        public static final int accessibility_action_clickable_span = 5261; // 0x148d
        /**
         * The numbered suffixes sort as text, not as numbers. _1 is 5263, _10 through _19 take
         * 5264 to 5273, and only then does _2 get 5274. A field's number says nothing about the
         * number in its name.
         */
        public static final int accessibility_custom_action_0 = 5262; // 0x148e
        public static final int accessibility_custom_action_1 = 5263; // 0x148f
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
         * _2 is followed by _20 through _29 before _3 at 5285. _4 through _9 then fill 5288 to
         * 5293, ending just before action at 5294.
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
        /**
         * The plain word action (5294) sorts ahead of action0 (5295) and action_bar (5296). A
         * shorter prefix comes first, and '0' (48) comes before '_' (95).
         */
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
         * The last id is 5308. The integer block starts at 7307, so the two ranges cannot collide.
         */
        public static final int action_menu_presenter = 5308; // 0x14bc
    }

    /**
     * This class is named integer in lower case. That is a legal Java identifier, because only int
     * is reserved. Code reaches it as R2.integer.name, which is a different thing from
     * java.lang.Integer.
     */
    public static final class integer {
        /**
         * The hex comments here follow the same rule as in the id class. For example, 7307 is
         * 0x1c8b, because 0x1c00 is 7168 and 0x8b is 139.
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
        /**
         * The value 7320 is the resource number assigned here. Any version figure stored under
         * this name has to be read through that number; the figure is not 7320 itself.
         */
        public static final int google_play_services_version = 7320; // 0x1c98
        public static final int hide_password_duration = 7321; // 0x1c99
        /**
         * 7322 is a resource number, not a character limit. Comparing a string's length against
         * this constant directly would compare against 7322.
         */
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
         * The last integer is 7334. Adding one more field here at 7335 would stay inside the gap
         * that ends before 7539.
         */
        public static final int status_bar_notification_info_maxnum = 7334; // 0x1ca6
    }

    /**
     * The 354 layouts run without gaps from 7539 to 7892, also in character-code order. Unlike the
     * other two classes, they carry no hex comments, so a value has only its decimal form to check
     * against.
     */
    public static final class layout {
        /**
         * The first layout is 7539. Anyone counting from here can find a field's number as 7539
         * plus its position from zero. For example, chat_layout, the fourth field, is 7539 + 3 =
         * 7542.
         */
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
         * The trailing underscore is part of the name, and code must spell it exactly that way.
         * The field sits at 7592, between dialog_webview_select and emojicon_grid.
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
         * item_localimg_firsht follows item_localimg (7719) at 7720, since a longer name that
         * starts with a shorter one sorts after it.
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
        /**
         * The jz-prefixed names (7744 to 7746) sort after item_ and before launch (7747), because
         * 'j' falls between 'i' and 'l'.
         */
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
        /**
         * The test_ layouts occupy 7866 to 7874 inside the same run as the rest. Dropping them
         * would leave a gap unless every later value moved, and any such move reaches every
         * compiled user of these constants.
         */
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
         * The last layout is 7892. With 354 entries starting at 7539, 7539 + 353 = 7892, which
         * confirms that no number in the run is skipped or used twice.
         */
        public static final int xbanner_item_image = 7892;
    }
}
