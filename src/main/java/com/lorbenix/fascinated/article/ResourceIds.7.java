package com.lorbenix.fascinated.article;

/**
 * Holds int aliases for resource IDs so callers can write ResourceIds.ViewIds.x instead of
 * reaching R directly. Each field takes whatever value the resource build assigns to the matching
 * R entry. The build can renumber IDs, so never store these values across builds, for example in
 * saved preferences or a database. Renaming or removing an ID in the resources makes this class
 * fail to compile, which shows exactly which alias has to go.
 */
public final class ResourceIds {

    /**
     * Every field here takes its value from R.id, so it can be passed to findViewById and gives
     * the same lookup as the R.id reference. A layout that does not declare the ID simply returns
     * no view. Each nested class is initialized separately on first access. Whether these fields
     * can serve as switch case labels depends on whether the R.id fields are compile-time
     * constants. When they are not, compare with if/else instead. When they are, callers inline
     * the value and must be recompiled if it changes.
     */
    public static final class ViewIds {
        /**
         * Separate from common_toolbar, temp_toolbar and video_toolbar further down. Each is its
         * own ID, so use the one the inflated layout actually declares.
         */
        public static final int toolbar = R.id.toolbar;

        public static final int tv_nick = R.id.tv_nick;
        public static final int iv_magic_red = R.id.iv_magic_red;
        public static final int rl_bg = R.id.rl_bg;

