/*
 * Shows a self-served ad as a title and one square rounded picture with a dislike icon, and
 * reports clicks to StatHelper under the page name given at construction. The constructors inflate
 * and wire the views; bindData fills them from an ad bean or hides the content when the bean has
 * no image. A tap on the dislike icon opens the filter screen at the centre of this view and logs
 * a close event, while a tap on the view itself follows the ad's jump URL and logs an ad click.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.SelfAdBean;
import com.lorbenix.utils.DensityUtils;

public class SelfNormalPicAdView extends FrameLayout implements View.OnClickListener {

    protected int screenWidth;
    protected TextView titleView;
    protected WebImageView picView;

    protected ImageView pullBlackIcon;
    protected int picSize;
    RelativeLayout rootLayout;
    protected SelfAdBean adBean;
    protected String pageName;

    public SelfNormalPicAdView(Context context, String pageName) {
        super(context);
        initViews();
        bindClickListeners();
        // Assigned after initViews and bindClickListeners, so an override of initViews sees
        // pageName as null.
        this.pageName = pageName;
    }

    /**
     * With this constructor pageName is never set and stays null.
     */
    public SelfNormalPicAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClickListeners();
    }

    /**
     * Subclasses may override this to inflate a different layout that still holds the ids looked
     * up in initViews.
     */
    protected void inflateLayout() {
        inflate(getContext(), ResourceIds.ArticleLayout.topic_ad_normal_view, this);
    }

    protected void initViews() {
        inflateLayout();

        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        // Half of the screen width minus 22dp; on a 1080px screen at density 3 this is (1080 - 66)
        // / 2 = 507px.
        picSize = (screenWidth - DensityUtils.dp2px(22f)) / 2;

        titleView = (TextView) findViewById(ResourceIds.ViewIds.tv_title);
        picView = (WebImageView) findViewById(ResourceIds.ViewIds.iv_pic);
        pullBlackIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_pullblack);
        pullBlackIcon.setVisibility(View.VISIBLE);

        rootLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.layout_root);
    }

    private void bindClickListeners() {
        pullBlackIcon.setOnClickListener(this);
        this.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == pullBlackIcon.getId()) {//点击 不喜欢
            int[] location = new int[2];
            // Unlike the three-picture ad, the point sent is the centre of this whole view, not
            // the icon; a view at (0, 600) sized 1080x400 gives (540, 800).
            this.getLocationOnScreen(location);
            int xOffset = location[0] + getWidth() / 2;
            int yOffset = location[1] + getHeight() / 2;
            ActivityRouter.openArticleFilterWithPoint(getContext(), xOffset, yOffset,
                    adBean.id,
                    null, null, null, "findpagead");

            // Logs the close action under the page name passed at construction.
            StatHelper.onCardBoolEvent(pageName, "click",
                    null, null,
                    "",
                    "closead",
                    null, null, true);
        } else if (v == this) {//整条点击
            // This style uses jumpUrl and title, not the v-prefixed fields the three-picture ad
            // reads.
            ActivityDispatcher.dispatchUrl(getContext(), adBean.jumpUrl);
            StatHelper.onAdEvent(pageName, "click", "ad", "1", adBean.title, null, null, null, null);
        }
    }


    public void bindData(SelfAdBean adBean, Activity mActivity) {
        this.adBean = adBean;

        // The early return leaves the title and picture from any earlier bind in place, only
        // hidden.
        if (TextUtils.isEmpty(this.adBean.img)) {//没有图片则不展示
            rootLayout.setVisibility(View.GONE);
            return;
        }

        titleView.setText(adBean.title);

        long imgHeight = this.adBean.height;
        long imgWidth = this.adBean.width;
        String url = this.adBean.img;
        int imgPicSize = picSize;

        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

        // The cast requires iv_pic to sit directly inside a RelativeLayout in the inflated layout;
        // any other parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        // Width and height are both picSize and the scale type is FIT_XY, so every image is
        // stretched to a square whatever its own proportions.
        params.width = imgPicSize;
        params.height = imgPicSize;
        picView.setLayoutParams(params);
        picView.setScaleType(scaleType);
        picView.setRadiusWithType(DensityUtils.dp2px(3f), 1);
        picView.setImageUrl2(url, true);

        picView.setVisibility(View.VISIBLE);

        // Restored because an earlier bind without an image may have hidden the root.
        rootLayout.setVisibility(View.VISIBLE);
    }

}
