/*
 * Hosts PersonRelationshipFragment and builds the page title from the intent, with a statistic
 * sent along the way. The "type" extra picks the list: 1 fans, 2 followed users, 3 visitors. The
 * "qid" extra is compared with the logged-in user to choose the "my" or "other" wording.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.PersonRelationshipFragment;
import com.lorbenix.fascinated.userlogin.LoginManager;

/**
 * 粉丝,关注列表
 */
public class PersonRelationshipAty extends CommonFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected Fragment createContentFragment() {
        return new PersonRelationshipFragment();
    }

    /**
     * Each call also sends a page-shown statistic for types 1 and 2. Type 3 sends none, and any
     * other type gets an empty title.
     */
    @Override
    protected String getPageTitle() {
        String title = "";
        if (getIntent() == null){
            return title;
        }
        String qid = getIntent().getStringExtra("qid");
        String slefQid = null;
        if (LoginManager.getInstance2().getUserInfo() != null){
            slefQid = LoginManager.getInstance2().getQid();
        }
        boolean isMySelf = false;
        // Counts as self only when both ids are non-empty and equal, so a logged-out user or a
        // missing qid always gets the "other" wording.
        if (!TextUtils.isEmpty(slefQid) && !TextUtils.isEmpty(qid) && TextUtils.equals(qid,slefQid)  )
        {
            isMySelf = true;
        }
        int type = getIntent().getIntExtra("type",0);
        String entrance = getIntent().getStringExtra("entrance");
        if (type == 1){
            trackPageShown(isMySelf,"followerpage",entrance);
            title = isMySelf ? getResources().getString(UserCenterResources.StringIds.myfans) : getResources().getString(UserCenterResources.StringIds.otherfans);
        }else if (type == 2){
            trackPageShown(isMySelf,"followpage",entrance);
            title = isMySelf ? getResources().getString(UserCenterResources.StringIds.myfollow) : getResources().getString(UserCenterResources.StringIds.otherfollow);
        }else if (type == 3){
            title = isMySelf ? getResources().getString(UserCenterResources.StringIds.myvisitor) : getResources().getString(UserCenterResources.StringIds.othervisitor);
        }


        return title;
    }

    private void trackPageShown(boolean isMySelf, String pageName, String entrance){
        // The viewer label is "isee" for one's own list and "othersee" otherwise; the entrance
        // extra is passed through unchanged.
        StatHelper.onEntranceEvent("follow", "pageshown",null,isMySelf ? "isee" : "othersee",pageName,entrance );
    }

}
