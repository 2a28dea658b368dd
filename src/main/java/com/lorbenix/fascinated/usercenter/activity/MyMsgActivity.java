/*
 * Shows a message-centre screen with six entry rows, each pairing an icon, a label and an
 * unread-count badge. On create it registers with MessageCountManager and builds the rows. It then
 * pushes the current count for each push type through onMsgCountChanged so the badges start in
 * sync, and later changes arrive through the same callback until onDestroy unregisters. Tapping a
 * row sends a logged-in user to openRecvComments with that row's push type as a string, and anyone
 * else to the login-or-profile route. Page-shown, row-click and go-back events are reported to
 * StatHelper.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.R;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;

public class MyMsgActivity extends StatFragmentActivity implements View.OnClickListener, MessageCountManager.OnMsgCountChangedListener {

    private TopBar topBar;
    /**
     * Badge views, one per row, each the tab_item_tip child of its row; onMsgCountChanged writes
     * the counts into them.
     */
    private TextView commentTip, likeTip, leaveTip, magicTip, fansTip, sysMsgTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the registration lasts exactly as long as
        // this activity.
        MessageCountManager.getInstance().addListener(this);
        setContentView(R.layout.mymsg_aty);
        initViews();
        // Replays the stored count for each push type through the change callback, so badges
        // reflect counts that arrived before this screen opened. These calls must follow initViews
        // because the callback writes into the badge fields. The follow count is passed along, but
        // the callback ignores it.
        onMsgCountChanged(1, MessageCountManager.getInstance().getCount(1), MessageCountManager.getInstance().getFollowCount());
        onMsgCountChanged(2, MessageCountManager.getInstance().getCount(2), MessageCountManager.getInstance().getFollowCount());
        onMsgCountChanged(99, MessageCountManager.getInstance().getCount(99), MessageCountManager.getInstance().getFollowCount());
        onMsgCountChanged(3, MessageCountManager.getInstance().getCount(3), MessageCountManager.getInstance().getFollowCount());
        onMsgCountChanged(4, MessageCountManager.getInstance().getCount(4), MessageCountManager.getInstance().getFollowCount());
        onMsgCountChanged(5, MessageCountManager.getInstance().getCount(5), MessageCountManager.getInstance().getFollowCount());
        StatHelper.onEventWithLabel("msglistpage", "pageshown", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageCountManager.getInstance().removeListener(this);
        // Recorded as a go-back click on every destroy of this activity.
        StatHelper.onEventWithLabel("msglistpage", "click", "goback");
    }

    /**
     * Each row layout holds children with the same ids (left_iv, left_tv, tab_item_tip), so every
     * lookup is scoped to its own row view. Searching from the activity instead would return the
     * first matching child each time, and every row would write into the same views.
     */
    private void initViews() {

        topBar = (TopBar) this.findViewById(R.id.topbar);
        topBar.setTitle(getString(R.string.mymsg));

        View commentLayout = this.findViewById(R.id.comment_layout);
        commentLayout.findViewById(R.id.left_iv).setBackgroundResource(R.drawable.mine_comment);
        TextView tv = (TextView) commentLayout.findViewById(R.id.left_tv);
        tv.setText(R.string.mymsg_comment);
        commentTip = (TextView) commentLayout.findViewById(R.id.tab_item_tip);
        commentLayout.setOnClickListener(this);

        View likeLayout = this.findViewById(R.id.like_layout);
        likeLayout.findViewById(R.id.left_iv).setBackgroundResource(R.drawable.mine_like);
        TextView tv1 = (TextView) likeLayout.findViewById(R.id.left_tv);
        tv1.setText(R.string.mymsg_like);
        likeTip = (TextView) likeLayout.findViewById(R.id.tab_item_tip);
        likeLayout.setOnClickListener(this);

        View leaveLayout = this.findViewById(R.id.leave_layout);
        leaveLayout.findViewById(R.id.left_iv).setBackgroundResource(R.drawable.mine_fates);
        TextView tv11 = (TextView) leaveLayout.findViewById(R.id.left_tv);
        tv11.setText(R.string.mymsg_leave);
        leaveTip = (TextView) leaveLayout.findViewById(R.id.tab_item_tip);
        leaveLayout.setOnClickListener(this);

        View magicLayout = this.findViewById(R.id.magic_layout);
        magicLayout.findViewById(R.id.left_iv).setBackgroundResource(R.drawable.mine_magic);
        TextView tv111 = (TextView) magicLayout.findViewById(R.id.left_tv);
        tv111.setText(R.string.mymsg_magic);
        magicTip = (TextView) magicLayout.findViewById(R.id.tab_item_tip);
        magicLayout.setOnClickListener(this);

        View fansLayout = this.findViewById(R.id.fans_layout);
        fansLayout.findViewById(R.id.left_iv).setBackgroundResource(R.drawable.mine_recv_follow);
        TextView tv1111 = (TextView) fansLayout.findViewById(R.id.left_tv);
        tv1111.setText(R.string.mymsg_fans);
        fansTip = (TextView) fansLayout.findViewById(R.id.tab_item_tip);
        fansLayout.setOnClickListener(this);

        View sysMsgLayout = this.findViewById(R.id.sysmsg_layout);
        sysMsgLayout.findViewById(R.id.left_iv).setBackgroundResource(R.drawable.sysmsg);
        TextView tv2 = (TextView) sysMsgLayout.findViewById(R.id.left_tv);
        tv2.setText(R.string.mymsg_sysmsg);
        sysMsgTip = (TextView) sysMsgLayout.findViewById(R.id.tab_item_tip);
        // Only the system message row hides its line view; the other five rows keep theirs.
        sysMsgLayout.findViewById(R.id.line).setVisibility(View.GONE);
        sysMsgLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a login the tap goes to the login-or-profile route and returns before any row is
        // opened or any click is recorded.
        if (!LoginManager.getInstance().isLoggedIn()) {
            ActivityRouter.openLoginOrProfile(this, null);
            return;
        }
        // Each branch passes, as a string, the same push type number that onMsgCountChanged uses
        // for that row's badge. For example, the like row opens type "2", and its badge is fed by
        // pushType 2.
        if (v.getId() == R.id.comment_layout) {
            ActivityRouter.openRecvComments(this, "1");
            StatHelper.onEventWithLabel("msglistpage", "click", "recvcommententry");
        } else if (v.getId() == R.id.like_layout) {
            ActivityRouter.openRecvComments(this, "2");
            StatHelper.onEventWithLabel("msglistpage", "click", "recvlikeentry");
        } else if (v.getId() == R.id.sysmsg_layout) {
            ActivityRouter.openRecvComments(this, "99");
            StatHelper.onEventWithLabel("msglistpage", "click", "systemmsgentry");
        } else if (v.getId() == R.id.leave_layout) {
            ActivityRouter.openRecvComments(this, "3");
            StatHelper.onEventWithLabel("msglistpage", "click", "moximsgentry");
        } else if (v.getId() == R.id.magic_layout) {
            ActivityRouter.openRecvComments(this, "4");
            StatHelper.onEventWithLabel("msglistpage", "click", "recvcommententry");
        } else if (v.getId() == R.id.fans_layout) {
            ActivityRouter.openRecvComments(this, "5");
            StatHelper.onEventWithLabel("msglistpage", "click", "systemmsgentry");
        }
    }

    /**
     * Routes a count to the badge for its push type; types other than 1, 2, 3, 4, 5 and 99 are
     * ignored, as is followCount. The text is always set, but at zero the badge becomes INVISIBLE
     * rather than GONE, so the row keeps its space. A count of 3 shows "3", while a count of 0
     * sets "0" and hides it.
     */
    @Override
    public void onMsgCountChanged(int pushType, int count, int followCount) {
        if (pushType == 1) {
            commentTip.setText(String.valueOf(count));
            commentTip.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (pushType == 2) {
            likeTip.setText(String.valueOf(count));
            likeTip.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (pushType == 99) {
            sysMsgTip.setText(String.valueOf(count));
            sysMsgTip.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (pushType == 3) {
            leaveTip.setText(String.valueOf(count));
            leaveTip.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (pushType == 4) {
            magicTip.setText(String.valueOf(count));
            magicTip.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (pushType == 5) {
            fansTip.setText(String.valueOf(count));
            fansTip.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