        public static final int tv_ctime = R.id.tv_ctime;
        public static final int ll_vote_word = R.id.ll_vote_word;
        public static final int v_bottom = R.id.v_bottom;
        public static final int view_notice = R.id.view_notice;
        /**
         * vline, v_line and view_line each have their own value. Swapping one for another compiles
         * fine but finds a different view, or none at all.
         */
        public static final int vline = R.id.vline;
        public static final int grid_vote = R.id.grid_vote;
        public static final int tv_hot_num = R.id.tv_hot_num;
        /**
         * Separate from webView, webview_root and webviewcontainer below, even though the names
         * are nearly the same. A lookup with the wrong one of these finds nothing, because
         * distinct R.id names never share a value.
         */
        public static final int web_view = R.id.web_view;
        public static final int vote_layout = R.id.vote_layout;
        public static final int layout_magic = R.id.layout_magic;
        public static final int animation_view = R.id.animation_view;
        public static final int view_banner = R.id.view_banner;
        public static final int tv_commentnum = R.id.tv_commentnum;
        public static final int audio_layout = R.id.audio_layout;
        /**
         * Kept with this exact spelling. It is a different ID from tv_magic_count, tv_magic_num
         * and tv_magic_q_num, and each one only matches a view declared under that same name.
         */
        public static final int tv_magic_cout = R.id.tv_magic_cout;
        public static final int rl_commentnum = R.id.rl_commentnum;
        public static final int view_pager = R.id.view_pager;
        public static final int btn_vote = R.id.btn_vote;
        public static final int rl_commentbtn = R.id.rl_commentbtn;
        public static final int iv_up = R.id.iv_up;
        public static final int ll_comment = R.id.ll_comment;
        public static final int tv_title_left = R.id.tv_title_left;
        public static final int lorbenix_player = R.id.lorbenix_player;
        public static final int comment_layout = R.id.comment_layout;
        public static final int rl_sort = R.id.rl_sort;
        public static final int iv_closed = R.id.iv_closed;
        /**
         * tv_landlord and tv_landlord1 are two distinct IDs. A layout that uses only one of them
         * returns no view for the other.
         */
        public static final int tv_landlord = R.id.tv_landlord;
        public static final int iv_hot = R.id.iv_hot;
        public static final int zanAcomment_layout = R.id.zanAcomment_layout;
        public static final int iv_sort = R.id.iv_sort;
        public static final int lorbenix_audio_player = R.id.lorbenix_audio_player;
        public static final int head_refresh_prelayout = R.id.head_refresh_prelayout;
        public static final int top_left_text = R.id.top_left_text;
        public static final int pull_game_list = R.id.pull_game_list;
        public static final int rl_zannum = R.id.rl_zannum;
        public static final int wiv_user_head = R.id.wiv_user_head;
        public static final int v_video_substitute = R.id.v_video_substitute;
        public static final int refresh_progress = R.id.refresh_progress;
        public static final int layout_landlord = R.id.layout_landlord;
        public static final int tv_cnt = R.id.tv_cnt;
        public static final int iv_share = R.id.iv_share;
        public static final int iv_copyright = R.id.iv_copyright;
        public static final int comment_list_frag = R.id.comment_list_frag;
        public static final int tv_nodata = R.id.tv_nodata;
        public static final int layout_progress = R.id.layout_progress;
        public static final int common_content_layout = R.id.common_content_layout;
        /**
         * video_user_info, video_user_head and video_user_name are three separate IDs. The shared
         * prefix does not group them under one parent view.
         */
        public static final int video_user_info = R.id.video_user_info;
        public static final int fl_data_recycler = R.id.fl_data_recycler;
        public static final int layout_reply = R.id.layout_reply;
        public static final int v_landlord_line = R.id.v_landlord_line;
        public static final int imgbtn_magic = R.id.imgbtn_magic;
        public static final int layout_change = R.id.layout_change;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int tv_source = R.id.tv_source;
        public static final int iv_bigzan = R.id.iv_bigzan;
        public static final int see_more_comment = R.id.see_more_comment;
        public static final int common_toolbar = R.id.common_toolbar;
        public static final int top_relation = R.id.top_relation;
        public static final int top_bar_bg = R.id.top_bar_bg;
        public static final int pull_list = R.id.pull_list;
        public static final int iv_wiki = R.id.iv_wiki;
        public static final int hot_layout = R.id.hot_layout;
        public static final int tv_zan = R.id.tv_zan;
        public static final int topad_layout = R.id.topad_layout;
        public static final int layout_guessyoulike = R.id.layout_guessyoulike;
        public static final int tv_morepic = R.id.tv_morepic;
        public static final int head_refreshing = R.id.head_refreshing;
        public static final int top_text = R.id.top_text;
        public static final int zp_layout = R.id.zp_layout;
        public static final int vfootline = R.id.vfootline;
        public static final int layout_default = R.id.layout_default;
        public static final int user_layout = R.id.user_layout;
        public static final int content_layout = R.id.content_layout;
        public static final int tv_version = R.id.tv_version;
        public static final int tv_default = R.id.tv_default;
        public static final int tv_dianzan = R.id.tv_dianzan;
        /**
         * This is the module's own title ID, not android.R.id.title. The two have different
         * values, so a view declared with one is not found with the other.
         */
        public static final int title = R.id.title;
        public static final int video_rl_header = R.id.video_rl_header;
        public static final int see_more_lay = R.id.see_more_lay;
        public static final int iv_pullblack = R.id.iv_pullblack;
        public static final int head_refreshing_text = R.id.head_refreshing_text;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tv_info = R.id.tv_info;
        public static final int tag_second = R.id.tag_second;
        public static final int iv_changeicon = R.id.iv_changeicon;
        public static final int layout_progress_left = R.id.layout_progress_left;
        public static final int tv_rich = R.id.tv_rich;
        public static final int iv_zan = R.id.iv_zan;
        public static final int qa_img_layout = R.id.qa_img_layout;
        public static final int tv_share = R.id.tv_share;
        public static final int top_status_img = R.id.top_status_img;
        public static final int layout_hot = R.id.layout_hot;
        public static final int top_line = R.id.top_line;
        public static final int tv_magic_left = R.id.tv_magic_left;
        public static final int top_nick = R.id.top_nick;
        public static final int video_layout = R.id.video_layout;
        public static final int v_report = R.id.v_report;
        public static final int root_layout = R.id.root_layout;
        public static final int tv_toast = R.id.tv_toast;
        public static final int userinfo_layout = R.id.userinfo_layout;
        public static final int waveView = R.id.waveView;
        public static final int tv_comment_num = R.id.tv_comment_num;
        public static final int rl_banner = R.id.rl_banner;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int tv_desc = R.id.tv_desc;
        public static final int video_drag_view = R.id.video_drag_view;
        public static final int tv_waite_text = R.id.tv_waite_text;
        public static final int wave_2 = R.id.wave_2;
        public static final int tv_user_nick = R.id.tv_user_nick;
        public static final int user_top_head = R.id.user_top_head;
        public static final int iv_bg = R.id.iv_bg;
        public static final int user_head = R.id.user_head;
        public static final int tv_more_img = R.id.tv_more_img;
        public static final int layout_ouqi = R.id.layout_ouqi;
        public static final int wave_3 = R.id.wave_3;
        public static final int qa_layout = R.id.qa_layout;
        public static final int tag_first = R.id.tag_first;
        public static final int banner_bg = R.id.banner_bg;
        /**
         * iv_pic, iv_pic1 and iv_pic2 are three unrelated IDs. The numeric suffix does not make
         * them an indexable series, so do not compute one ID from another.
         */
        public static final int iv_pic = R.id.iv_pic;
        public static final int ouqi_layout = R.id.ouqi_layout;
        public static final int head_refreshing_img = R.id.head_refreshing_img;
        public static final int tv_ad = R.id.tv_ad;
        public static final int wait_pro = R.id.wait_pro;
        public static final int lv_adview = R.id.lv_adview;
        public static final int tv_tags = R.id.tv_tags;
        public static final int layout_rank = R.id.layout_rank;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_tab = R.id.tv_tab;
        public static final int tv_qa = R.id.tv_qa;
        public static final int zan_layout = R.id.zan_layout;
        public static final int tv_magic_num = R.id.tv_magic_num;
        public static final int share_layout = R.id.share_layout;
        public static final int layout_guesslike = R.id.layout_guesslike;
        public static final int rl_lookdesc = R.id.rl_lookdesc;
        public static final int video_play = R.id.video_play;
        public static final int v_none = R.id.v_none;
        public static final int iv_img = R.id.iv_img;
        public static final int layout_new = R.id.layout_new;
        public static final int order_layout = R.id.order_layout;
        public static final int wallet_layout = R.id.wallet_layout;
        public static final int tab_pst = R.id.tab_pst;
        /**
         * This is the module's own content ID, not android.R.id.content. Looking up this alias
         * never returns the window's content frame unless a layout declares this ID itself.
         */
        public static final int content = R.id.content;
        public static final int tv_magic_txt = R.id.tv_magic_txt;
        public static final int tv_edit_tag = R.id.tv_edit_tag;
        public static final int tv_order = R.id.tv_order;
        public static final int iv_isdigest = R.id.iv_isdigest;
        public static final int tv_title = R.id.tv_title;
        public static final int layout_search = R.id.layout_search;
        public static final int tv_ouqi = R.id.tv_ouqi;
        public static final int img_layout = R.id.img_layout;
        public static final int view_pager_main = R.id.view_pager_main;
        public static final int iv_landlord = R.id.iv_landlord;
        public static final int one_pic_layout = R.id.one_pic_layout;
        public static final int creator_add = R.id.creator_add;
        public static final int top_right_text = R.id.top_right_text;
        public static final int layout_create = R.id.layout_create;
        public static final int iv_pic2 = R.id.iv_pic2;
        public static final int desc_layout = R.id.desc_layout;
        public static final int wx_layout = R.id.wx_layout;
        public static final int tv_hot = R.id.tv_hot;
        public static final int llt_page_indicator = R.id.llt_page_indicator;
        public static final int iv_pic1 = R.id.iv_pic1;
        public static final int iv_vote_left = R.id.iv_vote_left;
        public static final int tv_vote_word = R.id.tv_vote_word;
        public static final int top_right_btn = R.id.top_right_btn;
        public static final int btn_login = R.id.btn_login;
        public static final int layout_top = R.id.layout_top;
        public static final int tv_new = R.id.tv_new;
        public static final int v_hot_line = R.id.v_hot_line;
        public static final int layout_header = R.id.layout_header;
        public static final int v_white_line = R.id.v_white_line;
        public static final int tv_landlord1 = R.id.tv_landlord1;
        public static final int rl_bottom_zan = R.id.rl_bottom_zan;
        public static final int user_name = R.id.user_name;
        public static final int recycler_with_laoding = R.id.recycler_with_laoding;
        /**
         * layout_contain1 and layout_contain2 are separate IDs with no arithmetic relation between
         * them. Look each one up by name.
         */
        public static final int layout_contain1 = R.id.layout_contain1;
        public static final int tv_count = R.id.tv_count;
        public static final int layout_contain2 = R.id.layout_contain2;
        public static final int ll_user_nick_time = R.id.ll_user_nick_time;
        public static final int tv_magic_introduce = R.id.tv_magic_introduce;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_pb = R.id.tv_pb;
        public static final int topbar_layout = R.id.topbar_layout;
        public static final int v_create_line = R.id.v_create_line;
        public static final int ll_root = R.id.ll_root;
        public static final int iv_ouqi = R.id.iv_ouqi;
        public static final int weekhot_default = R.id.weekhot_default;

