/*
 * Holds resource ids in four holders by kind: layout, view id, drawable and string. Each field
 * reads the field of the same kind and name in the imported com.lorbenix.fascinated.article.R. The
 * class name and the holder names match those of the ResourceIds classes in the res and resources
 * packages, so code that uses more than one must refer to them by full name.
 */
package com.lorbenix.fascinated.article.resource;

import com.lorbenix.fascinated.article.R;

/**
 * Resource ids read through ResourceIds, taken from the generated R under the same names.
 */
public final class ResourceIds {
    /**
     * topic_edit_delete_view here reads the imported R. The field of the same name in the res
     * package reads the R that package resolves without an import.
     */
    public static final class LayoutRes {
        public static final int article_comment_item = R.layout.article_comment_item;
        public static final int article_comment_reply_item = R.layout.article_comment_reply_item;
        public static final int common_comment_list_lable = R.layout.common_comment_list_lable;
        public static final int topic_edit_delete_view = R.layout.topic_edit_delete_view;
    }

    /**
     * View ids, in ASCII name order like the other holders; for example comment_lable_layout comes
     * before comment_lable_tv, which comes before comment_sort_layout.
     */
    public static final class IdRes {
        public static final int comment_lable_layout = R.id.comment_lable_layout;
        public static final int comment_lable_tv = R.id.comment_lable_tv;
        public static final int comment_sort_layout = R.id.comment_sort_layout;
        public static final int godreply_layout = R.id.godreply_layout;
        public static final int iv_comment_zan = R.id.iv_comment_zan;
        public static final int iv_edit = R.id.iv_edit;
        public static final int iv_landlord = R.id.iv_landlord;
        public static final int iv_reply = R.id.iv_reply;
        public static final int iv_user_head = R.id.iv_user_head;
        public static final int layout_delete = R.id.layout_delete;
        public static final int layout_edit = R.id.layout_edit;
        public static final int layout_imgs = R.id.layout_imgs;
        public static final int layout_landlord = R.id.layout_landlord;
        public static final int layout_reply = R.id.layout_reply;
        public static final int layout_report = R.id.layout_report;
        public static final int ll_comment = R.id.ll_comment;
        public static final int rl_nodata = R.id.rl_nodata;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_content_more = R.id.tv_content_more;
        public static final int tv_floor = R.id.tv_floor;
        public static final int tv_landlord = R.id.tv_landlord;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_nodata = R.id.tv_nodata;
        public static final int tv_reply = R.id.tv_reply;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_user = R.id.tv_user;
        public static final int tv_user_nick = R.id.tv_user_nick;
        public static final int tv_zan = R.id.tv_zan;
        public static final int v_landlord_line = R.id.v_landlord_line;
        public static final int wiv_level = R.id.wiv_level;
    }

    /**
     * Drawable ids for the two zan states and three landlord icons. Each is a separate field read
     * from the imported R.
     */
    public static final class DrawableRes {
        public static final int common_zan_selected = R.drawable.common_zan_selected;
        public static final int common_zan_unselected = R.drawable.common_zan_unselected;
        public static final int topic_comment_landlord_icon = R.drawable.topic_comment_landlord_icon;
        public static final int topic_landlord_icon = R.drawable.topic_landlord_icon;
        public static final int topic_unlandlord_icon = R.drawable.topic_unlandlord_icon;
    }

    /**
     * String ids. Net_Error also appears in the res and resources ResourceIds classes, each read
     * from the R that its class resolves.
     */
    public static final class StringRes {
        public static final int Net_Error = R.string.Net_Error;
        public static final int comment_list_lable = R.string.comment_list_lable;
        public static final int comment_user_null_tip = R.string.comment_user_null_tip;
    }
}
