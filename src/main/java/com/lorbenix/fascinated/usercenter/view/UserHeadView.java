/*
 * Compound view that inflates an avatar image with a VIP badge and fills both from a user record
 * through setUserInfo; setStrokeColor must be called before setUserInfo for a custom border color
 * to apply.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.usercenter.R;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.DensityUtils;

public class UserHeadView extends RelativeLayout {

    private WebImageView avatarView;
    private ImageView vipIcon;
    /**
     * Holds a color resource id, not an ARGB value, because it is resolved through
     * getResources().getColor. The value -1 means unset and selects the white border.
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
        initView();
    }

    private void initView(){
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.user_head_view, this, true);
        avatarView = (WebImageView) findViewById(R.id.head_img);
        vipIcon = (ImageView) findViewById(R.id.vip_icon);
    }


    public void setStrokeColor(int color){
        strokeColor = color;
    }

    /**
     * A null userInfo leaves the view unchanged, while a null avator skips only the image load and
     * the badge is still updated. The badge shows only for identity 1 and is otherwise INVISIBLE,
     * so it keeps its space. A vipIconSize of 0 or less keeps the current size. Any larger value
     * is read as dp, so 20 becomes DensityUtils.dpToPx(20) pixels for both width and height.
     */
    public void setUserInfo(QHUserInfo userInfo, int vipIconSize, float strokewidth){
        if(userInfo != null){
            if(userInfo.avator != null){
               if (strokeColor != -1){
                    avatarView.setImageUrlWithBorder(userInfo.avator,strokewidth, getResources().getColor(strokeColor), true);
               }else{
                   avatarView.setImageUrlWithBorder(userInfo.avator,strokewidth, getResources().getColor(R.color.color_FFFFFF), true);
               }
            }
            if (userInfo.identity == 1) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.INVISIBLE);
            }
            if(vipIconSize > 0){
                vipIcon.getLayoutParams().width = DensityUtils.dpToPx(vipIconSize);
                vipIcon.getLayoutParams().height = DensityUtils.dpToPx(vipIconSize);
            }
        }
    }
}