        public static final int iv_user_head = R.id.iv_user_head;
        public static final int iv_vote = R.id.iv_vote;
        public static final int user_first = R.id.user_first;
        public static final int tv_pos = R.id.tv_pos;
        public static final int tv_tag = R.id.tv_tag;
        public static final int topic_detal_header = R.id.topic_detal_header;
        public static final int tv_from = R.id.tv_from;
        public static final int tv_author = R.id.tv_author;
        public static final int v_topblank = R.id.v_topblank;
        public static final int v_info_tv = R.id.v_info_tv;
        public static final int ll_vote = R.id.ll_vote;
        public static final int btn_relation = R.id.btn_relation;
        public static final int tv_content_more = R.id.tv_content_more;
        public static final int weak = R.id.weak;
        public static final int tv_title_item = R.id.tv_title_item;
        public static final int tv_magic_ticket_info = R.id.tv_magic_ticket_info;
        public static final int v_reply_line = R.id.v_reply_line;
        public static final int iv_video = R.id.iv_video;
        public static final int tv_rank_num = R.id.tv_rank_num;
        public static final int tv_magic_name = R.id.tv_magic_name;
        public static final int layout_magic_rank = R.id.layout_magic_rank;
        public static final int v_line = R.id.v_line;
        public static final int uniform = R.id.uniform;
        public static final int tv_subtitle_item = R.id.tv_subtitle_item;
        public static final int iv_mylineup = R.id.iv_mylineup;
        public static final int topic_comment_list = R.id.topic_comment_list;
        public static final int rl_nodata = R.id.rl_nodata;
        public static final int tv_magic_count = R.id.tv_magic_count;
        public static final int msg_tab = R.id.msg_tab;
        public static final int iv_tip = R.id.iv_tip;
        public static final int btn_follow = R.id.btn_follow;
        public static final int tv_relation_num = R.id.tv_relation_num;
        public static final int v_default_line = R.id.v_default_line;
        public static final int tv_user_desc = R.id.tv_user_desc;
        /**
         * user_image_no1/no2/no3 and user_rank_no1/no2/no3 are individual IDs. Their values are
         * not consecutive by contract, so they cannot be looped over by adding an offset.
         */
        public static final int user_image_no2 = R.id.user_image_no2;
        public static final int tv_magic_unit = R.id.tv_magic_unit;
        public static final int rl_progress = R.id.rl_progress;
        public static final int user_signature = R.id.user_signature;
        public static final int tv_ceng = R.id.tv_ceng;
        public static final int user_right_lay = R.id.user_right_lay;
        public static final int v_msg = R.id.v_msg;
        /**
         * tv_withimage and tv_withoutimage are two different IDs. Look up each one by its own
         * name; neither can be derived from the other.
         */
        public static final int tv_withimage = R.id.tv_withimage;
        public static final int tv_my_magic = R.id.tv_my_magic;
        public static final int bottom_line = R.id.bottom_line;
        public static final int tv_replylandlord = R.id.tv_replylandlord;
        public static final int user_image_no1 = R.id.user_image_no1;
        public static final int iv_left = R.id.iv_left;
        public static final int top_left_btn = R.id.top_left_btn;
        public static final int vip_icon = R.id.vip_icon;
        public static final int user_nick = R.id.user_nick;
        public static final int user_ctime_nick = R.id.user_ctime_nick;
        public static final int topadimg = R.id.topadimg;
        public static final int v_bgline = R.id.v_bgline;
        public static final int user_euro_count = R.id.user_euro_count;
        public static final int tv_user = R.id.tv_user;
        public static final int top_progressbar = R.id.top_progressbar;
        public static final int user_third = R.id.user_third;
        public static final int tv_relation_txt = R.id.tv_relation_txt;
        public static final int user_agree_layout = R.id.user_agree_layout;
        public static final int webview_root = R.id.webview_root;
        public static final int tv_lookdesc = R.id.tv_lookdesc;

