package com.lorbenix.fascinated.article;

/**
 * Holds int view ids copied from R.id under the same names. It has only static members, so nothing
 * here needs an instance.
 */
public final class ResourceIds {

    /**
     * Every field copies the R.id field of exactly the same name, spelling included, so a search
     * for either name finds the other. Keep that match when adding or renaming entries. Each value
     * is read once, when ViewIds is initialized, and cannot change afterwards. If the R.id field
     * it copies is itself a constant, the copy is a compile-time constant too. Java then inlines
     * its number into every class that reads it, so those classes must be recompiled whenever the
     * ids are regenerated. It also means only then can these fields serve as switch case labels.
     */
    public static final class ViewIds {
        /**
         * Entries are kept in plain character-code order of the name: uppercase before underscore,
         * underscore before lowercase, and digits before letters. Put a new id at its sorted place
         * rather than at the end, so duplicates show up next to each other.
         */
        public static final int network_error_img = R.id.network_error_img;
        public static final int next_btn = R.id.next_btn;
        public static final int nickname_layout = R.id.nickname_layout;
        public static final int nickname_tv = R.id.nickname_tv;
        public static final int nologin_bg_iv = R.id.nologin_bg_iv;
        public static final int nologin_btn = R.id.nologin_btn;
        public static final int nologin_feelback = R.id.nologin_feelback;
        /**
         * Names such as none, normal, start, top, right, row and reverse read like option values,
         * but each is still an int copied from R.id, exactly like the fields around it.
         */
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int normal_img = R.id.normal_img;
        public static final int notice_page = R.id.notice_page;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int notlogin_content = R.id.notlogin_content;
        public static final int nowrap = R.id.nowrap;
        public static final int np__decrement = R.id.np__decrement;
        public static final int np__increment = R.id.np__increment;
        public static final int np__numberpicker_input = R.id.np__numberpicker_input;
        public static final int np_day = R.id.np_day;
        public static final int np_list = R.id.np_list;
        public static final int np_month = R.id.np_month;
        public static final int np_year = R.id.np_year;
        public static final int obj_image = R.id.obj_image;
        public static final int one_pic_layout = R.id.one_pic_layout;
        public static final int op_layout = R.id.op_layout;
        public static final int option_drag_view = R.id.option_drag_view;
        public static final int option_layout_view = R.id.option_layout_view;
        public static final int option_withoutimage_layout_view = R.id.option_withoutimage_layout_view;
        public static final int order_layout = R.id.order_layout;
        public static final int other_way_btn = R.id.other_way_btn;
        public static final int ouqi_layout = R.id.ouqi_layout;
        public static final int parallax = R.id.parallax;
        /**
         * Worked ordering example: parentPanel sorts before parent_matrix because 'P' has a lower
         * character code than '_'.
         */
        public static final int parentPanel = R.id.parentPanel;
        public static final int parent_matrix = R.id.parent_matrix;
        public static final int payse_btn = R.id.payse_btn;
        /**
         * The value comes straight from R.id.pb1. Nothing in this class says more about it.
         */
        public static final int pb1 = R.id.pb1;
        public static final int pb2 = R.id.pb2;
        public static final int person_back_iv = R.id.person_back_iv;
        public static final int personface_iv = R.id.personface_iv;
        public static final int personface_iv_layout = R.id.personface_iv_layout;
        public static final int personinfo_layout = R.id.personinfo_layout;
        public static final int personnick_tv = R.id.personnick_tv;
        public static final int personsig_lay = R.id.personsig_lay;
        public static final int personsig_more = R.id.personsig_more;
        public static final int personsig_title = R.id.personsig_title;
        public static final int personsig_tv = R.id.personsig_tv;
        public static final int phone_layout = R.id.phone_layout;
        public static final int pic_lay = R.id.pic_lay;
        public static final int picface_icon = R.id.picface_icon;
        public static final int picture = R.id.picture;
        public static final int picture_cover = R.id.picture_cover;
        public static final int pin = R.id.pin;
        public static final int pj_layout = R.id.pj_layout;
        public static final int playView = R.id.playView;
        public static final int play_btn = R.id.play_btn;
        public static final int play_icon = R.id.play_icon;
        public static final int play_lay = R.id.play_lay;
        public static final int play_name = R.id.play_name;
        public static final int play_name_lay = R.id.play_name_lay;
        public static final int play_progress = R.id.play_progress;
        public static final int play_time = R.id.play_time;
        public static final int private_layout = R.id.private_layout;
        public static final int progress_bar_parent = R.id.progress_bar_parent;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int protocol_checkbox = R.id.protocol_checkbox;
        public static final int protocol_content = R.id.protocol_content;
        public static final int protocol_layout = R.id.protocol_layout;
        public static final int prpr_layout = R.id.prpr_layout;
        public static final int pull_game_list = R.id.pull_game_list;
        public static final int pull_list = R.id.pull_list;
        public static final int push_power_layout = R.id.push_power_layout;
        public static final int qa_img_layout = R.id.qa_img_layout;
        public static final int qa_layout = R.id.qa_layout;
        public static final int qihoo_accounts_auth_last_login = R.id.qihoo_accounts_auth_last_login;
        public static final int qihoo_accounts_auto_complete_delete = R.id.qihoo_accounts_auto_complete_delete;
        public static final int qihoo_accounts_auto_complete_input = R.id.qihoo_accounts_auto_complete_input;
        public static final int qihoo_accounts_bind_phone_jump = R.id.qihoo_accounts_bind_phone_jump;
        public static final int qihoo_accounts_captcha = R.id.qihoo_accounts_captcha;
        public static final int qihoo_accounts_captcha_del = R.id.qihoo_accounts_captcha_del;
        public static final int qihoo_accounts_captcha_img = R.id.qihoo_accounts_captcha_img;
        public static final int qihoo_accounts_captcha_label = R.id.qihoo_accounts_captcha_label;
        public static final int qihoo_accounts_country_code = R.id.qihoo_accounts_country_code;
        public static final int qihoo_accounts_country_group_name = R.id.qihoo_accounts_country_group_name;
        public static final int qihoo_accounts_country_name = R.id.qihoo_accounts_country_name;
        public static final int qihoo_accounts_dialog_cancel = R.id.qihoo_accounts_dialog_cancel;
        public static final int qihoo_accounts_dialog_close = R.id.qihoo_accounts_dialog_close;
        public static final int qihoo_accounts_dialog_ok = R.id.qihoo_accounts_dialog_ok;
        public static final int qihoo_accounts_dialog_prompt_message = R.id.qihoo_accounts_dialog_prompt_message;
        public static final int qihoo_accounts_dialog_root_view = R.id.qihoo_accounts_dialog_root_view;
        public static final int qihoo_accounts_dialog_split_line = R.id.qihoo_accounts_dialog_split_line;
        public static final int qihoo_accounts_drop_down_text = R.id.qihoo_accounts_drop_down_text;
        public static final int qihoo_accounts_forget_pwd = R.id.qihoo_accounts_forget_pwd;
        public static final int qihoo_accounts_horizonal_progressbar = R.id.qihoo_accounts_horizonal_progressbar;
        public static final int qihoo_accounts_input_view_layout = R.id.qihoo_accounts_input_view_layout;
        public static final int qihoo_accounts_layout_captcha = R.id.qihoo_accounts_layout_captcha;
        public static final int qihoo_accounts_layout_password = R.id.qihoo_accounts_layout_password;
        public static final int qihoo_accounts_linear_layout_content = R.id.qihoo_accounts_linear_layout_content;
        public static final int qihoo_accounts_list = R.id.qihoo_accounts_list;
        public static final int qihoo_accounts_login_btn = R.id.qihoo_accounts_login_btn;
        public static final int qihoo_accounts_main_login_btn = R.id.qihoo_accounts_main_login_btn;
        public static final int qihoo_accounts_main_login_btn_img = R.id.qihoo_accounts_main_login_btn_img;
        public static final int qihoo_accounts_main_login_btn_show_name = R.id.qihoo_accounts_main_login_btn_show_name;
        public static final int qihoo_accounts_other_accounts_login = R.id.qihoo_accounts_other_accounts_login;
        public static final int qihoo_accounts_other_login_icon = R.id.qihoo_accounts_other_login_icon;
        public static final int qihoo_accounts_other_login_methods_layout = R.id.qihoo_accounts_other_login_methods_layout;
        public static final int qihoo_accounts_other_show_name = R.id.qihoo_accounts_other_show_name;
        public static final int qihoo_accounts_password = R.id.qihoo_accounts_password;
        public static final int qihoo_accounts_password_del = R.id.qihoo_accounts_password_del;
        public static final int qihoo_accounts_password_img = R.id.qihoo_accounts_password_img;
        public static final int qihoo_accounts_password_label = R.id.qihoo_accounts_password_label;
        public static final int qihoo_accounts_phone_del = R.id.qihoo_accounts_phone_del;
        public static final int qihoo_accounts_phone_et = R.id.qihoo_accounts_phone_et;
        public static final int qihoo_accounts_phone_input_layout = R.id.qihoo_accounts_phone_input_layout;
        public static final int qihoo_accounts_phone_label = R.id.qihoo_accounts_phone_label;
        public static final int qihoo_accounts_qrcode_avatar = R.id.qihoo_accounts_qrcode_avatar;
        public static final int qihoo_accounts_qrcode_avatar_layout = R.id.qihoo_accounts_qrcode_avatar_layout;
        public static final int qihoo_accounts_qrcode_avatar_mask = R.id.qihoo_accounts_qrcode_avatar_mask;
        public static final int qihoo_accounts_qrcode_content_layout = R.id.qihoo_accounts_qrcode_content_layout;
        public static final int qihoo_accounts_qrcode_login_btn = R.id.qihoo_accounts_qrcode_login_btn;
        public static final int qihoo_accounts_qrcode_opt_layout = R.id.qihoo_accounts_qrcode_opt_layout;
        public static final int qihoo_accounts_register_link = R.id.qihoo_accounts_register_link;
        public static final int qihoo_accounts_remind_txt = R.id.qihoo_accounts_remind_txt;
        public static final int qihoo_accounts_sec_way_arrows = R.id.qihoo_accounts_sec_way_arrows;
        public static final int qihoo_accounts_sec_way_label = R.id.qihoo_accounts_sec_way_label;
        public static final int qihoo_accounts_sec_way_layout = R.id.qihoo_accounts_sec_way_layout;
        public static final int qihoo_accounts_sec_way_subtitle = R.id.qihoo_accounts_sec_way_subtitle;
        public static final int qihoo_accounts_sec_way_title = R.id.qihoo_accounts_sec_way_title;
        public static final int qihoo_accounts_select_country_list = R.id.qihoo_accounts_select_country_list;
        public static final int qihoo_accounts_send_sms_code = R.id.qihoo_accounts_send_sms_code;
        public static final int qihoo_accounts_sms_code = R.id.qihoo_accounts_sms_code;
        public static final int qihoo_accounts_sms_code_input_layout = R.id.qihoo_accounts_sms_code_input_layout;
        public static final int qihoo_accounts_sms_del = R.id.qihoo_accounts_sms_del;
        public static final int qihoo_accounts_sms_label = R.id.qihoo_accounts_sms_label;
        public static final int qihoo_accounts_sms_login = R.id.qihoo_accounts_sms_login;
        public static final int qihoo_accounts_special_sub_title = R.id.qihoo_accounts_special_sub_title;
        public static final int qihoo_accounts_special_title = R.id.qihoo_accounts_special_title;
        public static final int qihoo_accounts_special_title_background = R.id.qihoo_accounts_special_title_background;
        public static final int qihoo_accounts_sso_login_name = R.id.qihoo_accounts_sso_login_name;
        public static final int qihoo_accounts_text_layout = R.id.qihoo_accounts_text_layout;
        public static final int qihoo_accounts_title_des = R.id.qihoo_accounts_title_des;
        public static final int qihoo_accounts_top_back = R.id.qihoo_accounts_top_back;
        public static final int qihoo_accounts_top_close_img = R.id.qihoo_accounts_top_close_img;
        public static final int qihoo_accounts_top_loading = R.id.qihoo_accounts_top_loading;
        public static final int qihoo_accounts_top_right = R.id.qihoo_accounts_top_right;
        public static final int qihoo_accounts_top_title = R.id.qihoo_accounts_top_title;
        public static final int qihoo_accounts_top_title_layout = R.id.qihoo_accounts_top_title_layout;
        public static final int qihoo_accounts_translucent_view = R.id.qihoo_accounts_translucent_view;
        public static final int qihoo_accounts_webview_view = R.id.qihoo_accounts_webview_view;
        public static final int qihoo_accounts_zhang_hao = R.id.qihoo_accounts_zhang_hao;
        public static final int qihoo_accounts_zhang_hao_label = R.id.qihoo_accounts_zhang_hao_label;
        public static final int qihoo_push_layout_description = R.id.qihoo_push_layout_description;
        public static final int qihoo_push_layout_image = R.id.qihoo_push_layout_image;
        public static final int qihoo_push_layout_notify_image = R.id.qihoo_push_layout_notify_image;
        public static final int qihoo_push_layout_time = R.id.qihoo_push_layout_time;
        public static final int qihoo_push_layout_title = R.id.qihoo_push_layout_title;
        public static final int qq_layout = R.id.qq_layout;
        public static final int qzone_layout = R.id.qzone_layout;
        public static final int radio = R.id.radio;
        public static final int rank_line = R.id.rank_line;
        public static final int rank_top = R.id.rank_top;
        public static final int recycler_with_laoding = R.id.recycler_with_laoding;
        public static final int red_iv = R.id.red_iv;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int refresh_progress = R.id.refresh_progress;
        public static final int register_btn = R.id.register_btn;
        public static final int register_email_addr = R.id.register_email_addr;
        public static final int register_email_submit = R.id.register_email_submit;
        public static final int register_email_tip = R.id.register_email_tip;
        public static final int relation_btn = R.id.relation_btn;
        public static final int reply_content = R.id.reply_content;
        public static final int reply_default = R.id.reply_default;
        public static final int reply_time = R.id.reply_time;
        public static final int reset_pwd_btn = R.id.reset_pwd_btn;
        public static final int restart = R.id.restart;
        public static final int retry_text_view = R.id.retry_text_view;
        public static final int reverse = R.id.reverse;
        public static final int right = R.id.right;
        public static final int right_icon = R.id.right_icon;
        public static final int right_iv = R.id.right_iv;
        public static final int right_side = R.id.right_side;
        public static final int right_tv = R.id.right_tv;
        /**
         * The name keeps the spelling of the R.id field it copies. Changing it here alone leaves
         * it unmatched. Renaming the R.id field alone breaks this line at compile time.
         */
        public static final int rigster_email_active_tip = R.id.rigster_email_active_tip;
        public static final int rl_banner = R.id.rl_banner;
        public static final int rl_bg = R.id.rl_bg;
        public static final int rl_bg1 = R.id.rl_bg1;
        public static final int rl_bottom_zan = R.id.rl_bottom_zan;
        public static final int rl_close = R.id.rl_close;
        public static final int rl_commentbtn = R.id.rl_commentbtn;
        public static final int rl_commentnum = R.id.rl_commentnum;
        public static final int rl_content = R.id.rl_content;
        public static final int rl_header = R.id.rl_header;
        public static final int rl_layout = R.id.rl_layout;
        public static final int rl_lookdesc = R.id.rl_lookdesc;
        public static final int rl_main = R.id.rl_main;
        public static final int rl_my_rank = R.id.rl_my_rank;
        public static final int rl_new = R.id.rl_new;
        public static final int rl_nodata = R.id.rl_nodata;
        public static final int rl_obj = R.id.rl_obj;
        public static final int rl_ouqi = R.id.rl_ouqi;
        public static final int rl_progress = R.id.rl_progress;
        public static final int rl_recomment = R.id.rl_recomment;
        public static final int rl_sort = R.id.rl_sort;
        public static final int rl_user_head = R.id.rl_user_head;
        public static final int rl_user_nick = R.id.rl_user_nick;
        public static final int rl_vote = R.id.rl_vote;
        public static final int rl_zan = R.id.rl_zan;
        public static final int rl_zannum = R.id.rl_zannum;
        /**
         * root, rootView, root_img, root_layout and root_view are five separate fields, each
         * copied from its own R.id entry. Near-identical names say nothing about whether their
         * values are equal or different.
         */
        public static final int root = R.id.root;
        /**
         * rootView sorts after root and before root_img because 'V' has a lower character code
         * than '_'.
         */
        public static final int rootView = R.id.rootView;
        public static final int root_img = R.id.root_img;
        public static final int root_layout = R.id.root_layout;
        public static final int root_view = R.id.root_view;
        public static final int row = R.id.row;
        public static final int row_reverse = R.id.row_reverse;
        public static final int save_image_matrix = R.id.save_image_matrix;
        public static final int save_layout = R.id.save_layout;
        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
        public static final int save_scale_type = R.id.save_scale_type;
        public static final int sb_progress = R.id.sb_progress;
        public static final int screen = R.id.screen;
        /**
         * scrollIndicatorDown, scrollIndicatorUp and scrollView sort before scroll_layout because
         * uppercase letters come before '_'. scrollable follows scroll_view because lowercase
         * letters come after '_'.
         */
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int scroll_layout = R.id.scroll_layout;
        public static final int scroll_view = R.id.scroll_view;
        public static final int scrollable = R.id.scrollable;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit = R.id.search_edit;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_et = R.id.search_et;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int sec_ways_container = R.id.sec_ways_container;
        public static final int sec_ways_tips = R.id.sec_ways_tips;
        public static final int see_more_comment = R.id.see_more_comment;
        public static final int see_more_lay = R.id.see_more_lay;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int selected_sec_way_email = R.id.selected_sec_way_email;
        public static final int selected_view = R.id.selected_view;
        public static final int send_edit = R.id.send_edit;
        public static final int send_gif = R.id.send_gif;
        public static final int send_image = R.id.send_image;
        public static final int send_lay = R.id.send_lay;
        public static final int setting_layout = R.id.setting_layout;
        public static final int sex_fm_tv = R.id.sex_fm_tv;
        public static final int sex_layout = R.id.sex_layout;
        public static final int sex_m_tv = R.id.sex_m_tv;
        public static final int sex_tv = R.id.sex_tv;
        public static final int sex_unknown_tv = R.id.sex_unknown_tv;
        public static final int share_lay1 = R.id.share_lay1;
        public static final int share_lay2 = R.id.share_lay2;
        public static final int share_layout = R.id.share_layout;
        public static final int share_text = R.id.share_text;
        public static final int sheild_author = R.id.sheild_author;
        public static final int sheild_content = R.id.sheild_content;
        public static final int sheild_report = R.id.sheild_report;
        public static final int sheild_tags = R.id.sheild_tags;
        public static final int shortcut = R.id.shortcut;
        public static final int shot_layout = R.id.shot_layout;
        public static final int side_bar = R.id.side_bar;
        public static final int sign_layout = R.id.sign_layout;
        public static final int sina_layout = R.id.sina_layout;
        public static final int smallLabel = R.id.smallLabel;
        public static final int snackbar_action = R.id.snackbar_action;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int socialize_image_view = R.id.socialize_image_view;
        public static final int socialize_text_view = R.id.socialize_text_view;
        public static final int sort_default = R.id.sort_default;
        public static final int sortbar = R.id.sortbar;
        public static final int space_around = R.id.space_around;
        public static final int space_between = R.id.space_between;
        public static final int space_evenly = R.id.space_evenly;
        public static final int spacer = R.id.spacer;
        public static final int special_title_layout = R.id.special_title_layout;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int start = R.id.start;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int stretch = R.id.stretch;
        public static final int strong = R.id.strong;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int submit_area = R.id.submit_area;
        public static final int sysmsg_content = R.id.sysmsg_content;
        public static final int sysmsg_layout = R.id.sysmsg_layout;
        public static final int sysmsg_time = R.id.sysmsg_time;
        public static final int sysmsg_title = R.id.sysmsg_title;
        public static final int tabMode = R.id.tabMode;
        public static final int tab_item_tip = R.id.tab_item_tip;
        public static final int tab_lay = R.id.tab_lay;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tab_list = R.id.tab_list;
        public static final int tab_pst = R.id.tab_pst;
        public static final int tab_text = R.id.tab_text;
        public static final int tag_first = R.id.tag_first;
        public static final int tag_four = R.id.tag_four;
        public static final int tag_item = R.id.tag_item;
        public static final int tag_position = R.id.tag_position;
        public static final int tag_second = R.id.tag_second;
        public static final int tag_third = R.id.tag_third;
        public static final int tag_transition_group = R.id.tag_transition_group;
        public static final int tags_blacklist_layout = R.id.tags_blacklist_layout;
        public static final int tags_content = R.id.tags_content;
        public static final int tags_hot_layout = R.id.tags_hot_layout;
        public static final int tags_layout = R.id.tags_layout;
        public static final int tags_page = R.id.tags_page;
        public static final int temp_toolbar = R.id.temp_toolbar;
        public static final int temp_view = R.id.temp_view;
        /**
         * text, text2, textSpacerNoButtons, textSpacerNoTitle, text_input_password_toggle,
         * textinput_counter: worked example of the ordering, since '2' < 'S' < '_' < 'i' by
         * character code.
         */
        public static final int text = R.id.text;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int text_input_password_toggle = R.id.text_input_password_toggle;
        public static final int textinput_counter = R.id.textinput_counter;
        public static final int textinput_error = R.id.textinput_error;
        public static final int time = R.id.time;
        public static final int tip = R.id.tip;
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int title_template = R.id.title_template;
        public static final int title_tv = R.id.title_tv;
        public static final int toolbar = R.id.toolbar;
        public static final int tools_layout = R.id.tools_layout;
        public static final int top = R.id.top;
        public static final int topPanel = R.id.topPanel;
        public static final int top_bar = R.id.top_bar;
        public static final int top_bar_bg = R.id.top_bar_bg;
        public static final int top_img = R.id.top_img;
        public static final int top_layout = R.id.top_layout;
        public static final int top_left_btn = R.id.top_left_btn;
        public static final int top_left_layout = R.id.top_left_layout;
        public static final int top_left_text = R.id.top_left_text;
        public static final int top_line = R.id.top_line;
        public static final int top_nick = R.id.top_nick;
        public static final int top_progressbar = R.id.top_progressbar;
        public static final int top_relation = R.id.top_relation;
        public static final int top_right_btn = R.id.top_right_btn;
        public static final int top_right_btn2 = R.id.top_right_btn2;
        public static final int top_right_text = R.id.top_right_text;
        public static final int top_status_img = R.id.top_status_img;
        public static final int top_text = R.id.top_text;
        /**
         * topad_layout follows top_text because '_' sorts before the letter 'a'.
         */
        public static final int topad_layout = R.id.topad_layout;
        public static final int topadimg = R.id.topadimg;
        public static final int topbar = R.id.topbar;
        public static final int topbar_layout = R.id.topbar_layout;
        public static final int topic_comment_list = R.id.topic_comment_list;
        public static final int topic_del_tv = R.id.topic_del_tv;
        public static final int topic_detal_header = R.id.topic_detal_header;
        public static final int topic_layout = R.id.topic_layout;
        public static final int topic_modify_tv = R.id.topic_modify_tv;
        public static final int topic_time_tv = R.id.topic_time_tv;
        public static final int topic_title_layout = R.id.topic_title_layout;
        public static final int topiccount_tv = R.id.topiccount_tv;
        public static final int topicnum_tv = R.id.topicnum_tv;
        public static final int touch_char = R.id.touch_char;
        public static final int touch_outside = R.id.touch_outside;
        public static final int transition_current_scene = R.id.transition_current_scene;
        public static final int transition_layout_save = R.id.transition_layout_save;
        public static final int transition_position = R.id.transition_position;
        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public static final int transition_transform = R.id.transition_transform;
        /**
         * The tt_ entries follow the same copy rule and ordering as the rest. They are only
         * grouped together because they share a prefix.
         */
        public static final int tt_ad_logo = R.id.tt_ad_logo;
        public static final int tt_battery_time_layout = R.id.tt_battery_time_layout;
        public static final int tt_browser_download_btn = R.id.tt_browser_download_btn;
        public static final int tt_browser_download_btn_stub = R.id.tt_browser_download_btn_stub;
        public static final int tt_browser_progress = R.id.tt_browser_progress;
        public static final int tt_browser_titlebar_dark_view_stub = R.id.tt_browser_titlebar_dark_view_stub;
        public static final int tt_browser_titlebar_view_stub = R.id.tt_browser_titlebar_view_stub;
        public static final int tt_browser_webview = R.id.tt_browser_webview;
        public static final int tt_browser_webview_loading = R.id.tt_browser_webview_loading;
        public static final int tt_click_lower_non_content_layout = R.id.tt_click_lower_non_content_layout;
        public static final int tt_click_upper_non_content_layout = R.id.tt_click_upper_non_content_layout;
        public static final int tt_column_line = R.id.tt_column_line;
        public static final int tt_comment_backup = R.id.tt_comment_backup;
        public static final int tt_comment_vertical = R.id.tt_comment_vertical;
        public static final int tt_dislike_header_back = R.id.tt_dislike_header_back;
        public static final int tt_dislike_header_tv = R.id.tt_dislike_header_tv;
        public static final int tt_dislike_title_content = R.id.tt_dislike_title_content;
        public static final int tt_filer_words_lv = R.id.tt_filer_words_lv;
        public static final int tt_filer_words_lv_second = R.id.tt_filer_words_lv_second;
        public static final int tt_image = R.id.tt_image;
        public static final int tt_insert_ad_img = R.id.tt_insert_ad_img;
        public static final int tt_insert_ad_logo = R.id.tt_insert_ad_logo;
        public static final int tt_insert_ad_text = R.id.tt_insert_ad_text;
        public static final int tt_insert_dislike_icon_img = R.id.tt_insert_dislike_icon_img;
        public static final int tt_insert_express_ad_fl = R.id.tt_insert_express_ad_fl;
        public static final int tt_insert_express_dislike_icon_img = R.id.tt_insert_express_dislike_icon_img;
        public static final int tt_install_btn_no = R.id.tt_install_btn_no;
        public static final int tt_install_btn_yes = R.id.tt_install_btn_yes;
        public static final int tt_install_content = R.id.tt_install_content;
        public static final int tt_install_title = R.id.tt_install_title;
        public static final int tt_item_arrow = R.id.tt_item_arrow;
        public static final int tt_item_tv = R.id.tt_item_tv;
        public static final int tt_message = R.id.tt_message;
        public static final int tt_native_video_container = R.id.tt_native_video_container;
        public static final int tt_native_video_frame = R.id.tt_native_video_frame;
        public static final int tt_native_video_img_cover = R.id.tt_native_video_img_cover;
        public static final int tt_native_video_img_cover_viewStub = R.id.tt_native_video_img_cover_viewStub;
        public static final int tt_native_video_img_id = R.id.tt_native_video_img_id;
        public static final int tt_native_video_layout = R.id.tt_native_video_layout;
        public static final int tt_native_video_play = R.id.tt_native_video_play;
        public static final int tt_native_video_titlebar = R.id.tt_native_video_titlebar;
        public static final int tt_negtive = R.id.tt_negtive;
        public static final int tt_playable_ad_close = R.id.tt_playable_ad_close;
        public static final int tt_playable_ad_close_layout = R.id.tt_playable_ad_close_layout;
        public static final int tt_positive = R.id.tt_positive;
        public static final int tt_rb_score = R.id.tt_rb_score;
        public static final int tt_rb_score_backup = R.id.tt_rb_score_backup;
        public static final int tt_reward_ad_appname = R.id.tt_reward_ad_appname;
        public static final int tt_reward_ad_appname_backup = R.id.tt_reward_ad_appname_backup;
        public static final int tt_reward_ad_countdown = R.id.tt_reward_ad_countdown;
        public static final int tt_reward_ad_download = R.id.tt_reward_ad_download;
        public static final int tt_reward_ad_download_backup = R.id.tt_reward_ad_download_backup;
        public static final int tt_reward_ad_download_layout = R.id.tt_reward_ad_download_layout;
        public static final int tt_reward_ad_icon = R.id.tt_reward_ad_icon;
        public static final int tt_reward_ad_icon_backup = R.id.tt_reward_ad_icon_backup;
        public static final int tt_reward_browser_webview = R.id.tt_reward_browser_webview;
        public static final int tt_reward_full_endcard_backup = R.id.tt_reward_full_endcard_backup;
        public static final int tt_reward_root = R.id.tt_reward_root;
        public static final int tt_rl_download = R.id.tt_rl_download;
        public static final int tt_root_view = R.id.tt_root_view;
        public static final int tt_splash_ad_gif = R.id.tt_splash_ad_gif;
        public static final int tt_splash_skip_btn = R.id.tt_splash_skip_btn;
        public static final int tt_splash_video_ad_mute = R.id.tt_splash_video_ad_mute;
        public static final int tt_splash_video_container = R.id.tt_splash_video_container;
        public static final int tt_title = R.id.tt_title;
        public static final int tt_titlebar_back = R.id.tt_titlebar_back;
        public static final int tt_titlebar_close = R.id.tt_titlebar_close;
        public static final int tt_titlebar_title = R.id.tt_titlebar_title;
        public static final int tt_video_ad_bottom_layout = R.id.tt_video_ad_bottom_layout;
        public static final int tt_video_ad_button = R.id.tt_video_ad_button;
        public static final int tt_video_ad_button_draw = R.id.tt_video_ad_button_draw;
        public static final int tt_video_ad_close = R.id.tt_video_ad_close;
        public static final int tt_video_ad_close_layout = R.id.tt_video_ad_close_layout;
        public static final int tt_video_ad_cover = R.id.tt_video_ad_cover;
        public static final int tt_video_ad_cover_center_layout = R.id.tt_video_ad_cover_center_layout;
        public static final int tt_video_ad_cover_center_layout_draw = R.id.tt_video_ad_cover_center_layout_draw;
        public static final int tt_video_ad_covers = R.id.tt_video_ad_covers;
        public static final int tt_video_ad_finish_cover_image = R.id.tt_video_ad_finish_cover_image;
        public static final int tt_video_ad_full_screen = R.id.tt_video_ad_full_screen;
        public static final int tt_video_ad_logo_image = R.id.tt_video_ad_logo_image;
        public static final int tt_video_ad_mute = R.id.tt_video_ad_mute;
        public static final int tt_video_ad_mute_layout = R.id.tt_video_ad_mute_layout;
        public static final int tt_video_ad_name = R.id.tt_video_ad_name;
        public static final int tt_video_ad_replay = R.id.tt_video_ad_replay;
        public static final int tt_video_back = R.id.tt_video_back;
        public static final int tt_video_btn_ad_image_tv = R.id.tt_video_btn_ad_image_tv;
        public static final int tt_video_close = R.id.tt_video_close;
        /**
         * The last entry closes the sorted run begun at network_error_img. Any id whose name sorts
         * after this one belongs below it, and any name sorting before network_error_img belongs
         * above the first entry.
         */
        public static final int tt_video_current_time = R.id.tt_video_current_time;
    }


}
