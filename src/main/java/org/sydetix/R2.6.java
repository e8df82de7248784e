package org.sydetix;

/**
 * Holds nothing but nested groups of int constants. Nothing is created or changed at run time, so
 * any thread can read these fields without locking.
 */
public final class R2 {
	

	/**
	 * Every field here is static final and set from a literal, which makes it a compile-time
	 * constant. javac copies the number into each class that reads it, so a changed value reaches
	 * those classes only once they are recompiled as well. The same property lets these fields
	 * serve as switch case labels and annotation arguments, which a non-final field could not.
	 */
	public static final class id {

		/**
		 * The run starts at 5837 and rises by exactly one per name through 6311 on
		 * more_bar_container: 6311 - 5837 + 1 = 475 constants with no gap and no repeat. If one
		 * number were given to two names, code comparing ids could not tell them apart. Both names
		 * also could not appear as case labels in one switch, because javac rejects duplicate
		 * labels.
		 */
		public final static int img_mall_main_happy=5837;
		public final static int img_mall_main_play=5838;
		public final static int img_msg_state=5839;
		public final static int img_mute=5840;
		public final static int img_oncall_icon=5841;
		public final static int img_order_con_add=5842;
		public final static int img_order_con_goods_icon=5843;

		/**
		 * The blank lines only split the fields into runs of about nine. Values carry straight
		 * across them, here from 5843 to 5844, so the gaps mark no group or boundary.
		 */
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
		 * Names such as jumpToEnd, mbtSubmit and ll_collaps are used exactly as written. A field
		 * is reached only by its exact name, so changing the case or spelling of any name here
		 * breaks every reference to it.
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

		/**
		 * line1, line3, lineView and line_cell_money_record_detail_item show how digits and
		 * underscores sort. '1' and '3' come before 'V', and 'V' comes before '_'. So a camelCase
		 * name sorts ahead of a snake_case name sharing its prefix, as leftToRight does before
		 * left_title_image.
		 */
		public final static int line=6160;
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
		 * mAlbumTv, mCancelTv and mTakePhotosTv come before magnifier because names are ordered by
		 * character code, and every uppercase letter sorts ahead of every lowercase one. A new
		 * name has to be placed by the same rule if the values are to keep rising in step with the
		 * names.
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
		 * This is the last and highest value, 6311, so a name added after it would take 6312 to
		 * keep the run unbroken. Inserting a name earlier in the order while keeping the values
		 * contiguous would shift every number after it by one. Each of those numbers is already
		 * copied into compiled readers, so all of them would need recompiling together.
		 */
		public final static int more_bar_container=6311;
		
		
	}

}