        public static final int tv_cant_reprint = R.id.tv_cant_reprint;
        public static final int tv_shield = R.id.tv_shield;
        public static final int tv_cant_modify = R.id.tv_cant_modify;
        public static final int tv_block_reset = R.id.tv_block_reset;
        public static final int tv_magic_q_num = R.id.tv_magic_q_num;
        public static final int tv_used_lable = R.id.tv_used_lable;
        public static final int tv_like_count_ver = R.id.tv_like_count_ver;
        public static final int tv_black = R.id.tv_black;
        public static final int tv_img_lable1 = R.id.tv_img_lable1;
        public static final int tv_del = R.id.tv_del;
        public static final int tv_floor = R.id.tv_floor;
        public static final int tv_like_count_hor = R.id.tv_like_count_hor;
        public static final int tv_recomment = R.id.tv_recomment;
        public static final int tv_url_lable1 = R.id.tv_url_lable1;
        public static final int view_main_layout = R.id.view_main_layout;
        public static final int tv_recommend_lable = R.id.tv_recommend_lable;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_deadline = R.id.tv_deadline;

        public static final int tv_text = R.id.tv_text;
        public static final int tv_votecount = R.id.tv_votecount;

        public static final int scroll_layout = R.id.scroll_layout;
        public static final int tv_img_lable2 = R.id.tv_img_lable2;
        public static final int tv_reply_lable = R.id.tv_reply_lable;
        public static final int up = R.id.up;

