/*
 * A like button that keeps a liked flag and a count on its bean, showing the count in an optional
 * TextView and the liked state as the view's selected state. A click checks network and login,
 * then requestLike or requestCancelLike flips the bean and count, redraws through bind, and sends
 * the request; on error the change is undone, and on success an Intent goes out on EventBus.
 * handleLikeBroadcast applies those events to beans in a list. Members are protected so that
 * subclasses can replace the URLs, texts, parameters and the onLikeChanged hook.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norretro.imageview.Click2DarkButton;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.lorbenix.resources.AppResources;
import com.lorbenix.fascinated.dataloader.LorbenixException;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ibean.ILikeBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.net.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 点赞按钮
 *
 */
public class CommonLikeView extends Click2DarkButton implements View.OnClickListener {

    /**
     * Only TYPE_LIKE maps to this flag, and every other type gets 0. Its value equals
     * RELATION_FLAG in CommonCollectionView, but like events use their own actions, so the two are
     * never confused.
     */
    public static int FLAG_PRPR = 11111;  //点赞

    public static int TYPE_LIKE_HIDDEN = -11;
    public static int TYPE_LIKE = -22;  //点赞


    protected View.OnClickListener listener;
    /**
     * Optional separate TextView for the count; bind writes to it only when it is non-null.
     */
    public TextView countView;
    /**
     * Set while a like or cancel call is in flight; any request made during that time is ignored.
     */
    protected boolean requesting;

    public ILikeBean bean;
    protected int type;
    protected int flag;


    public CommonLikeView(Context context) {
        this(context, null);
    }

    public CommonLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void bind(TextView countView, ILikeBean bean, int type) {
        this.countView = countView;
        this.bean = bean;
        this.type = type;

        setFlag(type);
        setOnClickListener(this);
        if (this.bean != null) {
            if (countView != null) {
                // The count text comes from CountFormatter, and the view's selected state mirrors
                // isLiked, which is how the button shows liked or not.
                countView.setText(CountFormatter.formatCount(this.bean.getLikeCount()));
            }
            this.setSelected(this.bean.isLiked());
        }
    }

    /**
     * 设置标记
     */
    protected void setFlag(int type) {
        if (type == TYPE_LIKE) {
            flag = FLAG_PRPR;
        } else {
            // TYPE_LIKE_HIDDEN and any other type get 0, which makes getTipSuc and getTipCancel
            // use the like texts.
            flag = 0;
        }
    }


    /**
     * 点赞状态切换后的回调，子类可覆写
     */
    protected void onLikeChanged() {

    }

    @Override
    public void onClick(final View view) {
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

        // Called before the toggle, so the listener still sees the old liked state.
        if (listener != null) {
            listener.onClick(CommonLikeView.this);
        }


        if (bean.isLiked()) {
            requestCancelLike(view, true);
        } else {
            requestLike(view, true);
        }
    }


