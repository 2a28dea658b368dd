/*
 * Shows a one-time tip overlay. show checks a stored counter and the version code, and marks the
 * tip as shown before displaying it. It then places the divider and icon using sizes computed from
 * the screen width and dp offsets. setup must run before adjustLayout, because adjustLayout reads
 * the views that setup looks up.
 */
package com.lorbenix.fascinated.article.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.StatusBarUtils;

public class DoubleClickTipDialog extends Dialog {

    View divider;
    ImageView tipIcon;

    public DoubleClickTipDialog(Context context) {
        this(context, ResourceIds.StyleIds.common_dialog_theme);
    }

    public DoubleClickTipDialog(Context context, int theme) {
        super(context, theme);
        setup(true);
    }

    /**
     * The window is anchored top-left so the margins set in adjustLayout are measured from the
     * window's corner.
     */
    protected void setup(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(ResourceIds.ArticleLayout.tab_double_click_tip);
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);

        divider = findViewById(ResourceIds.ViewIds.vline);
        tipIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_tip);
    }

    /**
     * Returns true only when the stored count is 0 and the version code equals 150. A missing
     * count also reads as 0.
     */
    public static boolean canShow(){
        int count = PrefUtils.getInt(null, AppContext.getContext(), "s_k_t_d_c_t", 0);
        return  (count == 0) && (ApiUrls.getVersionCodeValue() == 150);
    }

    public static  DoubleClickTipDialog show(Activity activity){
        if(canShow()){
            // The flag is written before showing, so every later call returns null even if this
            // dialog is dismissed at once.
            PrefUtils.putInt(null, AppContext.getContext(), "s_k_t_d_c_t", 1);
            DoubleClickTipDialog doubleClickTipDialog = new DoubleClickTipDialog(activity);
            doubleClickTipDialog.adjustLayout();
            doubleClickTipDialog.show();

            return doubleClickTipDialog;
        }
        return null;
    }


    /**
     * Both views are assumed to sit in a FrameLayout. The divider spans the screen width minus
     * 1dp: a 1080px screen at density 3 gives 1080 - 3 = 1077px.
     */
    public void adjustLayout(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)divider.getLayoutParams();
        params.width = StatusBarUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(1f);
        params.topMargin = DensityUtils.dp2px(48f);
        divider.setLayoutParams(params);

        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams)tipIcon.getLayoutParams();
        imageParams.topMargin = DensityUtils.dp2px(68f);
        imageParams.leftMargin = DensityUtils.dp2px(54f);
        tipIcon.setLayoutParams(imageParams);

    }


}