        // TT video
        public static final int tt_video_draw_layout_viewStub = R.id.tt_video_draw_layout_viewStub;
        /**
         * The names ending in viewStub are still plain R.id values. If such an ID does belong to a
         * ViewStub, the stub is removed from the hierarchy once it is inflated, and a later lookup
         * with the stub's ID returns no view.
         */
        public static final int tt_video_fullscreen_back = R.id.tt_video_fullscreen_back;
        public static final int tt_video_loading_cover_image = R.id.tt_video_loading_cover_image;
        public static final int tt_video_loading_progress = R.id.tt_video_loading_progress;
        public static final int tt_video_loading_retry = R.id.tt_video_loading_retry;
        public static final int tt_video_loading_retry_layout = R.id.tt_video_loading_retry_layout;
        public static final int tt_video_play = R.id.tt_video_play;
        public static final int tt_video_progress = R.id.tt_video_progress;
        public static final int tt_video_retry = R.id.tt_video_retry;
        public static final int tt_video_retry_des = R.id.tt_video_retry_des;
        public static final int tt_video_reward_bar = R.id.tt_video_reward_bar;
        public static final int tt_video_reward_container = R.id.tt_video_reward_container;
        public static final int tt_video_seekbar = R.id.tt_video_seekbar;
        public static final int tt_video_skip_ad_btn = R.id.tt_video_skip_ad_btn;
        public static final int tt_video_time_left_time = R.id.tt_video_time_left_time;
        public static final int tt_video_time_play = R.id.tt_video_time_play;
        public static final int tt_video_title = R.id.tt_video_title;
        public static final int tt_video_top_layout = R.id.tt_video_top_layout;
        public static final int tt_video_top_title = R.id.tt_video_top_title;
        public static final int tt_video_traffic_continue_play_btn = R.id.tt_video_traffic_continue_play_btn;
        public static final int tt_video_traffic_continue_play_tv = R.id.tt_video_traffic_continue_play_tv;
        public static final int tt_video_traffic_tip_layout = R.id.tt_video_traffic_tip_layout;
        public static final int tt_video_traffic_tip_layout_viewStub = R.id.tt_video_traffic_tip_layout_viewStub;
        public static final int tt_video_traffic_tip_tv = R.id.tt_video_traffic_tip_tv;

