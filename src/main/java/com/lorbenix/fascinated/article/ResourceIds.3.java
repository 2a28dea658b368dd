package com.lorbenix.fascinated.article;

/**
 * Holder for generated integer identifiers. It declares no state or behaviour, and the final
 * modifier stops anyone subclassing it to add more.
 */
public final class ResourceIds {
    /**
     * String resource identifiers
     */
    public static final class StringIds {
        /**
         * Values rise by one per field, in the same order as the names sorted by character code,
         * from 2131558665 here to 2131559108 on the last field. No two names share a value, so
         * switch statements over these ids never hit duplicate case labels. That span holds 444
         * values, but only 416 names are declared. The other 28 values fall in five gaps, so no id
         * should be computed by counting fields.
         */
        public static final int creator_img_add = 2131558665;
        public static final int creator_img_add_max_lable = 2131558666;
        public static final int creator_modify_check_ing = 2131558667;
        public static final int creator_modify_ok = 2131558668;
        public static final int creator_normal = 2131558669;
        public static final int creator_normal_cnt_hint = 2131558670;
        public static final int creator_normal_lable = 2131558671;
        public static final int creator_normal_title_hint = 2131558672;
        public static final int creator_qa = 2131558673;
        public static final int creator_qa_cnt_hint = 2131558674;
        public static final int creator_qa_lable = 2131558675;
        public static final int creator_qa_title_hint = 2131558676;
        public static final int creator_tag_add = 2131558677;
        public static final int creator_tag_add_again = 2131558678;
        public static final int creator_tag_add_block_error = 2131558679;
        public static final int creator_tag_add_length_max = 2131558680;
        public static final int creator_tag_add_max = 2131558681;
        public static final int creator_tag_choose = 2131558682;
        public static final int creator_tag_choose_block_go = 2131558683;
        public static final int creator_tag_choose_block_lable1 = 2131558684;
        public static final int creator_tag_choose_block_lable2 = 2131558685;
        public static final int creator_tag_choose_block_reset = 2131558686;
        public static final int creator_tag_choose_edit_hint = 2131558687;
        public static final int creator_tag_choose_ok = 2131558688;
        public static final int creator_tag_choose_recommend_lable = 2131558689;
        public static final int creator_tag_choose_used_lable = 2131558690;
        public static final int creator_tag_null_block = 2131558691;
        public static final int creator_tool_cnt_hint = 2131558692;
        public static final int creator_tool_title_hint = 2131558693;
        public static final int creator_video = 2131558694;
        public static final int creator_video_add = 2131558695;
        public static final int creator_video_choose_error_109 = 2131558696;
        public static final int creator_video_lable = 2131558697;
        public static final int creator_video_send_dialog = 2131558698;
        public static final int creator_video_title_hint = 2131558699;
        public static final int creator_vote = 2131558700;
        public static final int creator_vote_cnt_hint = 2131558701;
        public static final int creator_vote_deadline_option = 2131558702;
        public static final int creator_vote_lable = 2131558703;
        public static final int creator_vote_option_add = 2131558704;
        public static final int creator_vote_option_count_error = 2131558705;
        public static final int creator_vote_option_count_lable = 2131558706;
        public static final int creator_vote_option_count_max = 2131558707;
        public static final int creator_vote_option_count_min = 2131558708;
        public static final int creator_vote_option_deadline_error = 2131558709;
        public static final int creator_vote_option_deadline_hint = 2131558710;
        public static final int creator_vote_option_deadline_lable = 2131558711;
        public static final int creator_vote_option_deadline_lable_r = 2131558712;
        public static final int creator_vote_option_hint = 2131558713;
        public static final int creator_vote_option_img_error = 2131558714;
        public static final int creator_vote_option_img_text_max = 2131558715;
        public static final int creator_vote_option_text_text_max = 2131558716;
        public static final int creator_vote_tab_text = 2131558717;
        public static final int creator_vote_tab_withimage = 2131558718;
        public static final int creator_vote_title_hint = 2131558719;
        public static final int creator_web = 2131558720;
        public static final int creator_web_cnt_hint = 2131558721;
        public static final int creator_web_lable = 2131558722;
        public static final int creator_web_lable1 = 2131558723;
        public static final int creator_web_lable2 = 2131558724;
        public static final int creator_web_title_hint = 2131558725;
        public static final int creator_web_url_hint = 2131558726;
        /**
         * The run of consecutive values continues across this prefix change: creator_web_url_hint
         * is 2131558726 and this field is 2131558727.
         */
        public static final int default_filedownloader_notification_content = 2131558727;
        public static final int default_filedownloader_notification_title = 2131558728;
        public static final int deleteing = 2131558729;
        public static final int european_gas_notice_title = 2131558730;
        public static final int european_gas_num = 2131558731;
        public static final int european_gas_rank_all = 2131558732;
        public static final int european_gas_rank_num = 2131558733;
        public static final int european_gas_rank_title = 2131558734;
        public static final int european_gas_rank_today = 2131558735;
        public static final int european_gas_rank_top = 2131558736;
        public static final int european_gas_rank_yesterday = 2131558737;
        public static final int european_gas_result_title = 2131558738;
        public static final int european_gas_share = 2131558739;
        public static final int european_gas_user_no_name = 2131558740;
        public static final int european_gas_user_no_update = 2131558741;
        public static final int european_gas_user_rank_title = 2131558742;
        public static final int fans_count = 2131558743;
        public static final int feedback_completed_dialog_confirm = 2131558744;
        public static final int feedback_completed_dialog_content = 2131558745;
        public static final int feedback_completed_dialog_title = 2131558746;
        public static final int feedback_fails = 2131558747;
        public static final int feedback_msg_shortage = 2131558748;
        public static final int feedback_net_inavailable = 2131558749;
        /**
         * Names are kept exactly as spelled. Under character ordering this one sorts after
         * feedback_net_inavailable, because "feel" comes after "feed", and its value follows in
         * the same way.
         */
        public static final int feelback_to_us = 2131558750;
        public static final int few_days_ago = 2131558751;
        public static final int few_hours_ago = 2131558752;
        public static final int few_minute_ago = 2131558753;
        public static final int few_month_ago = 2131558754;
        public static final int few_years_ago = 2131558755;
        public static final int filter_black_cancel_ok = 2131558756;
        public static final int filter_black_dialog_msg = 2131558757;
        public static final int filter_black_ok = 2131558758;
        public static final int flutter_4g_ding = 2131558759;
        public static final int flutter_4g_dtip = 2131558760;
        public static final int follow_count = 2131558761;
        public static final int global_date_one_years_ago = 2131558762;
        public static final int gologin = 2131558763;
        /**
         * First gap: gologin is 2131558763 and this is 2131558767. The three values 2131558764 to
         * 2131558766 belong to no field in this class.
         */
        public static final int head_refresh_lable1 = 2131558767;
        public static final int head_refresh_lable2 = 2131558768;
        public static final int his_page = 2131558769;
        public static final int hot_text = 2131558770;
        public static final int iknow = 2131558771;
        /**
         * Second gap: iknow is 2131558771 and this is 2131558777, so five values (2131558772 to
         * 2131558776) are skipped.
         */
        public static final int image_downloaded = 2131558777;
        public static final int image_downloading = 2131558778;
        /**
         * Largest gap: image_downloading is 2131558778 and this is 2131558797, so eighteen values
         * (2131558779 to 2131558796) are skipped.
         */
        public static final int image_url_empty = 2131558797;
        public static final int img_detail_deled = 2131558798;
        public static final int img_detail_ding = 2131558799;
        public static final int img_detail_download = 2131558800;
        public static final int img_detail_downloaded = 2131558801;
        public static final int img_detail_downloading = 2131558802;
        public static final int img_detail_size = 2131558803;
        public static final int interact_edit_hint = 2131558804;
        public static final int language = 2131558805;
        public static final int lateron = 2131558806;
        /**
         * Fourth gap: lateron is 2131558806 and this is 2131558808, so only 2131558807 is skipped.
         */
        public static final int like_tip_cancel = 2131558808;
        public static final int like_tip_suc = 2131558809;
        public static final int load_image_tips = 2131558810;
        /**
         * The numeric suffixes sort as text, not as numbers, so loading_name_1 is followed by
         * loading_name_10 to loading_name_19, then loading_name_2. The ids follow that text order.
         * loading_name_1 is 2131558811, loading_name_10 is 2131558812 and loading_name_2 is
         * 2131558822. Adding an index to loading_name_1 to reach loading_name_N therefore gives
         * the wrong field for every N above 1. Look each one up by its name instead.
         */
        public static final int loading_name_1 = 2131558811;
        public static final int loading_name_10 = 2131558812;
        public static final int loading_name_11 = 2131558813;
        public static final int loading_name_12 = 2131558814;
        public static final int loading_name_13 = 2131558815;
        public static final int loading_name_14 = 2131558816;
        public static final int loading_name_15 = 2131558817;
        public static final int loading_name_16 = 2131558818;
        public static final int loading_name_17 = 2131558819;
        public static final int loading_name_18 = 2131558820;
        public static final int loading_name_19 = 2131558821;
        /**
         * This is the eleventh field of the series, not the second. It comes after loading_name_19
         * (2131558821) because "2" sorts after "19" as text.
         */
        public static final int loading_name_2 = 2131558822;
        public static final int loading_name_20 = 2131558823;
        public static final int loading_name_21 = 2131558824;
        public static final int loading_name_22 = 2131558825;
        public static final int loading_name_23 = 2131558826;
        public static final int loading_name_24 = 2131558827;
        public static final int loading_name_25 = 2131558828;
        public static final int loading_name_26 = 2131558829;
        public static final int loading_name_27 = 2131558830;
        public static final int loading_name_28 = 2131558831;
        public static final int loading_name_29 = 2131558832;
        public static final int loading_name_3 = 2131558833;
        public static final int loading_name_30 = 2131558834;
        public static final int loading_name_31 = 2131558835;
        public static final int loading_name_32 = 2131558836;
        public static final int loading_name_33 = 2131558837;
        public static final int loading_name_34 = 2131558838;
        public static final int loading_name_35 = 2131558839;
        public static final int loading_name_36 = 2131558840;
        public static final int loading_name_37 = 2131558841;
        public static final int loading_name_38 = 2131558842;
        public static final int loading_name_39 = 2131558843;
        public static final int loading_name_4 = 2131558844;
        public static final int loading_name_40 = 2131558845;
        public static final int loading_name_41 = 2131558846;
        public static final int loading_name_5 = 2131558847;
        public static final int loading_name_6 = 2131558848;
        public static final int loading_name_7 = 2131558849;
        public static final int loading_name_8 = 2131558850;
        public static final int loading_name_9 = 2131558851;
        /**
         * Same text ordering as the loading_name series, with 41 entries here as well. Each
         * loading_text_N is exactly 41 above loading_name_N. For example, loading_name_1 is
         * 2131558811 and loading_text_1 is 2131558852, and loading_name_9 is 2131558851 and
         * loading_text_9 is 2131558892. That fixed offset holds only while both series keep the
         * same 41 suffixes and no field sorts between them. Adding, removing or renaming one entry
         * in either series breaks it.
         */
        public static final int loading_text_1 = 2131558852;
        public static final int loading_text_10 = 2131558853;
        public static final int loading_text_11 = 2131558854;
        public static final int loading_text_12 = 2131558855;
        public static final int loading_text_13 = 2131558856;
        public static final int loading_text_14 = 2131558857;
        public static final int loading_text_15 = 2131558858;
        public static final int loading_text_16 = 2131558859;
        public static final int loading_text_17 = 2131558860;
        public static final int loading_text_18 = 2131558861;
        public static final int loading_text_19 = 2131558862;
        public static final int loading_text_2 = 2131558863;
        public static final int loading_text_20 = 2131558864;
        public static final int loading_text_21 = 2131558865;
        public static final int loading_text_22 = 2131558866;
        public static final int loading_text_23 = 2131558867;
        public static final int loading_text_24 = 2131558868;
        public static final int loading_text_25 = 2131558869;
        public static final int loading_text_26 = 2131558870;
        public static final int loading_text_27 = 2131558871;
        public static final int loading_text_28 = 2131558872;
        public static final int loading_text_29 = 2131558873;
        public static final int loading_text_3 = 2131558874;
        public static final int loading_text_30 = 2131558875;
        public static final int loading_text_31 = 2131558876;
        public static final int loading_text_32 = 2131558877;
        public static final int loading_text_33 = 2131558878;
        public static final int loading_text_34 = 2131558879;
        public static final int loading_text_35 = 2131558880;
        public static final int loading_text_36 = 2131558881;
        public static final int loading_text_37 = 2131558882;
        public static final int loading_text_38 = 2131558883;
        public static final int loading_text_39 = 2131558884;
        public static final int loading_text_4 = 2131558885;
        /**
         * loading_text_40 and loading_text_41 sort between loading_text_4 and loading_text_5, just
         * as loading_name_40 and loading_name_41 do.
         */
        public static final int loading_text_40 = 2131558886;
        public static final int loading_text_41 = 2131558887;
        public static final int loading_text_5 = 2131558888;
        public static final int loading_text_6 = 2131558889;
        public static final int loading_text_7 = 2131558890;
        public static final int loading_text_8 = 2131558891;
        public static final int loading_text_9 = 2131558892;
        public static final int local_image_compressing = 2131558893;
        public static final int local_image_max_tip = 2131558894;
        public static final int local_image_net_error = 2131558895;
        public static final int local_image_ok = 2131558896;
        public static final int local_image_ok_c = 2131558897;
        public static final int local_image_pic_count = 2131558898;
        public static final int local_image_preview = 2131558899;
        public static final int local_image_save_error = 2131558900;
        public static final int local_image_save_ok = 2131558901;
        public static final int local_image_top = 2131558902;
        public static final int local_video_max_tip = 2131558903;
        public static final int login_error = 2131558904;
        public static final int login_error_tips = 2131558905;
        public static final int magic_count = 2131558906;
        public static final int magic_pop_syssend_cnt = 2131558907;
        public static final int magicpower_expired = 2131558908;
        public static final int magicpower_from_topic = 2131558909;
        public static final int magicpower_get_time = 2131558910;
        public static final int magicpower_magic_ticket = 2131558911;
        public static final int magicpower_magic_value = 2131558912;
        public static final int magicpower_my_magic_introduce = 2131558913;
        public static final int magicpower_my_magic_no_ticket = 2131558914;
        public static final int magicpower_my_magic_ticket_info = 2131558915;
        public static final int magicpower_my_magic_ticket_introduction = 2131558916;
        public static final int magicpower_my_magic_ticket_title = 2131558917;
        public static final int magicpower_my_magic_ticket_total = 2131558918;
        public static final int magicpower_my_magic_title = 2131558919;
        public static final int magicpower_my_receive_magic = 2131558920;
        public static final int magicpower_no_magic = 2131558921;
        public static final int magicpower_reward_topic_loading = 2131558922;
        public static final int magicpower_used_magic_rank_title = 2131558923;
        public static final int mocomment_del_msg = 2131558924;
        public static final int motopic_del_msg = 2131558925;
        public static final int moxi_complete_cnt_max = 2131558926;
        public static final int moxi_create_hint = 2131558927;
        public static final int moxi_create_i_hint = 2131558928;
        public static final int moxi_create_top = 2131558929;
        /**
         * Last gap: moxi_create_top is 2131558929 and this is 2131558931, so 2131558930 is
         * skipped. From here to the end the values are consecutive again, 178 fields from
         * 2131558931 to 2131559108.
         */
        public static final int my_settings = 2131558931;
        public static final int myanswer = 2131558932;
        public static final int myanswer_count = 2131558933;
        public static final int myblacklist_tag_count = 2131558934;
        public static final int myblacklist_user_count = 2131558935;
        public static final int mychat = 2131558936;
        public static final int mycollect = 2131558937;
        public static final int mycollect_del_tip1 = 2131558938;
        public static final int mycollect_del_tip2 = 2131558939;
        public static final int mycomment = 2131558940;
        public static final int mycomment_count = 2131558941;
        public static final int myegas = 2131558942;
        public static final int myegas_count_lable = 2131558943;
        public static final int myfans = 2131558944;
        public static final int myfates = 2131558945;
        public static final int myfillegas_source_lable = 2131558946;
        public static final int myfillmagic = 2131558947;
        public static final int myfillmagic_cnt_lable = 2131558948;
        public static final int myfillmagic_count_lable1 = 2131558949;
        public static final int myfillmagic_count_lable2 = 2131558950;
        public static final int myfillmagic_count_lable3 = 2131558951;
        public static final int myfillmagic_source_lable = 2131558952;
        public static final int myfollow = 2131558953;
        public static final int myintegral = 2131558954;
        public static final int myintegral_tip = 2131558955;
        public static final int myinteract = 2131558956;
        public static final int myinteract_tab = 2131558957;
        public static final int myinteract_title = 2131558958;
        public static final int myissue = 2131558959;
        /**
         * An underscore has a lower character code than any lowercase letter. That is why
         * mylike_comment, mylike_moxi and mylike_topic come before mylikecomment_count
         * (2131558963) and the other mylike... counts.
         */
        public static final int mylike_comment = 2131558960;
        public static final int mylike_moxi = 2131558961;
        public static final int mylike_topic = 2131558962;
        public static final int mylikecomment_count = 2131558963;
        public static final int mylikemoxi_count = 2131558964;
        public static final int mylikemoxi_source_msg = 2131558965;
        public static final int myliketopic_count = 2131558966;
        public static final int mymoxi_count_lable = 2131558967;
        public static final int mymoxi_del_msg = 2131558968;
        public static final int mymoxi_source_msg = 2131558969;
        public static final int mymsg = 2131558970;
        public static final int mymsg_atme = 2131558971;
        public static final int mymsg_cj = 2131558972;
        public static final int mymsg_comment = 2131558973;
        public static final int mymsg_copy = 2131558974;
        public static final int mymsg_del = 2131558975;
        public static final int mymsg_del_msg = 2131558976;
        public static final int mymsg_del_ok = 2131558977;
        public static final int mymsg_del_ok_toast = 2131558978;
        public static final int mymsg_fans = 2131558979;
        public static final int mymsg_fansyou = 2131558980;
        public static final int mymsg_leave = 2131558981;
        public static final int mymsg_like = 2131558982;
        public static final int mymsg_likeyou = 2131558983;
        public static final int mymsg_magic = 2131558984;
        public static final int mymsg_magicyou = 2131558985;
        public static final int mymsg_moxiyou = 2131558986;
        public static final int mymsg_moxiyou_reply = 2131558987;
        public static final int mymsg_prpr = 2131558988;
        public static final int mymsg_push_switch_btn = 2131558989;
        public static final int mymsg_push_switch_tip = 2131558990;
        /**
         * The same underscore rule puts mymsg_recv_title_magicsend and mymsg_recv_title_system
         * ahead of mymsg_recvatme_title, even though "recva" reads as the shorter prefix.
         */
        public static final int mymsg_recv_title_magicsend = 2131558991;
        public static final int mymsg_recv_title_system = 2131558992;
        public static final int mymsg_recvatme_title = 2131558993;
        public static final int mymsg_recvcomment_title = 2131558994;
        public static final int mymsg_recvfans_title = 2131558995;
        public static final int mymsg_recvleave_title = 2131558996;
        public static final int mymsg_recvlike_title = 2131558997;
        public static final int mymsg_recvmagic_title = 2131558998;
        public static final int mymsg_recvprpr_title = 2131558999;
        public static final int mymsg_replyyou = 2131559000;
        public static final int mymsg_sysmsg = 2131559001;
        public static final int mymsg_zp = 2131559002;
        public static final int myprpr = 2131559003;
        public static final int mystar = 2131559004;
        public static final int mytopic = 2131559005;
        public static final int mytopic_count = 2131559006;
        public static final int mytopic_title = 2131559007;
        public static final int myvisitor = 2131559008;
        public static final int mywallet = 2131559009;
        public static final int no_comment_text = 2131559010;
        public static final int nocontent_msg = 2131559011;
        public static final int nocontent_msg2 = 2131559012;
        public static final int nocontent_msg3 = 2131559013;
        public static final int nocontent_msg4 = 2131559014;
        public static final int nocontent_msg5 = 2131559015;
        public static final int nocontent_msg6 = 2131559016;
        public static final int nocontent_msg7 = 2131559017;
        public static final int nocontent_msg_used_magic = 2131559018;
        public static final int othercomment = 2131559019;
        public static final int otherfans = 2131559020;
        public static final int otherfollow = 2131559021;
        public static final int otherinteract_tab = 2131559022;
        public static final int otherissue = 2131559023;
        public static final int othervisitor = 2131559024;
        public static final int owner_too_lazy_text = 2131559025;
        public static final int password_toggle_content_description = 2131559026;
        /**
         * A name that is a prefix of another sorts first. So path_password_eye (2131559027)
         * precedes path_password_eye_mask_strike_through (2131559028) and
         * path_password_eye_mask_visible (2131559029).
         */
        public static final int path_password_eye = 2131559027;
        public static final int path_password_eye_mask_strike_through = 2131559028;
        public static final int path_password_eye_mask_visible = 2131559029;
        public static final int path_password_strike_through = 2131559030;
        public static final int person_edit_back_lable = 2131559031;
        public static final int person_edit_bg_img_one = 2131559032;
        public static final int person_edit_header_lable = 2131559033;
        public static final int person_edit_net_ok = 2131559034;
        public static final int person_edit_nickname_lable = 2131559035;
        public static final int person_edit_phone_lable = 2131559036;
        public static final int person_edit_sex_dialog_title = 2131559037;
        public static final int person_edit_sex_f = 2131559038;
        public static final int person_edit_sex_lable = 2131559039;
        public static final int person_edit_sex_m = 2131559040;
        /**
         * person_edit_sex_null sorts before person_edit_sex_null2 because it is a prefix of it,
         * and their values are 2131559041 and 2131559042.
         */
        public static final int person_edit_sex_null = 2131559041;
        public static final int person_edit_sex_null2 = 2131559042;
        public static final int person_edit_sign_lable = 2131559043;
        public static final int person_edit_top = 2131559044;
        public static final int person_edit_upload_wait_msg = 2131559045;
        public static final int person_home_sign_null = 2131559046;
        public static final int person_info_complete_head_empty = 2131559047;
        public static final int person_info_complete_nickname_empty = 2131559048;
        public static final int person_info_complete_sex_empty = 2131559049;
        public static final int person_info_complete_uplaod_suc = 2131559050;
        public static final int person_info_nickname_max = 2131559051;
        public static final int person_info_signature_max = 2131559052;
        public static final int person_nick_name = 2131559053;
        public static final int person_nick_name_hint = 2131559054;
        public static final int person_sex = 2131559055;
        public static final int person_topic_check_no_tip = 2131559056;
        public static final int pic_save_fail = 2131559057;
        public static final int pic_save_suc = 2131559058;
        public static final int picker_cancel = 2131559059;
        public static final int picker_date_day = 2131559060;
        public static final int picker_date_month = 2131559061;
        public static final int picker_date_year = 2131559062;
        public static final int picker_ok = 2131559063;
        public static final int private_lable = 2131559064;
        public static final int prpr_tip_cancel = 2131559065;
        public static final int prpr_tip_suc = 2131559066;
        public static final int push_power = 2131559067;
        public static final int push_tip_cancel = 2131559068;
        public static final int push_tip_msg = 2131559069;
        public static final int push_tip_ok = 2131559070;
        public static final int pushpower = 2131559071;
        public static final int qihoo_accounts_auth_360 = 2131559072;
        public static final int qihoo_accounts_auth_cm_login = 2131559073;
        public static final int qihoo_accounts_auth_loading = 2131559074;
        public static final int qihoo_accounts_auth_phone = 2131559075;
        public static final int qihoo_accounts_auth_phone_pwd = 2131559076;
        public static final int qihoo_accounts_auth_qq = 2131559077;
        public static final int qihoo_accounts_auth_sina = 2131559078;
        public static final int qihoo_accounts_auth_wechat = 2131559079;
        public static final int qihoo_accounts_bind_mobile_btn = 2131559080;
        public static final int qihoo_accounts_bind_phone_complete = 2131559081;
        public static final int qihoo_accounts_bind_phone_jump = 2131559082;
        public static final int qihoo_accounts_bind_phone_title = 2131559083;
        public static final int qihoo_accounts_chang_pwd = 2131559084;
        public static final int qihoo_accounts_confirm_info_hint = 2131559085;
        public static final int qihoo_accounts_default_country_code = 2131559086;
        public static final int qihoo_accounts_default_country_name = 2131559087;
        public static final int qihoo_accounts_dialog_doing_commit = 2131559088;
        public static final int qihoo_accounts_dialog_doing_loading = 2131559089;
        public static final int qihoo_accounts_dialog_doing_login = 2131559090;
        public static final int qihoo_accounts_dialog_doing_register = 2131559091;
        public static final int qihoo_accounts_dialog_doing_send = 2131559092;
        public static final int qihoo_accounts_dialog_doing_send_again = 2131559093;
        public static final int qihoo_accounts_dialog_doing_verify_bind_mobile = 2131559094;
        public static final int qihoo_accounts_dialog_error_active_title = 2131559095;
        public static final int qihoo_accounts_dialog_error_bad_data = 2131559096;
        public static final int qihoo_accounts_dialog_error_btn_cancel = 2131559097;
        public static final int qihoo_accounts_dialog_error_btn_cancel_active = 2131559098;
        public static final int qihoo_accounts_dialog_error_btn_cancel_login_active = 2131559099;
        public static final int qihoo_accounts_dialog_error_btn_cancel_reg = 2131559100;
        public static final int qihoo_accounts_dialog_error_btn_confirm = 2131559101;
        public static final int qihoo_accounts_dialog_error_btn_confirm_active = 2131559102;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_bind = 2131559103;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_register = 2131559104;
        public static final int qihoo_accounts_dialog_error_btn_confirm_login_active = 2131559105;
        public static final int qihoo_accounts_dialog_error_btn_confirm_reg = 2131559106;
        public static final int qihoo_accounts_dialog_error_btn_find_pwd = 2131559107;
        /**
         * Last and highest value in the class. All values are positive and sit below
         * Integer.MAX_VALUE (2147483647) by 15,924,539. Arithmetic on them, such as sums or hashes
         * combining several ids, can exceed the int range and wrap silently.
         */
        public static final int qihoo_accounts_dialog_error_btn_get_dynamic_pwd = 2131559108;
    }
}
