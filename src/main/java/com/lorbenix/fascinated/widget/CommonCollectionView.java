/*
 * A follow or collect button whose look and server call both depend on the type passed to bind. A
 * click checks network and login, then calls requestCollect or requestCancelCollect depending on
 * the bean's collected state; either one flips the bean at once, redraws through bind, and sends
 * the request. Success posts an Intent on EventBus carrying id, type and flag, and failure flips
 * the bean back. The static handlers let other screens apply those events to a single view or to a
 * list adapter. The requesting field is shared by both request methods, so each view runs one call
 * at a time.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.norretro.imageview.Click2DarkButton;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.lorbenix.resources.AppResources;
import com.lorbenix.fascinated.dataloader.LorbenixException;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ibean.ICollectionBean;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.net.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 关注，收藏通用按钮
 *
 */
public class CommonCollectionView extends Click2DarkButton implements View.OnClickListener {

    /**
     * The flag groups types into the follow or the collect family, and broadcasts are matched on
     * it; RELATION_FLAG has the same value as CommonLikeView.FLAG_PRPR, so the intent action is
     * what keeps collect events apart from like events.
     */
    public static int RELATION_FLAG = 11111; //关注
    public static int COLLECT_FLAG = 22222; //收藏

    /**
     * Type codes passed to bind; each picks a look and, through setFlag, a flag. They also travel
     * in broadcasts so that handleCollectBroadcast can skip events sent by a view of the same
     * type.
     */
    public static int TYPE_CARE_TOGGLE = -11; //关注，已关注时隐藏
    public static int TYPE_CARE = -22; //关注
    public static int TYPE_CARE_ALT = -33;    //关注
    public static int TYPE_SHARE_RELATION = -44; //分享（关注）
    public static int TYPE_SHARE_COLLECT = -444; //分享（收藏）
    public static int TYPE_LIST_COLLECT = -555;  //列表收藏

    private OnClickListener listener;

    /**
     * Set while a save or delete call is in flight; the guards in both request methods drop any
     * request made during that time.
     */
    private boolean requesting;

    public ICollectionBean bean;
    private int type;
    private int flag;


    public CommonCollectionView(Context context) {
        this(context, null);
    }

