/*
 * Shows a red-packet popup that plays an entry animation on its root view and fills its title and
 * body from a MagicRedBean. It uses a cloud-configured background image when one exists. show is
 * the entry point: it builds the dialog, binds the data, shows it, schedules dismissal through a
 * Handler message after three seconds, and logs a stat event.
 */
package com.lorbenix.fascinated.article.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.MagicRedBean;

public class MagicRedPacketDialog  extends Dialog {

    WebImageView background;
    TextView titleView;
    TextView contentView;
    /**
     * Any message closes the dialog only if it is still showing, so a manual close before the
     * delay makes the later message a no-op.
     */
    Handler dismissHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(MagicRedPacketDialog.this != null && MagicRedPacketDialog.this.isShowing()){
                MagicRedPacketDialog.this.dismiss();
            }
        }
    };

    public MagicRedPacketDialog(Context context) {
        this(context, ResourceIds.StyleIds.common_dialog_theme);
    }

    public MagicRedPacketDialog(Context context, int theme) {
        super(context, theme);
        setup(true);
    }

    protected void setup(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(ResourceIds.ArticleLayout.magic_red_package_dialog);
        getWindow().setGravity(Gravity.CENTER);

        // This local contentView is the root layout, which shadows the TextView field assigned
        // below. The entry animation starts on it during construction.
        View contentView = findViewById(ResourceIds.ViewIds.layout_root);
        Animation animation = getShowAnimation(contentView);
        contentView.startAnimation(animation);

        background = (WebImageView)findViewById(ResourceIds.ViewIds.iv_bg);
        titleView = (TextView)findViewById(ResourceIds.ViewIds.tv_title);
        this.contentView = (TextView)findViewById(ResourceIds.ViewIds.tv_content);
    }

    public static MagicRedPacketDialog show(Activity activity, MagicRedBean magicRedBean){
        MagicRedPacketDialog magicRedPacketDialog = new MagicRedPacketDialog(activity);
        magicRedPacketDialog.bind(magicRedBean);
        magicRedPacketDialog.show();
        // The delay is in milliseconds, so the popup closes after three seconds unless it is
        // closed earlier.
        magicRedPacketDialog.dismissDelayed(3000);

        StatHelper.onEventWithAction("findpage","molipacketwindowshow");

        return magicRedPacketDialog;
    }

    private void dismissDelayed(int time) {
        if(dismissHandler != null){
            dismissHandler.sendEmptyMessageDelayed(0, time);
        }
    }

    public void bind(MagicRedBean magicRedBean){
        CloudConfigBean.MagicRedPacketIcon icon = CloudConfigManager.getInstance().getDialogIcon();
        // Falls back to the bundled drawable when the cloud config has no icon entry or no
        // background URL.
        if(icon != null && icon.r_p_background_image != null) {
            background.setImageUrl2(icon.r_p_background_image,true);
        } else {
            background.setImageResource(ResourceIds.Drawable2.magic_red_packet_bg);
        }
        titleView.setText(magicRedBean.title);
        contentView.setText(magicRedBean.content);
    }

    /**
     * 显示动画
     */
    protected Animation getShowAnimation(View view) {
        // Reuses an animation already attached to the view instead of loading a new one from
        // resources.
        if (view.getAnimation() != null) {
            return view.getAnimation();
        }
        return AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.anim_magicred_in);
    }
}
