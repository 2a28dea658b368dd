/*
 * A row for one notice entry. It shows a truncated nickname, a value, a crown chosen by title, and
 * the time elapsed since the entry, measured from a fixed reference time. bindData fills the views
 * from a EuropeanGasBean. A tap on the row opens login for a signed-out user, or logs a stat event
 * and opens the bean's jumpurl.
 */
package com.lorbenix.europeangas.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.utils.CountFormatter;

public class EuropeanGasNoticeItemView extends FrameLayout implements View.OnClickListener {
    TextView nickView;
    TextView valView;
    ImageView crownView;
    TextView timeView;

    EuropeanGasBean bean;
    /**
     * Reference time for the elapsed-time label; every bindData measures from this same moment
     * rather than from the current time.
     */
    long createTime = 0;
    public EuropeanGasNoticeItemView(Context context, long createTime) {
        super(context);
        this.createTime = createTime;
        initViews();
    }

    public EuropeanGasNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated from XML there is no caller-given time, so the construction time is used.
        this.createTime = System.currentTimeMillis();
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.layout.european_gas_notice_item, this, true);
        nickView = findViewById(AppResources.id.tv_user_nick);
        valView = findViewById(AppResources.id.tv_val);
        timeView = findViewById(AppResources.id.tv_time);
        crownView = findViewById(AppResources.id.iv_ouqi);
        setOnClickListener(this);
    }

    public void bindData(EuropeanGasBean bean, int position) {
        this.bean = bean;
        // With no user a fixed placeholder nickname is shown; either text is cut by RichTextUtil
        // to a limit of 5.
        nickView.setText(RichTextUtil.truncateText(bean.user != null ? bean.user.nick_name : "匿名用户",5));
        valView.setText(bean.val);
        // Only the two known title strings set a crown background; any other title leaves whatever
        // background the view already had.
        if ("欧皇".equals(bean.title)) {
            crownView.setBackgroundResource(AppResources.drawable.ouqi_notice_ouhuang);
        } else if ("欧洲人".equals(bean.title)) {
            crownView.setBackgroundResource(AppResources.drawable.ouqi_notice_ouzhouren);
        }
        // An empty ctime clears the label instead of formatting it.
        if (!TextUtils.isEmpty(bean.ctime)) {
            timeView.setText(CountFormatter.formatTimeSince(bean.ctime, createTime));
        } else {
            timeView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getId()) {
            // Signed-out users go to login and no stat is recorded; bean is read only in the
            // signed-in branch, so it must have been bound first.
            if (!LoginManager.getInstance2().isLoggedIn()) {
                ActivityRouter.openLoginOrProfile(getContext(), null);
            } else {
                StatHelper.onTapEvent("ouqihistory", "click", "content");
                ActivityDispatcher.dispatchUrl(getContext(), bean.jumpurl);
            }
        }
    }
}
