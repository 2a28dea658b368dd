/*
 * Shows a user avatar as three stacked views from one inflated layout: a circular head image
 * loaded from a URL with a coloured stroke, an optional frame image, and a verification icon.
 * setAvatar and the multi-argument setUserInfo drive the head image and the icon. The two-argument
 * setUserInfo and setHeadFrameUrl drive the frame, independently of the head image. Sizes given in
 * dp are written into the existing LayoutParams only when the size passes its check.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretro.imageview.WebImageView;
import com.lorbenix.resources.AppResources;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.DensityUtils;

/**
 * 用户头像View
 */

public class UserHeadView extends RelativeLayout {
    private WebImageView headImage;//中间头像
    private WebImageView frameImage;//头像框
    private ImageView vipIcon;//加V

    /**
     * Holds a colour resource id, not a colour value, because setAvatar resolves it through
     * getResources().getColor. The value -1 means unset, and setAvatar then falls back to the
     * white resource.
     */
    private int strokeColor = -1;

    public UserHeadView(Context context) {
        this(context, null);
    }

    public UserHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.user_head_view, this, true);
        headImage = (WebImageView) findViewById(AppResources.IdRes.head_img);
        frameImage = (WebImageView) findViewById(AppResources.IdRes.head_frame);
        vipIcon = (ImageView) findViewById(AppResources.IdRes.vip_icon);
    }

    /**
     * 设置头像边圈颜色
     */
    public void setStrokeColor(int color){
        this.strokeColor = color;
    }

    /**
     * 设置头像图片
     */
    public void setImageResource(int resourceId) {
        headImage.setImageResource(resourceId);
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(QHUserInfo userInfo, int vipDps, float strokeSize, int... imgDps) {
        if (userInfo == null) {
            return;
        }

        setAvatar(userInfo.avator, userInfo.identity, vipDps, strokeSize, imgDps);
    }

    /**
     * A null url leaves the current head image in place. An identity of 1 shows the icon; any
     * other value makes it INVISIBLE, so it still takes up layout space.
     */
    public void setAvatar(String url, int identity, int vipDps, float strokeSize, int... imgDps) {
        if (url != null) {
            if(strokeColor != -1) {
                headImage.setStrokeCircleImageUrl(url, strokeSize, getResources().getColor(strokeColor), true);
            }else {
                headImage.setStrokeCircleImageUrl(url, strokeSize, getResources().getColor(AppResources.ColorRes.white), true);
            }
        }

        if (identity == 1) {
            vipIcon.setVisibility(VISIBLE);
        } else {
            vipIcon.setVisibility(INVISIBLE);
        }

        // A negative vipDps keeps the icon's current size, while 0 sets its width and height to
        // zero pixels.
        if (vipDps >= 0) {
            vipIcon.getLayoutParams().width = DensityUtils.dp2px(vipDps);
            vipIcon.getLayoutParams().height = DensityUtils.dp2px(vipDps);
        }

        // Only the first entry of imgDps is used, as both width and height; an empty array leaves
        // the head size unchanged.
        if (imgDps != null && imgDps.length > 0) {
            headImage.getLayoutParams().width = DensityUtils.dp2px(imgDps[0]);
            headImage.getLayoutParams().height = DensityUtils.dp2px(imgDps[0]);
        }
    }

    /**
     * A call with two arguments resolves to this overload, because the avatar variant needs at
     * least three. A null user clears the frame image.
     */
    public void setUserInfo(QHUserInfo userInfo, int imgDps) {
        if (userInfo == null) {
            frameImage.setImageResource(0);
            return;
        }
        setHeadFrameUrl(userInfo.headbd, imgDps);
    }

    public void setHeadFrame(QHUserInfo userInfo, int imgDps) { setUserInfo(userInfo, imgDps); }

    /**
     * 设置头像框
     */
    public void setHeadFrameUrl(String frameUrl,int imgDps) {
        if (!TextUtils.isEmpty(frameUrl)) {
            frameImage.setImageUrl(frameUrl);
        } else {
            frameImage.setImageResource(0);
        }
        // Unlike vipDps, a size of 0 here leaves the frame's size unchanged.
        if (imgDps >0){
            frameImage.getLayoutParams().width=DensityUtils.dp2px(imgDps);
            frameImage.getLayoutParams().height=DensityUtils.dp2px(imgDps);
        }
    }

    /**
     * Restores the images and the icon only; sizes set by earlier calls stay in place.
     */
    public void reset() {
        setImageResource(AppResources.DrawableRes.icon_avatar_default);
        frameImage.setImageResource(0);
        vipIcon.setVisibility(INVISIBLE);
    }
}