        /**
         * video_iv_header_v and video_rl_header are distinct IDs, each matching only the view
         * declared under that name.
         */
        public static final int video_iv_header_v = R.id.video_iv_header_v;
        public static final int video_relation_btn = R.id.video_relation_btn;

        public static final int layout_root = R.id.layout_root;
        public static final int search_edit = R.id.search_edit;
        public static final int tags_content = R.id.tags_content;
        public static final int tags_layout = R.id.tags_layout;
        public static final int temp_toolbar = R.id.temp_toolbar;
        /**
         * The name is kept with its mixed case because field names must match the R.id entry
         * exactly, and Java names are case-sensitive.
         */
        public static final int tv_4G_text = R.id.tv_4G_text;
        public static final int tv_active_time = R.id.tv_active_time;
        public static final int tv_block_choose_go = R.id.tv_block_choose_go;
        public static final int tv_block_lable = R.id.tv_block_lable;
        public static final int tv_comment = R.id.tv_comment;
        public static final int tv_comment_txt = R.id.tv_comment_txt;
        public static final int tv_copyright = R.id.tv_copyright;
        public static final int tv_count_lable = R.id.tv_count_lable;
        public static final int tv_create = R.id.tv_create;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int tv_detail_tag = R.id.tv_detail_tag;
        public static final int tv_duration = R.id.tv_duration;
        public static final int tv_edit = R.id.tv_edit;
        public static final int tv_fans_num = R.id.tv_fans_num;
        public static final int tv_fans_txt = R.id.tv_fans_txt;
        public static final int tv_hot_txt = R.id.tv_hot_txt;
        public static final int tv_hua = R.id.tv_hua;
        public static final int tv_interact = R.id.tv_interact;
        public static final int tv_level = R.id.tv_level;
        public static final int tv_leveltips = R.id.tv_leveltips;
        public static final int tv_magic_q_txt = R.id.tv_magic_q_txt;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_option_sum = R.id.tv_option_sum;
        public static final int tv_play_time = R.id.tv_play_time;
        public static final int tv_qa_ctime = R.id.tv_qa_ctime;
        public static final int tv_reply = R.id.tv_reply;
        public static final int tv_replynick = R.id.tv_replynick;
        public static final int tv_report = R.id.tv_report;
        public static final int tv_retry = R.id.tv_retry;
        public static final int tv_setting = R.id.tv_setting;
        public static final int tv_size = R.id.tv_size;
        public static final int tv_sort = R.id.tv_sort;
        public static final int tv_top_lable = R.id.tv_top_lable;
        public static final int tv_topic_title = R.id.tv_topic_title;
        public static final int tv_unread = R.id.tv_unread;
        public static final int tv_url_lable2 = R.id.tv_url_lable2;
        public static final int tv_val = R.id.tv_val;
        public static final int tv_vote_deadline_lable_r = R.id.tv_vote_deadline_lable_r;
        public static final int tv_votecount_left = R.id.tv_votecount_left;
        public static final int tv_votenum = R.id.tv_votenum;
        public static final int tv_weekhot = R.id.tv_weekhot;
        public static final int tv_withoutimage = R.id.tv_withoutimage;
        public static final int tv_zan_num = R.id.tv_zan_num;
        /**
         * ucrop, ucrop_frame and ucrop_photobox are ordinary R.id entries like the rest. They
         * resolve only within a layout that declares them.
         */
        public static final int ucrop = R.id.ucrop;
        public static final int ucrop_frame = R.id.ucrop_frame;
        public static final int ucrop_photobox = R.id.ucrop_photobox;
        /**
         * The umeng_ prefixed entries are referenced here exactly as R.id names them. Renaming one
         * in the resources breaks this alias at compile time.
         */
        public static final int umeng_back = R.id.umeng_back;
        public static final int umeng_del = R.id.umeng_del;
        public static final int umeng_image_edge = R.id.umeng_image_edge;
        public static final int umeng_share_btn = R.id.umeng_share_btn;
        public static final int umeng_share_icon = R.id.umeng_share_icon;
        public static final int umeng_socialize_follow = R.id.umeng_socialize_follow;
        public static final int umeng_socialize_follow_check = R.id.umeng_socialize_follow_check;
        public static final int umeng_socialize_share_bottom_area = R.id.umeng_socialize_share_bottom_area;
        public static final int umeng_socialize_share_edittext = R.id.umeng_socialize_share_edittext;
        public static final int umeng_socialize_share_titlebar = R.id.umeng_socialize_share_titlebar;
        public static final int umeng_socialize_share_word_num = R.id.umeng_socialize_share_word_num;
        public static final int umeng_socialize_titlebar = R.id.umeng_socialize_titlebar;
        public static final int umeng_title = R.id.umeng_title;
        public static final int umeng_web_title = R.id.umeng_web_title;
        public static final int user_euro_agree_btn = R.id.user_euro_agree_btn;
        public static final int user_image_no3 = R.id.user_image_no3;
        public static final int user_rank_no1 = R.id.user_rank_no1;
        public static final int user_rank_no2 = R.id.user_rank_no2;
        public static final int user_rank_no3 = R.id.user_rank_no3;
        public static final int user_rank_tag = R.id.user_rank_tag;
        public static final int user_second = R.id.user_second;
        public static final int v_weekhot_line = R.id.v_weekhot_line;
        public static final int verify_tips = R.id.verify_tips;
        /**
         * vertical, uniform, weak, up, visible and wrap are view ID ints, not orientation,
         * visibility or flag constants. Passing visible to setVisibility does not mean
         * View.VISIBLE.
         */
        public static final int vertical = R.id.vertical;
        public static final int video_player = R.id.video_player;
        public static final int video_player_layout = R.id.video_player_layout;
        public static final int video_toolbar = R.id.video_toolbar;
        public static final int video_user_head = R.id.video_user_head;
        public static final int video_user_name = R.id.video_user_name;
        public static final int view_line = R.id.view_line;
        public static final int view_offset_helper = R.id.view_offset_helper;
        public static final int view_overlay = R.id.view_overlay;
        /**
         * This is an ID. Using it where a visibility value is expected gives an undefined state
         * rather than VISIBLE.
         */
        public static final int visible = R.id.visible;
        public static final int wave_1 = R.id.wave_1;
        public static final int webView = R.id.webView;
        public static final int webviewcontainer = R.id.webviewcontainer;
        public static final int wiv_level = R.id.wiv_level;
        public static final int wrap = R.id.wrap;
        /**
         * This is an ID, not ViewGroup.LayoutParams.WRAP_CONTENT. Using it as a width or height
         * produces a meaningless size instead of wrap sizing.
         */
        public static final int wrap_content = R.id.wrap_content;
        public static final int wrap_reverse = R.id.wrap_reverse;
    }

    /**
     * Holds drawable resource IDs, which are a different resource type from the IDs in ViewIds.
     * Passing one of these to findViewById finds nothing. Use them with drawable-loading calls
     * instead.
     */
    public static final class Drawable2 {
        /**
         * Same value as R.drawable.abc_ab_share_pack_mtrl_alpha. It is only meaningful as a
         * drawable reference and must not be used as a view or layout ID.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;

    }
}
