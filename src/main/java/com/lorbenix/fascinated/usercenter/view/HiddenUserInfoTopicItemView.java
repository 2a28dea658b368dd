/*
 * Reuses the normal article list row but hides its user-info strip, and leaves click handling
 * entirely to the parent.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.view.View;

import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.usercenter.UserCenterResources;

public class HiddenUserInfoTopicItemView extends ArticleNormalItemView implements View.OnClickListener{


    public HiddenUserInfoTopicItemView(Context context, String pageType, String fromPage) {
        super(context, pageType, fromPage, "");
    }

    @Override
    protected void findViews() {
        super.findViews();
        // This runs after the parent has looked up its views, so the strip already exists here and
        // can be hidden.
        findViewById(UserCenterResources.ViewIds.userinfo_layout).setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