    protected void requestLike(final View view, boolean request) {
        if (requesting) return;
        requesting = true;

        // The count moves with the flip, based on the current state: liked false with count 9
        // becomes liked true with count 10, and the same lines in requestCancelLike work the same
        // way. The change is shown before any network call.
        bean.setLikeCount(bean.getLikeCount() + (bean.isLiked() ? -1 : 1));
        bean.setLiked(!bean.isLiked());

        bind(countView, bean, type);
        // Captured so the callbacks act on this request's bean, type and flag even if bind is
        // called with another bean, as in a recycled row, before the reply arrives.
        final ILikeBean reqBean = bean;
        final int reqType = type;
        final int reqFlag = flag;
        // onLikeChanged fires only for real requests, never for the rollback call, and
        // requestCancelLike does not call it.
        if (request) {
            onLikeChanged();
        }

        if (request) {
            HashMap<String, String> params = new HashMap<String, String>();
            setNetParams(params);
            HttpClient.getInstance().sendRequest(
                    getContext(), getFavUrl(),
                    params, new JsonResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            requesting = false;
                            // A non-zero errno goes through onError with errmsg, which shows that
                            // message and rolls back.
                            if (response.optInt("errno") == 0) {
                                ToastUtils.showShort(CommonLikeView.this.getContext(), getTipSuc());
                                EventBus.getDefault()
                                        .post(new Intent("ACTION_LIKE_SUC")
                                                .putExtra("id", reqBean.getLikeId())
                                                .putExtra("type", reqType)
                                                .putExtra("flag", reqFlag));
                            } else {
                                onError(null, new LorbenixException(response.optString("errmsg")));
                            }
                        }

                        @Override
                        public void onError(HttpError error, Exception exception) {
                            // Cleared before the rollback so the guard in requestCancelLike lets
                            // it through.
                            requesting = false;
                            String tip = null;
                            if (exception instanceof LorbenixException) {
                                tip = exception.getMessage();
                            } else {
                                tip = getContext().getString(AppResources.StringRes.Net_Error);
                            }
                            ToastUtils.showShort(CommonLikeView.this.getContext(), tip);
                            //状态还原
                            if (reqBean == CommonLikeView.this.bean) {
                                // If the view still shows the same bean, a local requestCancelLike
                                // flips it back and redraws; otherwise only the old bean is
                                // reverted, and the view, which now shows another bean, is left
                                // alone.
                                requestCancelLike(view, false);
                            } else {
                                reqBean.setLikeCount(reqBean.getLikeCount() + (reqBean.isLiked() ? -1 : 1));
                                reqBean.setLiked(!reqBean.isLiked());
                            }
                        }
                    });
        } else {
            requesting = false;
        }
    }


    /**
     * Uses the same flip and rollback scheme as requestLike but sends to getCancelFavUrl; on
     * failure, requestLike(view, false) restores the state.
     */
    protected void requestCancelLike(final View view, boolean request) {
        if (requesting) return;
        requesting = true;

        bean.setLikeCount(bean.getLikeCount() + (bean.isLiked() ? -1 : 1));
        bean.setLiked(!bean.isLiked());

        bind(countView, bean, type);
        final ILikeBean reqBean = bean;
        final int reqType = type;
        final int reqFlag = flag;

        if (request) {
            HashMap<String, String> params = new HashMap<String, String>();
            setNetParams(params);
            HttpClient.getInstance().sendRequest(
                    getContext(), getCancelFavUrl(),
                    params, new JsonResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            requesting = false;
                            if (response.optInt("errno") == 0) {
                                ToastUtils.showShort(CommonLikeView.this.getContext(), getTipCancel());
                                EventBus.getDefault()
                                        .post(new Intent("ACTION_LIKE_CANCEL")
                                                .putExtra("id", reqBean.getLikeId())
                                                .putExtra("type", reqType)
                                                .putExtra("flag", reqFlag));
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
                            ToastUtils.showShort(CommonLikeView.this.getContext(), tip);
                            //状态还原
                            if (reqBean == CommonLikeView.this.bean) {
                                requestLike(view, false);
                            } else {
                                reqBean.setLikeCount(reqBean.getLikeCount() + (reqBean.isLiked() ? -1 : 1));
                                reqBean.setLiked(!reqBean.isLiked());
                            }
                        }
                    });
        } else {
            requesting = false;
        }
    }


    /**
     * 获取点赞成功时的提示文本
     */
    protected String getTipSuc() {
        return flag == FLAG_PRPR ? getContext().getString(AppResources.StringRes.prpr_tip_suc) :
                getContext().getString(AppResources.StringRes.like_tip_suc);
    }

    /**
     * 获取取消点赞成功时的提示文本
     */
    protected String getTipCancel() {
        return flag == FLAG_PRPR ? getContext().getString(AppResources.StringRes.prpr_tip_cancel) :
                getContext().getString(AppResources.StringRes.like_tip_cancel);
    }

    protected String getFavUrl() {
        return ApiUrls.decorate(ApiUrls.imagePrprUrl());
    }

    /**
     * Returns the same URL as getFavUrl; subclasses can override either method.
     */
    protected String getCancelFavUrl() {
        return ApiUrls.decorate(ApiUrls.imagePrprUrl());
    }


    /**
     * 传入到网络的参数
     */
    protected void setNetParams(HashMap<String, String> params) {
        // Runs after the local flip, so the bean passed to setExtras already holds the new liked
        // state and count.
        bean.setExtras(params);
    }

    /**
     * 处理列表中的点赞广播
     *
     * @return true处理了
     */
    public static boolean handleLikeBroadcast(Intent intent, List data, RecyclerView.Adapter adapter, int type, int flag) {
        if (intent == null || intent.getAction() == null || data == null || adapter == null) {
            return false;
        }

        // An intent without a flag extra reads as 0, which matches the flag used by every type
        // except TYPE_LIKE.
        if (intent.getIntExtra("flag", 0) != flag) {
            return false;
        }

        //点赞
        if ("ACTION_LIKE_SUC".equals(intent.getAction())) {
            int msgType = intent.getIntExtra("type", 0);
            String id = intent.getStringExtra("id");

            if (id == null) {
                return false;
            }

            // Each element must be null or an ILikeBean. Only the first bean with the id that is
            // not yet liked changes, together with its count: liked false with count 3 becomes
            // liked true with count 4, and then the whole adapter is refreshed.
            for (Object itemObj : data) {
                ILikeBean bean = (ILikeBean) itemObj;
                if (bean == null || !id.equals(bean.getLikeId())) {
                    continue;
                }

                if (!bean.isLiked()) {
                    bean.setLiked(true);
                    bean.setLikeCount(bean.getLikeCount() + 1);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
        }

        //取消点赞
        if ("ACTION_LIKE_CANCEL".equals(intent.getAction())) {
            int msgType = intent.getIntExtra("type", 0);
            String id = intent.getStringExtra("id");

            if (id == null) {
                return false;
            }

            for (Object itemObj : data) {
                ILikeBean bean = (ILikeBean) itemObj;
                if (bean == null || !id.equals(bean.getLikeId())) {
                    continue;
                }

                // A bean that is already not liked is skipped, so a repeated cancel event does not
                // lower the count twice.
                if (bean.isLiked()) {
                    bean.setLiked(false);
                    bean.setLikeCount(bean.getLikeCount() - 1);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
        }

        return false;
    }

}
