/*
 * Shows one switch row per visible push-permission entry of the logged-in user and sends the
 * combined setting to the server whenever a switch is tapped. onCreate binds the views, takes a
 * QHUserInfo from LoginManager and builds rows from its pushPowerBeans. Each row's icon click
 * flips the matching bean's is_open flag in that same list and then calls submitPushPower.
 * submitPushPower reduces the list to one number, the sum of val over opened entries, and sends it
 * as push_power. On errno 0 the list is written back onto LoginManager's user info; otherwise a
 * toast is shown.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.PushPowerBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class PushPowerActivity extends StatFragmentActivity {

    protected TopBar topBar;
    private LinearLayout contentLayout;
    /**
     * Holds the list that the row click handlers change and that submitPushPower sums; it is set
     * once, in loadUserInfo.
     */
    private QHUserInfo userInfo;

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucent(false);
        super.onCreate(savedInstanceState);
        setContentView(UserCenterResources.LayoutIds.pushpower_activity);
        initViews();
        loadUserInfo();
        StatHelper.onTabLabelEvent("blacklistpage", "pageshown", null, null);
    }

    private void loadUserInfo() {
        userInfo = LoginManager.getInstance2().getUserInfo().toQHUserInfo();
        showPushPowers(userInfo);
    }

    private void showPushPowers(QHUserInfo info) {
        // A null list leaves the layout untouched; rows are cleared and rebuilt only when a list
        // exists.
        if (info.pushPowerBeans != null) {
            contentLayout.removeAllViews();
            // Hidden entries (is_show other than 1) get no row, but i still counts them. A row's
            // tag is therefore its index in the full list, not its row position; if entry 0 is
            // hidden, the first row carries tag 1.
            for (int i = 0; i < info.pushPowerBeans.size(); i++) {
                PushPowerBean bean = info.pushPowerBeans.get(i);
                if (bean.is_show == 1) {
                    contentLayout.addView(createPowerItemView(bean, i), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(60.0F)));
                }
            }
        }
    }

    private View createPowerItemView(PushPowerBean bean, int pos) {
        View view = LayoutInflater.from(this).inflate(UserCenterResources.LayoutIds.pushpower_item_layout, null);
        ((TextView) view.findViewById(UserCenterResources.ViewIds.left_tv)).setText(bean.name);
        // Only is_open == 0 shows the closed icon; any other value shows the opened one.
        if (bean.is_open == 0) {
            ((ImageView) view.findViewById(UserCenterResources.ViewIds.right_iv)).setImageResource(UserCenterResources.DrawableIds.pushpower_closed_icon);
        } else {
            ((ImageView) view.findViewById(UserCenterResources.ViewIds.right_iv)).setImageResource(UserCenterResources.DrawableIds.pushpower_opened_icon);
        }
        ((ImageView) view.findViewById(UserCenterResources.ViewIds.right_iv)).setTag(pos);
        ((ImageView) view.findViewById(UserCenterResources.ViewIds.right_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The tag indexes userInfo.pushPowerBeans, the same list the rows were built from,
                // and the bounds check keeps the lookup inside it.
                if (pos >= 0 && pos < userInfo.pushPowerBeans.size()) {
                    // 0 becomes 1 and any other value becomes 0. The icon is changed at once,
                    // before the server has answered.
                    if (userInfo.pushPowerBeans.get(pos).is_open == 0) {
                        userInfo.pushPowerBeans.get(pos).is_open = 1;
                        ((ImageView) v).setImageResource(UserCenterResources.DrawableIds.pushpower_opened_icon);
                    } else {
                        userInfo.pushPowerBeans.get(pos).is_open = 0;
                        ((ImageView) v).setImageResource(UserCenterResources.DrawableIds.pushpower_closed_icon);
                    }
                    // Every toggle sends the combined value of all entries, not just the one that
                    // changed.
                    submitPushPower();
                }
            }
        });
        return view;
    }

    private void submitPushPower() {
        String url = ApiUrls.decorate(ApiUrls.updateUserUrl());
        HashMap<String, String> params = new HashMap<String, String>();

        // Adds val for each entry whose is_open is exactly 1. For example, opened entries with val
        // 1 and 4 plus a closed one with val 2 give "5". A null or empty list gives null, and a
        // list with nothing opened gives "0".
        String pushPower = sumOpenedValue(userInfo.pushPowerBeans);
        // With a null result the request is sent without push_power.
        if (pushPower != null) {
            params.put("push_power", pushPower);
        }

        HttpClient.getInstance().request(this, url, params, new BeanResponseHandler<String>(){

            @Override
            public void onError(HttpError error, Exception exception) {
                // On failure only a toast appears; the flag already flipped in userInfo and the
                // icon stay as they are.
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> bean) {
                if(bean.errno == 0) {
                    // After errno 0 the edited list is assigned onto LoginManager's current user
                    // info, if there is one.
                    if (LoginManager.getInstance2().getUserInfo() != null) {
                        LoginManager.getInstance2().getUserInfo().pushPowerBeans = userInfo.pushPowerBeans;
                    }
                } else {
                    showError(bean.errmsg);
                }
            }
        });
    }

    private String sumOpenedValue(List<PushPowerBean> beanList) {
        String pushPower = null;
        if(beanList != null && beanList.size() != 0) {
            int value = 0;
            for(PushPowerBean bean: beanList) {
                if(bean.is_open == 1) {
                    value += bean.val;
                }
            }
            pushPower = String.valueOf(value);
        }
        return pushPower;
    }

    private void showError(String errmsg) {
        // A null or empty message falls back to the generic network error string, which is what
        // the onError path gets, since it passes null.
        String message = TextUtils.isEmpty(errmsg) ? AppContext.getContext().getString(UserCenterResources.StringIds.Net_Error) : errmsg;
        ToastUtils.showShort(AppContext.getContext(), message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.topbar);
        topBar.setTitle(getString(UserCenterResources.StringIds.pushpower));
        contentLayout = (LinearLayout) findViewById(UserCenterResources.ViewIds.content_layout);
    }

}
