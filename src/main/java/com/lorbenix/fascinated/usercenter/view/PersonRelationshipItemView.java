/*
 * One row of a following or fans list. initViews inflates the row and finds its avatar, name,
 * signature and relationship button, and bindUserInfo fills them from a QHUserInfo. The refer,
 * subRefer and extra values are captured by the listeners that bindUserInfo creates. They are
 * attached to every follow, unfollow and portrait stats event sent from the row. Each bind
 * replaces both listeners, so a reused row reports for the user it was bound to last.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.QHUserInfo;

/**
 * 关注和粉丝显示--单行显示
 */
public class PersonRelationshipItemView extends RelativeLayout {

    private UserHeadView headView;

    private TextView nameView;

    private TextView signatureView;

    private RelationshipBtn relationBtn;

    /**
     * Every constructor goes through the three-argument one, so the layout is inflated exactly
     * once.
     */
    public PersonRelationshipItemView(Context context) {
        this(context,null,0);
    }

    public PersonRelationshipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonRelationshipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                UserCenterResources.LayoutIds.usercenter_person_relationship_item,this,true);

        headView = (UserHeadView) findViewById(UserCenterResources.ViewIds.user_head);
        nameView = (TextView) findViewById(UserCenterResources.ViewIds.user_name);
        signatureView = (TextView) findViewById(UserCenterResources.ViewIds.user_signature);
        relationBtn = (RelationshipBtn) findViewById(UserCenterResources.ViewIds.relation_btn);
    }

    /**
     * A null info leaves the row untouched, including the text and listeners from the previous
     * bind.
     */
    public void bindUserInfo(final QHUserInfo info, final String refer, final String subRefer, final String extra) {
        if(info != null) {
            headView.setUserInfo(info, 12, 3.0f);
            // An empty nick_name or signature clears the TextView's current text.
            if(!TextUtils.isEmpty(info.nick_name)) {
                nameView.setText(info.nick_name);
            } else {
                nameView.setText("");
            }

            if(!TextUtils.isEmpty(info.signature)) {
                signatureView.setText(info.signature);
            } else {
                signatureView.setText("");
            }

            // The row matching the logged-in user's own qid hides the button, so a user is never
            // offered to follow themselves. While logged out, every row shows the button.
            if (LoginManager.getInstance().isLoggedIn() && TextUtils.equals(info.qid,LoginManager.getInstance().getQid())) {
                relationBtn.setVisibility(View.GONE);
            } else {
                relationBtn.setVisibility(View.VISIBLE);
                relationBtn.updateState(info);
                relationBtn.setListener(new RelationshipBtn.OnRelationChangeListener() {
                    @Override
                    public void onRelationChanged(RelationshipBtn relationBtn) {
                        // Reads isCare from the button's current user info. A value of 0 or 2 logs
                        // a follow event, and any other value logs cancelfollow.
                        if(relationBtn != null && relationBtn.getQHUserInfo()!=null){
                            int isCare = relationBtn.getQHUserInfo().isCare;

                            if(isCare == 0 || isCare == 2) {
                                StatHelper.onReferEvent("follow", "click", "follow",refer,subRefer,extra);
                            } else {
                                StatHelper.onReferEvent("follow", "click", "cancelfollow",refer,subRefer,extra);
                            }
                        }
                    }
                });
            }

            // A tap anywhere on the row opens the bound user's home page by qid and logs a
            // portrait event.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPersonHomePage(getContext(),info.qid);
                    StatHelper.onReferEvent("follow","click","portrait",refer,subRefer,extra);
                }
            });
        }
    }
}
