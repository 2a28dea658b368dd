/*
 * Shows one user in search results: bind fills the avatar, the nickname and a follow button, and
 * sets a row click that opens the user's home page. Statistics events go to the "searchresultpage"
 * page with the activity's tab name, relation flag and page info. They are skipped when no
 * activity is given. Users with isOpe equal to 1 log an extra "editaddshown" event on every bind
 * and an "editadd" event on click, both with the 1-based position.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;


public class SearchUserItemView extends RelativeLayout {

    private UserHeadView userHeadView;
    private TextView userNameView;
    private RelationshipBtn relationshipBtn;

    public SearchUserItemView(Context context) {
        this(context, null, 0);
    }

    public SearchUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_user_item, this, true);
        userHeadView = (UserHeadView) findViewById(SearchResources.IdRes.user_head);
        userNameView = (TextView) findViewById(SearchResources.IdRes.user_name);
        relationshipBtn = (RelationshipBtn) findViewById(SearchResources.IdRes.relation_btn);
    }

    /**
     * A null info leaves the row as it was last bound. position is zero-based and is reported as
     * position + 1.
     */
    public void bind(final QHUserInfo info, final SearchActivity activity, final int position) {
        if (info != null) {
            // alignRight is 3 when headbd is empty and 0 otherwise. It is passed to setUserInfo
            // together with the fixed values.
            float alignRight = 0;
            if (info != null && TextUtils.isEmpty(info.headbd)) {
                alignRight = 3;
            }

            userHeadView.setUserInfo(info, 12, alignRight, 40);
            userHeadView.setHeadFrame(info, Gravity.TOP | Gravity.LEFT);

            // An empty nick_name clears the name view.
            if (!TextUtils.isEmpty(info.nick_name)) {
                userNameView.setText(info.nick_name);
            } else {
                userNameView.setText("");
            }

            // no follow button on the logged-in user's own entry
            if (LoginManager.getInstance2().isLoggedIn() && TextUtils.equals(info.qid, LoginManager.getInstance2().getQid())) {
                relationshipBtn.setVisibility(GONE);
            } else {
                relationshipBtn.setVisibility(VISIBLE);
                relationshipBtn.updateState(info);
                relationshipBtn.setListener(new RelationshipBtn.OnRelationChangeListener() {
                    @Override
                    public void onRelationChanged(RelationshipBtn btn) {
                        if (btn != null && btn.getQHUserInfo() != null && activity!=null) {
                            if(btn.getQHUserInfo().isCare == 0 || btn.getQHUserInfo().isCare == 2){
                                StatHelper.onSearchResultEvent("searchresultpage", "click", "follow", "", "", "", activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo());
                            }else{
                                StatHelper.onSearchResultEvent("searchresultpage", "click", "cancelfollow", "", "", "", activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo());
                            }
                        }
                    }
                });
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The home page opens even without an activity; only the statistics need one.
                    ActivityRouter.openPersonHomePage(getContext(), info.qid);
                    if (activity != null) {
                        StatHelper.onSearchResultEvent("searchresultpage", "click", "userarea", "", "", "", activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo());
                        if (info.isOpe == 1) {
                            StatHelper.onSearchResultEvent("searchresultpage", "click", "editadd", "", "", "", activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo(), position + 1);
                        }
                    }
                }
            });

            if (info.isOpe == 1 && activity != null) {
                StatHelper.onSearchResultEvent("searchresultpage", "editaddshown", "", "", "", "", activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo(), position + 1);
            }
        }
    }
}
