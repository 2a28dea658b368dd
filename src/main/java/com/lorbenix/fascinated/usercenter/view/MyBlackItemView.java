/*
 * List row for a blocked entry, shown as a tag or a user depending on the listType given at
 * construction. A listType of 98 inflates the tag layout; any other value inflates the user
 * layout. Tapping delete POSTs the entry's _id to the blacklist delete endpoint. On errno 0 it
 * posts an Intent on the default EventBus carrying position and listType, so the list owner can
 * drop the row. The deleting flag blocks repeat taps until the response arrives.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.BlackListBean;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class MyBlackItemView extends LinearLayout implements View.OnClickListener {
    protected UserHeadView avatarView;
    protected TextView nameView;
    protected TextView deleteView;

    protected BlackListBean blackListItem;
    protected int position;

    /**
     * Set in onClick and cleared in both response callbacks, so at most one removal request per
     * row is in flight.
     */
    boolean deleting = false;
    private int listType;

    /**
     * listType is assigned before initViews because the choice of layout depends on it.
     */
    public MyBlackItemView(Context context, int type) {
        super(context);
        listType = type;
        initViews();
        bindListeners();
    }

    /**
     * listType stays 0 here, so initViews inflates the user layout.
     */
    public MyBlackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindListeners();
    }


    protected void initViews() {

        if (listType == 98) {
            inflate(getContext(), UserCenterResources.LayoutIds.myblack_tag_item, this);
        } else {
            inflate(getContext(), UserCenterResources.LayoutIds.myblack_user_item, this);
        }

        nameView = (TextView) findViewById(UserCenterResources.ViewIds.tv_name);
        deleteView = (TextView) findViewById(UserCenterResources.ViewIds.tv_del);

        // Only listType 61 looks up the avatar view.
        if (listType == 61) {
            avatarView = (UserHeadView) findViewById(UserCenterResources.ViewIds.iv_head);
        }
    }

    protected void bindListeners() {
        deleteView.setOnClickListener(this);
    }

    public void bindItem(BlackListBean blackListItem, int position) {
        // The position is stored even when the item is null; the delete Intent reports this value.
        this.position = position;
        if (blackListItem != null) {
            this.blackListItem = blackListItem;
            if (listType == 98) {
                // Tag entries show their name with a "#" prefix.
                nameView.setText("#" + this.blackListItem.tag.name);
            } else {

                avatarView.setUserInfo(this.blackListItem.user, 12, 0.0F, 40);
                avatarView.setHeadFrame(this.blackListItem.user, 51);
                // The listener reads the field at click time, so a reused row opens the user it
                // was most recently bound to.
                avatarView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityRouter.openPersonHomePage(getContext(), MyBlackItemView.this.blackListItem.user.qid);
                        StatHelper.onTabLabelEvent("blacklistpage", "click", "usertab", "portrait");
                    }
                });
                nameView.setText(this.blackListItem.user.nick_name);

            }

        }
    }

    private void showToast(String message) {
        // Null or empty messages are dropped, so showToast(null) on a non-zero errno shows
        // nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(getContext(), message);
        }

    }

    private void requestRemove() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", blackListItem._id);
        HttpClient.getInstance().post(getContext(), ApiUrls.decorate(ApiUrls.deleteBlacklistUrl()), params, new BeanResponseHandler<String>() {

            @Override
            public void onError(HttpError error, Exception e) {
                // On a transport failure the flag is cleared first, so the user can tap delete
                // again.
                deleting = false;
                showToast("\u7f51\u7edc\u5f02\u5e38,\u5220\u9664\u5931\u8d25!");
            }

            @Override
            public void onSuccess(BaseResposeBean<String> data) {
                if (data.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("ACTION_MYBLACKLIST_CHANGED");
                    // Listeners match on the action string and read the row index from
                    // "KEY_MBLACKLIST" and the list kind from "type".
                    intent.putExtra("KEY_MBLACKLIST", position);

                    intent.putExtra("type", listType);
                    EventBus.getDefault().post(intent);
                } else {
                    showToast(null);
                }

                // Cleared after either branch, so a server-side rejection also re-enables delete.
                deleting = false;
            }
        });

    }

    @Override
    public void onClick(View v) {


        if (v.getId() == deleteView.getId()) {
            // Taps made while a request is pending are ignored.
            if (!deleting) {
                deleting = true;
                requestRemove();

                // listType 61 logs the user tab; every other type logs the tag tab.
                if (listType == 61) {
                    StatHelper.onTabLabelEvent("blacklistpage", "click", "usertab", "moveout");
                } else {
                    StatHelper.onTabLabelEvent("blacklistpage", "click", "tagtab", "moveout");
                }
            }
        }
    }
}
