/*
 * A follow button that draws one of three relation states from QHUserInfo.isCare and sends follow
 * or unfollow requests when tapped. A successful response updates isCare, and the updated user
 * object is posted on EventBus. Every attached RelationshipBtn with the same qid, including this
 * one, receives it in refreshBtnState and redraws through updateState. The show flags shape only
 * how updateState draws, so they must be set before it is called.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.res.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.net.NetworkUtils2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class RelationshipBtn extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = RelationshipBtn.class.getSimpleName();
    public RelativeLayout followLayout;
    public TextView followText;
    public LinearLayout cancelFollowLayout;
    public ImageView cancelFollowIcon;
    public TextView cancelFollowText;
    public QHUserInfo userInfo;

    public OnRelationChangeListener stateListener;

    /**
     * Guards against a second request while one is in flight; it is cleared on every exit from
     * requestFollow and in both callbacks.
     */
    public boolean requesting = false;

    public boolean showBig = false;

    public boolean showWhite = false;

    public boolean showChat = false;


    public RelationshipBtn(Context context) {
        this(context, null);
    }

    public RelationshipBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelationshipBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // The layout is inflated into this view, so the found children belong to this instance and
        // the click listener tells them apart by id.
        LayoutInflater.from(getContext()).inflate(R.layout.common_relationship_btn, this, true);
        followLayout = (RelativeLayout) findViewById(R.id.follow_lay);
        followText = (TextView) findViewById(R.id.follow_txt);
        cancelFollowLayout = (LinearLayout) findViewById(R.id.cancel_follow_lay);
        cancelFollowIcon = (ImageView) findViewById(R.id.cancel_follow_img);
        cancelFollowText = (TextView) findViewById(R.id.cancel_follow_txt);

        followLayout.setOnClickListener(this);
        cancelFollowLayout.setOnClickListener(this);
    }


    public void setIsShowBig(boolean show) {
        showBig = show;
    }

    public void setIsShowWhite(boolean white) {
        showWhite = white;
    }

    public void setIsChat(boolean show) {
        showChat = show;
    }

    /**
     * 更新状态
     */
    public void updateState(QHUserInfo info) {
        // Stored before the state checks, so an isCare value other than 0 to 3 keeps the new user
        // but leaves both layouts as they were.
        userInfo = info;
        // Values 0 and 2 both mean not followed, and show the follow button in either the large 14
        // sp or the small 10 sp style.
        if (info.isCare == 0 || info.isCare == 2) {
            //显示关注
            cancelFollowLayout.setVisibility(GONE);
            followLayout.setVisibility(VISIBLE);
            if (showBig) {
                followText.setTextSize(14);
                followText.setText(getContext().getResources().getString(R.string.relation_nocare));
                followText.setTextColor(getContext().getResources().getColor(R.color.color_40));
                followLayout.setBackgroundResource(R.drawable.btn_radius_ffda01);
            } else {
                followText.setTextSize(10);
                followText.setText(getContext().getResources().getString(R.string.relation_nocare));
                followText.setTextColor(getContext().getResources().getColor(R.color.color_40));
                followLayout.setBackgroundResource(R.drawable.btn_radius_ffe444);
            }

            followText.requestLayout();
        }
        //已关注或者互相关注
        else if (info.isCare == 1) {
            // In the large style an icon is always shown; in the small style the icon appears only
            // in chat mode, and setImageResource(0) clears it otherwise.
            cancelFollowLayout.setVisibility(VISIBLE);
            followLayout.setVisibility(GONE);
            if (showBig) {
                cancelFollowIcon.setImageResource(R.drawable.relation_care);
                cancelFollowIcon.setVisibility(VISIBLE);
                cancelFollowText.setTextSize(14);
                cancelFollowText.setText(getContext().getResources().getString(R.string.relation_care));
                cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_FFDA01));
                cancelFollowLayout.setBackgroundResource(R.drawable.btn_translate_radius7_ffda01);
            } else {
                cancelFollowIcon.setImageResource(showChat ? R.drawable.common_icon_chat : 0);
                cancelFollowIcon.setVisibility(showChat ? VISIBLE : GONE);
                cancelFollowText.setTextSize(10);
                cancelFollowText.setText(showChat ? getContext().getResources().getString(R.string.relation_chat) :
                        getContext().getResources().getString(R.string.relation_care));
                // Chat mode takes precedence over the white style; without either, a grey outline
                // is used.
                if (showChat) {
                    cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_40));
                    cancelFollowLayout.setBackgroundResource(R.drawable.btn_radius_ffe444);
                } else if (showWhite) { //白色。
                    cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                    cancelFollowLayout.setBackgroundResource(R.drawable.btn_translate_radius4_ffffff);
                } else {
                    cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_81889a));
                    cancelFollowLayout.setBackgroundResource(R.drawable.btn_translate_radius4_81889a);
                }
            }
            cancelFollowText.requestLayout();

        } else if (info.isCare == 3) {
            // Mutual following uses the same layout and the same precedence as isCare 1, with its
            // own icon and label.
            cancelFollowLayout.setVisibility(VISIBLE);
            followLayout.setVisibility(GONE);

            if (showBig) {
                cancelFollowIcon.setImageResource(R.drawable.relation_care_each_other);
                cancelFollowIcon.setVisibility(VISIBLE);
                cancelFollowText.setTextSize(14);
                cancelFollowText.setText(getContext().getResources().getString(R.string.relation_care_each_other));
                cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_FFDA01));
                cancelFollowLayout.setBackgroundResource(R.drawable.btn_translate_radius7_ffda01);
            } else {
                cancelFollowIcon.setImageResource(showChat ? R.drawable.common_icon_chat : 0);
                cancelFollowIcon.setVisibility(showChat ? VISIBLE : GONE);
                cancelFollowText.setTextSize(10);
                cancelFollowText.setText(showChat ? getContext().getResources().getString(R.string.relation_chat) :
                        getContext().getResources().getString(R.string.relation_care_each_other));
                if (showChat) {
                    cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_40));
                    cancelFollowLayout.setBackgroundResource(R.drawable.btn_radius_ffe444);
                } else if (showWhite) { //白色。
                    cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                    cancelFollowLayout.setBackgroundResource(R.drawable.btn_translate_radius4_ffffff);
                } else {
                    cancelFollowText.setTextColor(getContext().getResources().getColor(R.color.color_81889a));
                    cancelFollowLayout.setBackgroundResource(R.drawable.btn_translate_radius4_81889a);
                }
            }
            cancelFollowText.requestLayout();
        }
    }


    @Override
    public void onClick(View v) {
        // Taps before updateState has ever run are ignored because there is no user to act on.
        if (userInfo != null) {
            if (!LoginManager.getInstance2().isLoggedIn()) {
                // When logged out the tap only routes to login; no listener call or request
                // happens.
                ActivityRouter.openLoginOrProfile(getContext(), null);
            } else {
                if (stateListener != null) {
                    // The listener is notified before the request is sent, and it is notified even
                    // when the tap opens chat instead.
                    stateListener.onRelationChanged(this);
                }

                if (v.getId() == followLayout.getId()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("qids", userInfo.qid);
                    map.put("opt", "add");
                    requestFollow(map);
                } else if (v.getId() == cancelFollowLayout.getId()) {
                    // In chat mode the same layout opens a conversation with this user instead of
                    // unfollowing them.
                    if (showChat) {
                        ActivityRouter.openChat(getContext(), userInfo.qid);
                    } else {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("qids", userInfo.qid);
                        map.put("opt", "cancel");
                        requestFollow(map);
                    }
                }


            }

        }
    }


    public void requestFollow(Map<String, String> map) {
        if (!requesting) {
            requesting = true;
            // With no network the flag is reset at once, so the user can tap again right away.
            if (!NetworkUtils2.isNetworkAvailable()) {
                requesting = false;
                ToastUtils.showShort(getContext(), "网络错误，请稍后再试。");
            } else {
                // Both callbacks below clear requesting, through onFollowError or onFollowSuccess.
                HttpClient.getInstance().request(getContext(), ApiUrls.decorate(ApiUrls.fansTakeUrl()), map, new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        onFollowError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> res) {
                        // A nonzero errno counts as a failure and shows the server's message if
                        // one is given.
                        if (res.errno == 0) {
                            onFollowSuccess(res.data);
                        } else {
                            onFollowError(res.errmsg);
                        }
                    }
                });
            }
        }
    }


    protected void onFollowError(String errmsg) {
        requesting = false;
        if (TextUtils.isEmpty(errmsg)) {
            // Null or empty server messages fall back to the generic network error string.
            errmsg = AppContext.getInstance().getString(R.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getInstance(), errmsg);
    }

    protected void onFollowSuccess(String result) {
        try {
            // Cleared before parsing, so a malformed response still allows another tap; any parse
            // exception ends the method with no toast and no state change.
            requesting = false;
            JSONObject json = new JSONObject(result);
            if (json.has("relation")) {

                JSONArray array = json.getJSONArray("relation");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String qid = object.optString("qid");
                    int isFollow = object.optInt("is_care");
                    // Only the entry whose qid matches the shown user counts; other entries in the
                    // relation array are skipped.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.qid) && !TextUtils.isEmpty(qid) && TextUtils.equals(userInfo.qid, qid)) {
                        // isCare is changed in place on the shared object before posting, so any
                        // holder of this same instance sees the new value.
                        userInfo.isCare = isFollow;
                        // This button also receives its own post through refreshBtnState, which is
                        // how it redraws after a tap.
                        EventBus.getDefault().post(userInfo);
                        if (isFollow == 0 || isFollow == 2) {
                            ToastUtils.showShort(getContext(), "您已取消对" + userInfo.nick_name + "的关注~");
                        } else {
                            ToastUtils.showShort(getContext(), "已关注成功~");
                        }

                    }
                }
            }
        } catch (Exception e) {

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBtnState(QHUserInfo info) {
        // Both qids must be non-empty and equal, so events for other users or users without ids
        // are ignored.
        if (userInfo != null && info != null && !TextUtils.isEmpty(userInfo.qid) && !TextUtils.isEmpty(info.qid)
                && TextUtils.equals(userInfo.qid, info.qid)) {
            // updateState then stores the posted object, so buttons for the same user end up
            // sharing one QHUserInfo instance.
            updateState(info);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so only attached buttons receive updates, and each
        // register is matched by an unregister on detach.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public QHUserInfo getQHUserInfo() {
        return userInfo;
    }

    public void setListener(OnRelationChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnRelationChangeListener {
        public void onRelationChanged(RelationshipBtn qiunBtn);
    }
}
