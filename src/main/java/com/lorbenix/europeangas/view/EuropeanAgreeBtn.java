/*
 * A like toggle that shows a count and an icon in two layouts, one vertical and one horizontal,
 * and keeps both updated so either can be shown. bindData loads a EuropeanGasBean and picks the
 * endpoint. A tap changes the count and icon at once and then sends the request; the outcome
 * either flips isAgree and broadcasts the bean over EventBus, or undoes the local change. Each
 * attached button subscribes to those broadcasts and rebinds when the posted bean has its id, so
 * buttons showing one item stay in step. The requesting flag allows one request at a time per
 * button.
 */
package com.lorbenix.europeangas.view;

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
import com.lorbenix.res.AppResources;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EuropeanAgreeBtn extends RelativeLayout implements View.OnClickListener {
    /**
     * Icon for the not-liked state; the liked state always uses haixing2.
     */
    private int defaultIcon = AppResources.drawable.haixing1;
    /**
     * Set before a request is sent and cleared in both callbacks, so taps are ignored while a
     * request is in flight.
     */
    private boolean requesting = false;

    private LinearLayout layHor;
    private ImageView likeImgHor;
    private TextView likeCountHor;
    private LinearLayout layVer;
    private ImageView likeImgVer;
    private TextView likeCountVer;
    /**
     * Told of each accepted tap before the request goes out, while the bean still holds its
     * pre-tap isAgree value.
     */
    public OnAgreeBtnClickListener listener;
    /**
     * The type varargs from the last bindData call, kept so refreshBtnState can rebind with the
     * same endpoint choice.
     */
    private int[] extras;

    public EuropeanAgreeBtn(Context context) {
        this(context, null);
    }

    public EuropeanAgreeBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EuropeanAgreeBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates both the vertical and the horizontal views into this view; switchToHorizontal
        // changes which one shows.
        LayoutInflater.from(getContext()).inflate(AppResources.layout.european_gas_like, this, true);
        layVer = (LinearLayout) findViewById(AppResources.id.lay_ver);
        likeCountVer = (TextView) findViewById(AppResources.id.tv_like_count_ver);
        likeImgVer = (ImageView) findViewById(AppResources.id.iv_like_img_ver);

        layHor = (LinearLayout) findViewById(AppResources.id.lay_hor);
        likeCountHor = (TextView) findViewById(AppResources.id.tv_like_count_hor);
        likeImgHor = (ImageView) findViewById(AppResources.id.iv_like_img_hor);
        setOnClickListener(this);
    }

    /**
     * Only stored; the icon already on screen changes at the next bindData, tap or rollback.
     */
    public void setDefautHaixing1(int drawId) {
        defaultIcon = drawId;
    }

    public void setTvLikeCountColor(int colorId) {
        // colorId is a color resource id, resolved through the resources, not a raw color value.
        likeCountVer.setTextColor(getResources().getColor(colorId));
        likeCountHor.setTextColor(getResources().getColor(colorId));
    }


    /**
     * Nothing here shows the vertical layout again, so once called the horizontal one stays for
     * the life of this view.
     */
    public void switchToHorizontal(){
        layVer.setVisibility(GONE);
        layHor.setVisibility(VISIBLE);
    }

    private EuropeanGasBean bean;
    /**
     * Endpoint chosen in bindData and passed through ApiUrls.decorate on each tap.
     */
    private String apiPath;

    /**
     * @param type 若 type[0]=2，点赞接口使用 ouqiTop ，否则使用 ouqi 接口
     */
    public void bindData(EuropeanGasBean bean, int... type) {
        extras = type;
        // With no bean the view shows 0 and the default icon, and apiPath keeps its earlier value;
        // taps then stop at the null check in onClick.
        if (bean == null) {
            this.bean = null;
            likeCountVer.setText("0");
            likeCountHor.setText("0");
            likeImgVer.setImageResource(defaultIcon);
            likeImgHor.setImageResource(defaultIcon);
        } else {
            this.bean = bean;
            likeCountVer.setText(String.valueOf(this.bean.agree));
            likeCountHor.setText(String.valueOf(this.bean.agree));
            if (this.bean.isAgree == 1) {
                likeImgVer.setImageResource(AppResources.drawable.haixing2);
                likeImgHor.setImageResource(AppResources.drawable.haixing2);
            } else {
                likeImgVer.setImageResource(defaultIcon);
                likeImgHor.setImageResource(defaultIcon);
            }

            // Example: bindData(bean, 2) picks the top endpoint, while bindData(bean) or
            // bindData(bean, 1) picks the plain one.
            if (type.length > 0 && type[0] == 2) {
                apiPath = ApiUrls.likeOuqiTopUrl();
            } else {
                apiPath = ApiUrls.likeOuqiUrl();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Taps are ignored without a bean or an id, since the id is the key sent to the server.
        if (bean == null || TextUtils.isEmpty(bean.id))
            return;
        if (requesting)
            return;
        requesting = true;
        // The view changes before the server answers: liked means this tap cancels, so the count
        // drops (not below 0); otherwise it rises. Example: agree 5 with isAgree 0 becomes 6 with
        // the liked icon.
        if (bean.isAgree == 1) {
            bean.agree--;
            if (bean.agree < 0)
                bean.agree = 0;
            likeImgVer.setImageResource(defaultIcon);
            likeImgHor.setImageResource(defaultIcon);
        } else {
            bean.agree++;
            likeImgVer.setImageResource(AppResources.drawable.haixing2);
            likeImgHor.setImageResource(AppResources.drawable.haixing2);
        }
        likeCountVer.setText(String.valueOf(bean.agree));
        likeCountHor.setText(String.valueOf(bean.agree));

        // Keeps the tapped bean, since bindData or a broadcast may replace this.bean before the
        // response arrives; the callbacks compare the two to decide what to undo.
        final EuropeanGasBean tapped = bean;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bean.id);
        // isAgree has not been flipped yet, so "1" asks the server to remove an existing like and
        // "0" to add one.
        params.put("cancel", bean.isAgree == 1 ? "1" : "0");
        if (listener != null)
            listener.onAgreeBtnClick(this);
        HttpClient.getInstance().request(getContext(), ApiUrls.decorate(apiPath), params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception e) {
                requesting = false;
                // If the same bean is still bound, the icons and count are restored with a network
                // error toast; otherwise only the old bean's count is restored.
                if (tapped == bean)
                    rollbackLike(null);
                else
                    undoCount(tapped);
}

            @Override
            public void onSuccess(BaseResposeBean<String> result) {
                requesting = false;
                if (result.errno == 0) {
                    try {
                        // isAgree flips only after a zero errno, because the count already changed
                        // in onClick. Posting the bean reaches every attached button, this one
                        // included, through refreshBtnState.
                        tapped.isAgree = tapped.isAgree == 1 ? 0 : 1;
                        EventBus.getDefault().post(tapped);
                    } catch (Exception e) {
                    }
                } else if (tapped == bean) {
                    rollbackLike(result.errmsg);
                } else {
                    undoCount(tapped);
                }
}
        });
    }

    /**
     * Reverses the onClick change on the bound bean and relies on isAgree still holding the
     * pre-tap value: liked means the tap had decremented, so one is added back. Example: a like
     * tap took 5 to 6 with isAgree 0, so this returns it to 5. Shows errmsg, or the Net_Error
     * string when errmsg is empty.
     */
    protected void rollbackLike(String errmsg) {
        String showMsg = errmsg;
        if (TextUtils.isEmpty(errmsg)) {
            showMsg = AppContext.get().getString(AppResources.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.get(), showMsg);
        if (bean.isAgree == 1) {
            bean.agree++;
            if (bean.agree < 0)
                bean.agree = 0;
            likeImgVer.setImageResource(AppResources.drawable.haixing2);
            likeImgHor.setImageResource(AppResources.drawable.haixing2);
        } else {
            bean.agree--;
            likeImgVer.setImageResource(defaultIcon);
            likeImgHor.setImageResource(defaultIcon);
        }
        likeCountVer.setText(String.valueOf(bean.agree));
        likeCountHor.setText(String.valueOf(bean.agree));
    }

    /**
     * Count-only form of rollbackLike for a bean that is no longer bound, so no views are touched;
     * the decrement stops at 0.
     */
    private static void undoCount(EuropeanGasBean b) {
        if (b.isAgree == 1)
            b.agree++;
        else if (b.agree > 0)
            b.agree--;
    }

    /**
     * 同一条数据（id 相同）的点赞状态在各处同步刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBtnState(EuropeanGasBean received) {
        // Only buttons holding the same non-empty id rebind; bindData keeps the posted object, so
        // afterwards these buttons share one bean instance.
        if (bean != null && received != null && !TextUtils.isEmpty(bean.id) && !TextUtils.isEmpty(received.id)) {
            if (TextUtils.equals(bean.id, received.id)) {
                bindData(received,extras);
            }
        }
    }

    public EuropeanGasBean getBean() {
        return bean;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached, so a detached button is not updated by
        // broadcasts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setOnBtnClickListener(OnAgreeBtnClickListener l) {
        this.listener = l;
    }


    /**
     * Called from onClick with the button itself before the request, so getBean still shows the
     * pre-tap state.
     */
    public interface OnAgreeBtnClickListener {
        void onAgreeBtnClick(EuropeanAgreeBtn btn);
    }
}
