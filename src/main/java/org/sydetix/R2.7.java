package org.sydetix;

/**
 * Holds only static final int fields with constant initializers, grouped by nested class. Because
 * each is a compile-time constant, javac copies the literal number into every class that reads it.
 * Changing a value here has no effect on already-compiled callers until they are rebuilt too. The
 * class is final, so it cannot be subclassed.
 */
public final class R2 {

    /**
     * Every value here is distinct and rises by exactly one from the line before. The run goes
     * from 2396 to 2763, which is 2763 - 2396 + 1 = 368 entries, one per field. Names follow ASCII
     * order, which is case-sensitive, so "_" sorts before lowercase letters and the
     * leading-underscore entry comes first.
     */
    public static final class drawable {
        /**
         * Lowest value in this group. A name that sorts before this one, added while keeping the
         * run contiguous and ordered, would need 2395 or a shift of all 368 values.
         */
        public static final int _xpopup_shadow = 2396;
        public static final int abc_ab_share_pack_mtrl_alpha = 2397;
        public static final int abc_action_bar_item_background_material = 2398;
        public static final int abc_btn_borderless_material = 2399;
        public static final int abc_btn_check_material = 2400;
        public static final int abc_btn_check_material_anim = 2401;
        /**
         * The digits in names like "_000" and "_015" are part of the identifier only. This field
         * is 2402 and the next is 2403, regardless of the suffixes.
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
        /**
         * This name and the next differ only in suffix, yet they are separate constants, 2422 and
         * 2423. Code that picks one by name is not interchangeable with the other.
         */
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
        /**
         * Last of the "abc_" prefixed entries, which fill 2397 through 2493. Uniqueness matters if
         * any of these appear together as case labels in one switch, because equal constants there
         * would not compile.
         */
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
        /**
         * Name order is by characters, not by number. "bg_day_recommend_1" is 2556 and
         * "bg_day_recommend_11" follows directly at 2557; an entry ending in "_2" would sort after
         * both.
         */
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
        /**
         * "bg_item_post_ta" and "bg_item_post_tag2" are two distinct fields with adjacent values,
         * 2568 and 2569. Neither is an alias of the other.
         */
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
        /**
         * The "cast_" group fills 2622 through 2675. Several names echo earlier "abc_" entries,
         * such as cast_abc_scrubber_primary_mtrl_alpha at 2625 against
         * abc_scrubber_primary_mtrl_alpha at 2470. They are separate constants with separate
         * values.
         */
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
        /**
         * The common_google_signin_btn_* entries run contiguously from 2726 to 2743, which is 18
         * constants. Callers that choose among them by dark, light, focused, normal or disabled
         * must name each field; nothing here maps between them.
         */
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
         * Highest value in this group. The next group starts at 7266, so values from 2764 to 7265
         * are not used by either nested class.
         */
        public static final int dialog_audio_cancel = 2763;
    }

    /**
     * Same rules as the group above: constant ints, distinct, each one higher than the line
     * before. The run goes from 7266 to 7306, which is 7306 - 7266 + 1 = 41 entries. Values from
     * the two groups never overlap, since 2763 < 7266.
     */
    public static final class id {
        public static final int vertical = 7266;
        /**
         * "videoView" sorts before "video_layout" because uppercase "V" precedes "_" in ASCII.
         * That is why a camel-case name can land in the middle of snake-case names that share its
         * start.
         */
        public static final int videoView = 7267;
        public static final int video_layout = 7268;
        public static final int video_probar = 7269;
        /**
         * "video_view" (7270) and "videoView" (7267) are different fields with different values.
         * Swapping one name for the other in a caller changes the number it compiles to.
         */
        public static final int video_view = 7270;
        /**
         * "viewPager" (7271) and "viewpager" (7275) differ only in letter case. Java treats them
         * as unrelated fields, so each caller gets whichever spelling it names.
         */
        public static final int viewPager = 7271;
        public static final int viewStub_chat_title = 7272;
        public static final int view_offset_helper = 7273;
        public static final int view_stub = 7274;
        public static final int viewpager = 7275;
        public static final int viewstub_forward_search = 7276;
        public static final int viewstub_webview_error = 7277;
        public static final int visible = 7278;
        /**
         * The longest name in this group. It is still a plain int constant like the others, with
         * value 7279.
         */
        public static final int visible_removing_fragment_view_tag = 7279;
        public static final int voice = 7280;
        public static final int voice_text_switch_iv = 7281;
        public static final int vp_browse = 7282;
        /**
         * vp_btn_1 through vp_btn_4 are consecutive, from 7283 to 7286. Arithmetic such as
         * vp_btn_1 + i reaches the right field for i from 0 to 3 only while this ordering and
         * contiguity hold.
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
        /**
         * "withText" comes before "withinBounds" because uppercase "T" precedes lowercase "i".
         * This follows the same case-sensitive ordering as the rest of the file.
         */
        public static final int withText = 7293;
        public static final int withinBounds = 7294;
        public static final int wordwrap = 7295;
        public static final int wrap = 7296;
        public static final int wrap_content = 7297;
        public static final int wv_webview = 7298;
        /**
         * "xBanner" (7299) and "xbanner_pointId" (7300) are separate constants despite the shared
         * stem.
         */
        public static final int xBanner = 7299;
        public static final int xbanner_pointId = 7300;
        /**
         * xpopup_divider, xpopup_divider1 and xpopup_divider2 are 7301, 7302 and 7303. The
         * unsuffixed name sorts first because it is a prefix of the other two.
         */
        public static final int xpopup_divider = 7301;
        public static final int xpopup_divider1 = 7302;
        public static final int xpopup_divider2 = 7303;
        public static final int year = 7304;
        public static final int yesId = 7305;
        /**
         * Highest value in this group and in the file. A new entry sorting after
         * "zero_corner_chip" would take 7307 without renumbering anything, while an entry sorted
         * earlier would shift every value after it. Every caller has already inlined the old
         * numbers.
         */
        public static final int zero_corner_chip = 7306;
    }
}
