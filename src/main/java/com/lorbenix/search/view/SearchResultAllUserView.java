/*
 * Shows one user's avatar and nickname in the results summary; tapping the row opens that user's
 * home page by qid.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.search.SearchResources;

public class SearchResultAllUserView extends RelativeLayout {

    private UserHeadView headView;
    private TextView nameView;

    public SearchResultAllUserView(Context context) {
        this(context, null);
    }

    public SearchResultAllUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultAllUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_result_all_user_view, this, true);

        headView = (UserHeadView) findViewById(SearchResources.IdRes.top_user_head);
        nameView = (TextView) findViewById(SearchResources.IdRes.top_user_name);
    }

    public void setUser(final QHUserInfo user) {
        // rate is 3 when the user is null or has no headbd value, and 0 otherwise; the other
        // numbers go to UserHeadView as they stand.
        float rate = (user == null || TextUtils.isEmpty(user.headbd)) ? 3 : 0;
        headView.setUserInfo(user, 12, rate, 43);
        headView.setHeadFrame(user, 54);
        // An empty nickname leaves the label's previous text.
        if (!TextUtils.isEmpty(user.nick_name)) {
            nameView.setText(user.nick_name);
        }
        // The whole row takes the click, and the listener captures this user, replacing any
        // earlier listener.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonHomePage(getContext(), user.qid);
            }
        });
    }
}