    public CommonCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据和类型
     */
    public void bind(ICollectionBean bean, int type) {
        this.bean = bean;
        this.type = type;

        // The flag is set before styling; for a type setFlag does not know, the previous flag is
        // kept and none of the branches below change the look.
        setFlag(type);
        setOnClickListener(this);
        if (this.bean != null) {
            // Each branch picks text, colours and icons from the bean's current collected state,
            // so calling bind again after the bean is toggled is how the button redraws.
            if (type == TYPE_CARE) {
                if (this.bean.isCollected()) {
                    this.setText(getContext().getResources().getString(AppResources.StringRes.relation_care));
                    this.setTextColor(getContext().getResources().getColor(AppResources.ColorRes.white));
                    this.setBackgroundResource(AppResources.DrawableRes.btn_translate_radius4_ffffff);
                    this.setGravity(Gravity.CENTER);
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.setPadding(0, 0, 0, 0);
                } else {
                    this.setText(getContext().getResources().getString(AppResources.StringRes.relation_nocare));
                    this.setTextColor(getContext().getResources().getColor(AppResources.ColorRes.color_40));
                    this.setBackgroundResource(AppResources.DrawableRes.btn_radius_4_fff);
                    this.setGravity(Gravity.CENTER);
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.setPadding(0, 0, 0, 0);
                }
            } else if (type == TYPE_CARE_TOGGLE || type == TYPE_CARE_ALT) {
                if (this.bean.isCollected()) {
                    // Only the toggle type hides itself once collected; TYPE_CARE_ALT stays
                    // visible with the collected style.
                    if (type == TYPE_CARE_TOGGLE) {
                        this.setVisibility(GONE);
                    }
                    this.setText(getContext().getResources().getString(AppResources.StringRes.relation_care));
                    this.setTextColor(getContext().getResources().getColor(AppResources.ColorRes.color_81889a));
                    this.setBackgroundResource(AppResources.DrawableRes.btn_translate_radius4_81889a);
                    this.setGravity(Gravity.CENTER);
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.setPadding(0, 0, 0, 0);
                } else {
                    if (type == TYPE_CARE_TOGGLE) {
                        this.setVisibility(VISIBLE);
                    }
                    this.setText(getContext().getResources().getString(AppResources.StringRes.relation_nocare));
                    this.setTextColor(getContext().getResources().getColor(AppResources.ColorRes.color_40));
                    this.setBackgroundResource(AppResources.DrawableRes.btn_radius_ffe444);
                    this.setGravity(Gravity.CENTER);
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.setPadding(0, 0, 0, 0);
                }
            } else if (type == TYPE_SHARE_COLLECT) {
                if (this.bean.isCollected()) {
                    this.setText(getContext().getResources().getString(AppResources.StringRes.share_pop_collect_yes));
                    this.setCompoundDrawablesWithIntrinsicBounds(0, AppResources.DrawableRes.pop_icon_collect_yes, 0, 0);
                } else {
                    this.setText(getContext().getResources().getString(AppResources.StringRes.share_pop_collect_no));
                    this.setCompoundDrawablesWithIntrinsicBounds(0, AppResources.DrawableRes.pop_icon_collect_no, 0, 0);
                }
            } else if (type == TYPE_LIST_COLLECT) {
                if (this.bean.isCollected()) {
                    this.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableRes.collect_list_yes, 0, 0, 0);
                } else {
                    this.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableRes.collect_list_no, 0, 0, 0);
                }
            } else if (type == TYPE_SHARE_RELATION) {
                if (this.bean.isCollected()) {
                    this.setText(getContext().getResources().getString(AppResources.StringRes.share_pop_relation_yes));
                    this.setCompoundDrawablesWithIntrinsicBounds(0, AppResources.DrawableRes.pop_icon_relation_yes, 0, 0);
                } else {
                    this.setText(getContext().getResources().getString(AppResources.StringRes.share_pop_relation_no));
                    this.setCompoundDrawablesWithIntrinsicBounds(0, AppResources.DrawableRes.pop_icon_relation_no, 0, 0);
                }
            }
        }
    }

    /**
     * 设置标记，关注和收藏有其他地方会共用
     */
    private void setFlag(int type) {
        if (type == TYPE_CARE_TOGGLE || type == TYPE_CARE_ALT || type == TYPE_CARE || type == TYPE_SHARE_RELATION) {
            flag = RELATION_FLAG;
        } else if (type == TYPE_SHARE_COLLECT || type == TYPE_LIST_COLLECT) {
            flag = COLLECT_FLAG;
        }
    }


    private void onRequestFinished() {
    }

    @Override
    public void onClick(final View view) {
        // Checks run in order: no network shows a toast, a logged-out user is sent to login, a
        // null bean does nothing; only when all pass is the outside listener told and the request
        // made.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showShortRes(this.getContext(), AppResources.StringRes.Net_Error);
            return;
        }

        if (!LoginManager.getInstance2().isLoggedIn()) {
            ActivityRouter.openLoginOrProfile(getContext(), null);
            return;
        }

        if (bean == null) {
            return;
        }

        // The outside listener runs before the request and before the bean changes, so it still
        // sees the old collected state.
        if (listener != null) {
            listener.onClick(CommonCollectionView.this);
        }


        if (bean.isCollected()) {
            requestCancelCollect(view, true);
        } else {
            requestCollect(view, true);
        }
    }


    private void requestCollect(final View view, boolean request) {
        // Returns while another request is in flight; this also holds for the rollback call, which
        // is why onError clears requesting before making it.
        if (requesting) return;
        requesting = true;

        // A request of false is the rollback path: no network call, requesting is cleared at once,
        // and only the local flip below runs.
        if (request) {
            HashMap<String, String> params = new HashMap<String, String>();
            setNetParams(params);
            HttpClient.getInstance().postRequest(
                    getContext(), getFavUrl(),
                    params, new JsonResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            requesting = false;
                            // errno 0 means success; any other value becomes a LorbenixException
                            // carrying errmsg and goes through onError, so server errors show
                            // errmsg and also roll back.
                            if (response.optInt("errno") == 0) {
                                ToastUtils.showShort(CommonCollectionView.this.getContext(), getTipSuc());
                                // The event carries this view's type and flag;
                                // handleCollectBroadcast uses the type to skip views of the same
                                // type and the flag to skip the other family.
                                EventBus.getDefault()
                                        .post(new Intent("ACTION_COLLECT_SUC")
                                                .putExtra("id", bean.getCollectionId())
                                                .putExtra("type", type)
                                                .putExtra("flag", flag));
                            } else {
                                onError(null, new LorbenixException(response.optString("errmsg")));
                            }
                        }

                        @Override
                        public void onError(HttpError error, Exception exception) {
                            // Cleared before the rollback call below, otherwise that call's guard
                            // would see requesting still set and return without reverting.
                            requesting = false;
                            String tip = null;
                            if (exception instanceof LorbenixException) {
                                tip = exception.getMessage();
                            } else {
                                tip = getContext().getString(AppResources.StringRes.Net_Error);
                            }
                            ToastUtils.showShort(CommonCollectionView.this.getContext(), tip);
                            //状态还原
                            requestCancelCollect(view, false);
                        }
                    });
        } else {
            requesting = false;
        }

        // The local state flips as soon as the request is sent, without waiting for the reply: a
        // bean that was not collected shows as collected at once, and requestCancelCollect(view,
        // false) flips it back if the call fails.
        bean.setCollected(!bean.isCollected());
        bind(bean, type);
        onRequestFinished();
    }


    /**
     * Mirrors requestCollect against the delete URL, rolling back through requestCollect(view,
     * false). Both methods flip whatever the current state is rather than setting a fixed value.
     */
    private void requestCancelCollect(final View view, boolean request) {
        if (requesting) return;
        requesting = true;

        if (request) {
            HashMap<String, String> params = new HashMap<String, String>();
            setNetParams(params);
            HttpClient.getInstance().postRequest(
                    getContext(), getCancelFavUrl(),
                    params, new JsonResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            requesting = false;
                            if (response.optInt("errno") == 0) {
                                ToastUtils.showShort(CommonCollectionView.this.getContext(), getTipCancel());
                                EventBus.getDefault()
                                        .post(new Intent("ACTION_COLLECT_CANCEL")
                                                .putExtra("id", bean.getCollectionId())
                                                .putExtra("type", type)
                                                .putExtra("flag", flag));
                            } else {
                                onError(null, new LorbenixException(response.optString("errmsg")));
                            }
                        }

                        @Override
                        public void onError(HttpError error, Exception exception) {
                            requesting = false;
                            String tip = null;
                            if (exception instanceof LorbenixException) {
                                tip = exception.getMessage();
                            } else {
                                tip = getContext().getString(AppResources.StringRes.Net_Error);
                            }
                            ToastUtils.showShort(CommonCollectionView.this.getContext(), tip);
                            //状态还原
                            requestCollect(view, false);
                        }
                    });
        } else {
            requesting = false;
        }

        bean.setCollected(!bean.isCollected());
        bind(bean, type);
    }


    /**
     * 获取关注或收藏成功时的提示文本
     */
    private String getTipSuc() {
        // Any flag other than COLLECT_FLAG, including one never set, gets the follow text.
        return flag == COLLECT_FLAG ? getContext().getString(AppResources.StringRes.collect_tip_suc) :
                getContext().getString(AppResources.StringRes.relation_tip_suc);
    }

    /**
     * 获取取消关注或收藏成功时的提示文本
     */
    private String getTipCancel() {
        return flag == COLLECT_FLAG ? getContext().getString(AppResources.StringRes.collect_tip_cancel) :
                getContext().getString(AppResources.StringRes.relation_tip_cancel);
    }

    private String getFavUrl() {
        return ApiUrls.decorate(ApiUrls.saveCollectionUrl());
    }

    private String getCancelFavUrl() {
        return ApiUrls.decorate(ApiUrls.deleteCollectionUrl());
    }


    /**
     * 传入到网络的参数
     */
    private void setNetParams(HashMap<String, String> params) {
        // The bean fills the request parameters itself, and the same filling is used for both the
        // save and the delete URL.
        bean.setExtras(params);
    }


    /**
     * 处理收藏/关注广播
     *
     * @return true处理了
     */
    public static boolean handleCollectBroadcast(Intent intent, ICollectionBean bean, CommonCollectionView view, int type, int flag) {
        // Returns false and leaves the view untouched when any argument is null or the flags
        // differ; an intent with no flag extra reads as 0 and so matches only a flag of 0.
        if (intent == null || intent.getAction() == null || bean == null || view == null) {
            return false;
        }

        if (intent.getIntExtra("flag", 0) != flag) {
            return false;
        }

        //收藏
        if ("ACTION_COLLECT_SUC".equals(intent.getAction())) {
            int msgType = intent.getIntExtra("type", 0);
            String id = intent.getStringExtra("id");
            // Events whose type equals this view's type are skipped, so a view does not reapply
            // its own change. Example: a TYPE_SHARE_COLLECT event updates a TYPE_LIST_COLLECT view
            // with the same id, since both carry COLLECT_FLAG but -444 differs from -555.
            if (msgType != type && bean.getCollectionId().equals(id)) {
                bean.setCollected(true);
                view.bind(bean, type);
                return true;
            }
        }

        //取消收藏
        if ("ACTION_COLLECT_CANCEL".equals(intent.getAction())) {
            int msgType = intent.getIntExtra("type", 0);
            String id = intent.getStringExtra("id");
            if (msgType != type && bean.getCollectionId().equals(id)) {
                bean.setCollected(false);
                view.bind(bean, type);
                return true;
            }
        }

        return false;
    }

    /**
     * 处理列表中的收藏/关注广播
     *
     * @return true处理了
     */
    public static boolean handleCollectBroadcastList(Intent intent, List data, RecyclerView.Adapter adapter, int type, int flag) {
        // Unlike the single-view handler, this one does not compare the sender's type, so an event
        // from any type with a matching flag is applied.
        if (intent == null || intent.getAction() == null || data == null || adapter == null) {
            return false;
        }

        if (intent.getIntExtra("flag", 0) != flag) {
            return false;
        }

        //收藏
        if ("ACTION_COLLECT_SUC".equals(intent.getAction())) {
            int msgType = intent.getIntExtra("type", 0);
            String id = intent.getStringExtra("id");

            if (id == null) {
                return false;
            }

            // Each element must be null or an ICollectionBean, or the cast throws. The loop stops
            // at the first bean with the id whose state needs changing; beans already in the
            // target state are passed over, so with duplicate ids at most one bean changes per
            // event.
            for (Object itemObj : data) {
                ICollectionBean bean = (ICollectionBean) itemObj;
                if (bean == null || !id.equals(bean.getCollectionId())) {
                    continue;
                }

                if (!bean.isCollected()) {
                    bean.setCollected(true);
                    // The whole adapter is refreshed because the position of the changed item is
                    // not tracked.
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
        }

        //取消收藏
        if ("ACTION_COLLECT_CANCEL".equals(intent.getAction())) {
            int msgType = intent.getIntExtra("type", 0);
            String id = intent.getStringExtra("id");

            if (id == null) {
                return false;
            }

            for (Object itemObj : data) {
                ICollectionBean bean = (ICollectionBean) itemObj;
                if (bean == null || !id.equals(bean.getCollectionId())) {
                    continue;
                }

                if (bean.isCollected()) {
                    bean.setCollected(false);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
        }

        return false;
    }

}
