/*
 * Header for the find page: a login button for signed-out users and up to six recommended users in
 * two containers of three. Each user item has an avatar, name, signature and follow button.
 * bindHeader takes the first notice that carries a user list and rebuilds both containers from it,
 * hiding the three layouts when there is nothing to show. Tapping an avatar opens that user's home
 * page. Tapping follow sends signed-out users to login and otherwise calls followUser, which posts
 * an add request and, on success, updates isCare and posts the user on the default EventBus. The
 * login button reflects login state only as of the last bind.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.imageview.Click2DarkButton;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowHeaderView extends FrameLayout implements View.OnClickListener {

    protected int screenWidth;
    LinearLayout topLayout;
    LinearLayout firstColumnLayout;
    LinearLayout secondColumnLayout;

    Click2DarkButton loginButton;

    public FollowHeaderView(Context context) {
        super(context);
        initViews();
        initData();
    }

    public FollowHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
    }


    private void initViews() {
        inflate(getContext(), R.layout.follow_header_view, this);

        topLayout = (LinearLayout) findViewById(R.id.layout_top);
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // The top layout is forced to the full screen width in pixels, whatever the XML says.
        layoutParams.width = screenWidth;
        topLayout.setLayoutParams(layoutParams);

        firstColumnLayout = (LinearLayout) findViewById(R.id.layout_contain1);
        secondColumnLayout = (LinearLayout) findViewById(R.id.layout_contain2);

        loginButton = (Click2DarkButton) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
    }


    private void initData() {

    }

    @Override
    public void onClick(View view) {
        // The login button is the only view that uses this class as its click listener; the follow
        // and avatar views get their own anonymous listeners.
        if(view.getId() == loginButton.getId()) {
            StatHelper.onBannerStickEvent("findpage", "click", "loginbutton", null, null);
            ActivityRouter.openLoginOrProfile(getContext(), null);
        }

    }

    public void bindHeader(RecHeaderBean headerBean)  {
        // Visibility is set before any early return, so it updates even when the user list is
        // hidden.
        if (!LoginManager.getInstance().isLoggedIn()) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }

        //先清空一下数据
        firstColumnLayout.removeAllViews();
        // Both containers are emptied before any early return, so a rebind with no data leaves no
        // old users behind.
        secondColumnLayout.removeAllViews();

        // A null header or null notice list hides the containers and the top layout.
        if(headerBean == null || headerBean.noticeBeans == null) {
            firstColumnLayout.setVisibility(View.GONE);
            secondColumnLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            return;
        }

        if(headerBean.noticeBeans.size() <= 0){
            firstColumnLayout.setVisibility(View.GONE);
            secondColumnLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            return;
        }


        List<QHUserInfo> followList =  null;

        // Only the first notice with a non-null flowUserList is used. Later notices are skipped
        // even if the chosen list turns out to be empty.
        for(int i = 0; i < headerBean.noticeBeans.size(); i++) {
            if(headerBean.noticeBeans.get(i).flowUserList != null) {
                followList = headerBean.noticeBeans.get(i).flowUserList;
                break;
            }
        }

        if(followList == null) {
            firstColumnLayout.setVisibility(View.GONE);
            secondColumnLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            return;
        }

        // The show stat fires once a list is found, before its size is checked, so an empty list
        // still logs it.
        StatHelper.onBannerStickEvent("findpage", "recommendusershow", null, null, null);

        if(followList.size() > 0) {
            firstColumnLayout.setVisibility(View.VISIBLE);
            secondColumnLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);

            for(int i = 0; i < followList.size(); i++) {
                final QHUserInfo user = followList.get(i);
                View follow_item_view = LayoutInflater.from(getContext()).inflate(
                        R.layout.follow_item_view, null);
                UserHeadView iv_user_head  = (UserHeadView) follow_item_view.findViewById(R.id.iv_user_head);
                TextView tv_user_name  = (TextView) follow_item_view.findViewById(R.id.tv_user_name);
                TextView tv_user_desc  = (TextView) follow_item_view.findViewById(R.id.tv_user_desc);
                Click2DarkButton btn_follow  = (Click2DarkButton) follow_item_view.findViewById(R.id.btn_follow);
                // Width 0 with weight 1 splits the container evenly among its items: three items
                // each get a third, less the 10 dp side margins. The height is fixed at 160 dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1f;
                params.leftMargin = DensityUtils.dip2px(10);
                params.rightMargin = DensityUtils.dip2px(10);
                params.width = 0;
                params.height = DensityUtils.dip2px(160);

                //设置数据
                tv_user_name.setText(user.nick_name);
                // Users without a headbd get a head spacing of 3 instead of 0.
                float headSpace = 0;
                if (user == null || TextUtils.isEmpty(user.headbd)) {
                    headSpace = 3;
                }
                iv_user_head.setUserInfo(user, 12, headSpace, 43);
                iv_user_head.setHeadFrame(user, 54);

                //点击事件
                iv_user_head.setTag(R.id.tag_first, user);
                // The clicked user is read back from the view's tag.
                iv_user_head.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看用户的个人主页
                        QHUserInfo user  = (QHUserInfo) view.getTag(R.id.tag_first);
                        ActivityRouter.openPersonHomePage(getContext(),user.qid);
                        StatHelper.onBannerStickEvent("findpage", "click", "userinfo", null, null);
                    }
                });
                tv_user_desc.setText(user.signature);
                // The follow button carries its user as the plain tag, and followUser reads it
                // again from there.
                btn_follow.setTag(user);
                btn_follow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QHUserInfo user  = (QHUserInfo) view.getTag();
                        if(!LoginManager.getInstance().isLoggedIn()) {
                            ActivityRouter.openLoginOrProfile(getContext(), null);
                        } else {
                            followUser(view, user);
                        }
                    }
                });

                // Items 0 to 2 go to the first container and 3 to 5 to the second. The seventh
                // user is inflated but not added, and the method returns, so later users are never
                // built.
                if(i < 3) {//第1列
                    firstColumnLayout.addView(follow_item_view, params);
                }
                else if(i < 6){//第2列
                    secondColumnLayout.addView(follow_item_view, params);
                }
                else{
                    //不显示第3列
                    return;
                }

            }
        } else {
            firstColumnLayout.setVisibility(View.GONE);
            secondColumnLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        }
    }

    private void followUser(View view, QHUserInfo user) {
        final QHUserInfo tag = (QHUserInfo) view.getTag();
        // Only users with isCare 0 or 2 can be followed; any other value returns without a
        // request. The response handling below also treats 0 and 2 as not followed.
        if (tag.isCare != 0 && tag.isCare != 2) {
            return;
        }
        StatHelper.onBannerStickEvent("findpage", "click", "follow", null, null);
        // An add request for a single qid; the button's user is sent, not the user argument.
        String takeFlag = "add";
        Map<String, String> map = new HashMap<String, String>();
        map.put("qids", tag.qid);
        map.put("opt", takeFlag);

        HttpClient.getInstance().request(getContext(), ApiUrls.decorate(ApiUrls.fansTakeUrl()), map, new BeanResponseHandler<String>(){

            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> bean) {
                // errno 0 means success; any other value shows the server's errmsg, or the network
                // error text when it is empty.
                if (bean.errno == 0) {
                    ToastUtils.showShort(AppContext.getContext(), "关注成功");
                    ((Click2DarkButton) view).setText("已关注");
                    // The button text has already changed before the relation data is parsed.
                    // Parse failures are swallowed, so the text stays even when isCare is not
                    // updated, and a success can show both the generic toast and a relation toast.
                    try {
                        JSONObject dataJson = new JSONObject(bean.data);
                        if (dataJson.has("relation")) {
                            JSONArray jsonArray = dataJson.getJSONArray("relation");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String qid = jsonObject.optString("qid");
                                int isCare = jsonObject.optInt("is_care");
                                // Only the entry whose qid equals this user's qid updates isCare.
                                // The same user object is then posted so EventBus subscribers can
                                // sync its state.
                                if (user != null && !TextUtils.isEmpty(user.qid) && !TextUtils.isEmpty(qid) && TextUtils.equals(user.qid, qid)) {
                                    user.isCare = isCare;
                                    org.greenrobot.eventbus.EventBus.getDefault().post(user);

                                    if (isCare == 0 || isCare == 2) {
                                        ToastUtils.showShort(FollowHeaderView.this.getContext(), "您已取消对" + user.nick_name + "的关注~");
                                    } else {
                                        ToastUtils.showShort(FollowHeaderView.this.getContext(), "已关注成功~");
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {

                    }
                } else {
                    showError(bean.errmsg);
                }
            }
        });


    }

    protected void showError(String msg) {
        // Network errors pass null, so they always show the generic network error string.
        if (TextUtils.isEmpty(msg)) {
            msg = AppContext.getContext().getString(com.lorbenix.res.R.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getContext(), msg);
    }

}
