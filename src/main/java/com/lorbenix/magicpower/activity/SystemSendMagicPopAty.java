/*
 * Pop telling the user the system gave them magic tickets. The launching intent carries a
 * PopDialogBean of MagicBean under "content", and refreshContent writes its have value both as the
 * count and into a formatted message. Showing the pop, going to check the tickets and closing it
 * are each logged with the previous page id.
 */
package com.lorbenix.magicpower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.productdatainfo.base.PopDialogBean;

/**
 * 系统赠送魔力券的弹出框
 */
public class SystemSendMagicPopAty extends StatFragmentActivity implements View.OnClickListener {

    private PopDialogBean<MagicBean> popData;
    protected TextView countView;   //获取的魔力值
    protected TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        // readIntent must run before refreshContent, which reads popData.
        readIntent(getIntent());
        setContentView(MagicPowerRes.LayoutRes.magic_sys_send_pop);
        initViews();
        refreshContent();
        StatHelper.onPageViewEvent("getvoucher", "pageshown", null, StatHelper.getPrePageId());
    }


    /**
     * 绑定视图
     */
    protected void initViews() {
        countView = (TextView) findViewById(MagicPowerRes.IdRes.tv_count);
        contentView = (TextView) findViewById(MagicPowerRes.IdRes.tv_content);
        findViewById(MagicPowerRes.IdRes.btn_go).setOnClickListener(this);
        findViewById(MagicPowerRes.IdRes.btn_close).setOnClickListener(this);
    }

    /**
     * 读取intent中的参数
     *
     * @param intent
     */
    public void readIntent(Intent intent) {
        popData = intent.getParcelableExtra("content");
    }


    /**
     * 刷新内容
     */
    protected void refreshContent() {
        // With no bean or no data, both text views keep the text from the layout.
        if (popData != null && popData.data != null) {
            countView.setText(String.valueOf(popData.data.have));
            // The same have number appears twice: alone in countView and substituted into the
            // content string resource.
            contentView.setText(getString(MagicPowerRes.StringRes.magic_pop_syssend_cnt, popData.data.have));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MagicPowerRes.IdRes.btn_go) {
            StatHelper.onPageViewEvent("getvoucher", "click", "check", StatHelper.getPrePageId());
            // Opens the user's ticket list, then finishes so the pop does not remain behind the
            // new page.
            ActivityRouter.openMyMagicTicket(this);
            finish();
        } else if (v.getId() == MagicPowerRes.IdRes.btn_close) {
            StatHelper.onPageViewEvent("getvoucher", "click", "close", StatHelper.getPrePageId());
            finish();
        }
    }
}
