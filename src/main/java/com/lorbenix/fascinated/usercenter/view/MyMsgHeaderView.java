/*
 * Builds the header of the message page. It holds four entry rows (comments, likes, @ mentions,
 * system messages), each cloned from one shared row layout with its own icon, label and unread
 * badge, plus an empty-state block below them. Unread counts are read from MessageCountManager
 * once in initViews and can be pushed later through updateUnread. updateUnread uses the same
 * category keys that onClick passes to openRecvComments. A click routes to login when nobody is
 * logged in; otherwise it opens the matching received-messages list and sends a stats event.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;

/**
 * 头部
 */
public class MyMsgHeaderView extends LinearLayout implements View.OnClickListener{

    private TextView commentUnreadView;
    private TextView atUnreadView;
    private TextView sysMsgUnreadView;
    private TextView likeUnreadView;
    /**
     * Empty-state block. initViews hides it at the end, and the owner toggles it through
     * setEmptyVisible.
     */
    private View    emptyView;

    public MyMsgHeaderView(Context context) {
        // Both constructors end in the two-argument one, so initViews runs exactly once for each
        // instance.
        this(context, null);
    }

    public MyMsgHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化view
     */
    protected void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), UserCenterResources.LayoutIds.mine_msg_top_layout, this);
        emptyView = findViewById(UserCenterResources.ViewIds.common_not_content);
        // Sizes the empty block to the screen height minus 220dp, so it fills the area below the
        // header. For example, if dp2px(220) returns 660 on a 1920-pixel-high display, the block
        // is 1260 pixels high.
        emptyView.getLayoutParams().height = DensityUtils.getDisplayMetrics().heightPixels - DensityUtils.dp2px(220.0F);
        TextView tv_msg = (TextView)emptyView.findViewById(UserCenterResources.ViewIds.common_not_content_msg);
        tv_msg.setText(UserCenterResources.StringIds.nocontent_msg4);
        // The empty state here shows only a message, so the shared layout's shortcut button is
        // removed.
        emptyView.findViewById(UserCenterResources.ViewIds.common_goto).setVisibility(View.GONE);

        // Every entry row is the same included layout. Its iv_icon, tv_text and tv_unread must
        // therefore be looked up inside that row, because a lookup on the header would return the
        // first match in the whole tree.
        View pjLayout = findViewById(UserCenterResources.ViewIds.pj_layout);
        ImageView iconView = (ImageView) pjLayout.findViewById(UserCenterResources.ViewIds.iv_icon);
        iconView.setImageResource(UserCenterResources.DrawableIds.mine_msg_cj);
        TextView textView = (TextView) pjLayout.findViewById(UserCenterResources.ViewIds.tv_text);
        textView.setText(UserCenterResources.StringIds.mymsg_cj);
        commentUnreadView = (TextView) pjLayout.findViewById(UserCenterResources.ViewIds.tv_unread);
        pjLayout.setOnClickListener(this);

        View zpLayout = findViewById(UserCenterResources.ViewIds.zp_layout);
        ImageView zpIconView = (ImageView) zpLayout.findViewById(UserCenterResources.ViewIds.iv_icon);
        zpIconView.setImageResource(UserCenterResources.DrawableIds.mine_msg_zp);
        TextView zpTextView = (TextView) zpLayout.findViewById(UserCenterResources.ViewIds.tv_text);
        zpTextView.setText(UserCenterResources.StringIds.mymsg_zp);
        likeUnreadView = (TextView) zpLayout.findViewById(UserCenterResources.ViewIds.tv_unread);
        zpLayout.setOnClickListener(this);

        View atLayout = findViewById(UserCenterResources.ViewIds.at_layout);
        ImageView atIconView = (ImageView) atLayout.findViewById(UserCenterResources.ViewIds.iv_icon);
        atIconView.setImageResource(UserCenterResources.DrawableIds.mine_msg_at_icon);
        TextView atTextView = (TextView) atLayout.findViewById(UserCenterResources.ViewIds.tv_text);
        atTextView.setText(UserCenterResources.StringIds.mymsg_atme);
        atUnreadView = (TextView) atLayout.findViewById(UserCenterResources.ViewIds.tv_unread);
        atLayout.setOnClickListener(this);

        View sysmsgLayout = findViewById(UserCenterResources.ViewIds.sysmsg_layout);
        ImageView sysIconView = (ImageView) sysmsgLayout.findViewById(UserCenterResources.ViewIds.iv_icon);
        sysIconView.setImageResource(UserCenterResources.DrawableIds.mine_msg_sys_icon);
        TextView sysTextView = (TextView) sysmsgLayout.findViewById(UserCenterResources.ViewIds.tv_text);
        sysTextView.setText(UserCenterResources.StringIds.mymsg_sysmsg);
        sysMsgUnreadView = (TextView) sysmsgLayout.findViewById(UserCenterResources.ViewIds.tv_unread);
        sysmsgLayout.setOnClickListener(this);

        //收到评论
        updateUnread("1,3",
                MessageCountManager.getInstance().getUnreadCount("1,3"),
                MessageCountManager.getInstance().getTotalUnreadCount());
        //被@
        updateUnread("6",
                MessageCountManager.getInstance().getUnreadCount("6"),
                MessageCountManager.getInstance().getTotalUnreadCount());
        //系统消息
        updateUnread("99,4,5",
                MessageCountManager.getInstance().getUnreadCount("99,4,5"),
                MessageCountManager.getInstance().getTotalUnreadCount());


        //收到点赞
        updateUnread("2,110",
                MessageCountManager.getInstance().getUnreadCount("2,110"),
                MessageCountManager.getInstance().getTotalUnreadCount());

        // This runs last, so the empty block starts hidden once all four badges are set.
        setEmptyVisible(false);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden block takes no space in the header.
     */
    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Picks the badge by exact key string, and any key other than "1,3", "6", "99,4,5" or "2,110"
     * changes nothing. The count text comes from CountFormatter. A count of zero or below hides
     * the badge with INVISIBLE, which keeps its space so the row does not shift. Example:
     * updateUnread("6", 3, total) shows the @ badge with the formatted 3, while updateUnread("6",
     * 0, total) hides it.
     */
    public void updateUnread(String action,int unread,int total) {
        if("1,3".equals(action)) {
            commentUnreadView.setText(CountFormatter.formatCount(unread));
            commentUnreadView.setVisibility(unread>0?View.VISIBLE:View.INVISIBLE);
        } else if("6".equals(action)) {
            atUnreadView.setText(CountFormatter.formatCount(unread));
            atUnreadView.setVisibility(unread>0?View.VISIBLE:View.INVISIBLE);
        } else if("99,4,5".equals(action)) {
            sysMsgUnreadView.setText(CountFormatter.formatCount(unread));
            sysMsgUnreadView.setVisibility(unread>0?View.VISIBLE:View.INVISIBLE);
        } else if("2,110".equals(action)) {
            likeUnreadView.setText(CountFormatter.formatCount(unread));
            likeUnreadView.setVisibility(unread>0?View.VISIBLE:View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a login, every row opens the login or profile route and no stats event is sent.
        if(!LoginManager.getInstance().isLoggedIn()) {
            ActivityRouter.openLoginOrProfile(getContext(),null);
        } else {
            // Each row id maps to the same key its badge uses, so the list that opens covers the
            // categories counted on that row.
            if(v.getId() == UserCenterResources.ViewIds.pj_layout) {
                //评论
                ActivityRouter.openRecvComments(getContext(),"1,3");
                StatHelper.onEvent("newmsgpage","click","commententry");
            } else if(v.getId() == UserCenterResources.ViewIds.at_layout) {
                //艾特我
                ActivityRouter.openRecvComments(getContext(),"6");
                StatHelper.onEvent("newmsgpage","click","atentry");
            } else if (v.getId() == UserCenterResources.ViewIds.sysmsg_layout) {
                //系统消息
                ActivityRouter.openRecvComments(getContext(), "99,4,5");
                StatHelper.onEvent("newmsgpage","click","systemmsgentry");
            } else if (v.getId() == UserCenterResources.ViewIds.zp_layout) {
                //被赞
                ActivityRouter.openRecvComments(getContext(), "2,110");
                StatHelper.onEvent("newmsgpage","click","likeentry");
            }
        }
    }
}
