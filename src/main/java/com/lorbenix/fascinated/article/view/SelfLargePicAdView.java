/*
 * Shows a self-served ad as a title over a row of up to three rounded thumbnails, with a dislike
 * icon. The constructors inflate the layout, look up the child views and then attach one click
 * handler to both the dislike icon and the whole view. onClick reads the ad stored by bindData, so
 * clicks assume a prior bind. Ads with fewer than two image URLs hide the content and the bottom
 * line instead of drawing.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.SelfAdBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

/**
 * 三图样式
 */
public class SelfLargePicAdView extends FrameLayout implements View.OnClickListener {

    LinearLayout imgLayout;
    protected ImageView pullBlackIcon;
    TextView titleView;
    protected int screenWidth;
    int contentWidth;
    //三张小图的大小
    protected int picSize;
    protected int picHeight;
    RelativeLayout rootLayout;
    FrameLayout bottomLine;
    SelfAdBean adBean;

    public SelfLargePicAdView(Context context) {
        super(context);
        initViews();
        bindClickListeners();
    }

    public SelfLargePicAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClickListeners();
    }

    /**
     * Subclasses can override this to inflate another layout; initViews calls it first, so that
     * layout must still contain every view id looked up there.
     */
    protected void inflateLayout() {
        inflate(getContext(), ResourceIds.ArticleLayout.feed_ad_grouppic_view, this);
    }

    protected void initViews() {
        inflateLayout();

        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        // Screen width less a 6dp margin.
        contentWidth = screenWidth - DensityUtils.dp2px(6.0f);
        TextView sourceView = (TextView) findViewById(ResourceIds.ViewIds.tv_source);
        // The source label is always hidden for this ad style.
        sourceView.setVisibility(View.GONE);
        // Three thumbnails share the screen width minus 42dp; on a 1080px screen at density 3 this
        // gives (1080 - 126) / 3 = 318px per image.
        picSize = (screenWidth - DensityUtils.dp2px(42.0f)) / 3;
        // Keeps a 228:150 width-to-height ratio; multiplying before dividing keeps integer
        // precision, e.g. 318 * 150 / 228 = 209.
        picHeight = picSize * 150 / 228;

        imgLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.img_layout);

        pullBlackIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_pullblack);
        pullBlackIcon.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(ResourceIds.ViewIds.title);

        rootLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.layout_root);
        bottomLine = (FrameLayout) findViewById(ResourceIds.ViewIds.bottom_line);
    }

    public void bindData(SelfAdBean adBean, Activity mActivity) {
        this.adBean = adBean;

        List<String> imgs = this.adBean.parseVimgs();

        // The early return leaves the title and any thumbnails from an earlier bind untouched,
        // only hidden.
        if (imgs == null || imgs.size() <= 1) {//如果少于或等于1张图片，那么就不展示；
            rootLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            return;
        }

        titleView.setText(this.adBean.vtitle);

        // Clears thumbnails from the previous bind so a reused view does not pile up images.
        imgLayout.removeAllViews();

        for (int i = 0; i < imgs.size(); i++) {
            // Only the first three URLs are drawn; a list of five shows indices 0 to 2.
            if (i > 2) {
                break;
            }
            String imgUrl = imgs.get(i);
            WebImageView imageView = new WebImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(picSize, picSize);

            // The first image gets a right margin, the middle one both, the last a left margin,
            // giving 6dp gaps between neighbours and none at the row's outer edges.
            if (i == 0) {
                lp.rightMargin = DensityUtils.dp2px(3.0f);
            } else if (i == 1) {
                lp.leftMargin = DensityUtils.dp2px(3.0f);
                lp.rightMargin = DensityUtils.dp2px(3.0f);
            } else if (i == 2) {
                lp.leftMargin = DensityUtils.dp2px(3.0f);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(lp);
            imageView.setRadius(DensityUtils.dp2px(3.0f));
            // The default drawable shows until the URL load below replaces it.
            imageView.setImageResource(ResourceIds.Drawable2.icon_img_default);
            imgLayout.addView(imageView);
            imageView.setImageUrl2(imgUrl, true);
        }
        // Visibility is restored because an earlier bind with too few images may have hidden these
        // views.
        rootLayout.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners() {
        pullBlackIcon.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == pullBlackIcon.getId()) {//点击 不喜欢
            int[] location = new int[2];
            // Only the icon's on-screen Y coordinate is passed on, together with the ad id and the
            // fixed source tag.
            pullBlackIcon.getLocationOnScreen(location);
            ActivityRouter.openArticleFilter(getContext(), location[1],
                    adBean.id,
                    null, null, null, "leadnewslist");
        } else if (v == this) {//整条点击
            // A tap anywhere else on the view follows the ad's vjumpUrl.
            ActivityDispatcher.dispatchUrl(getContext(), adBean.vjumpUrl);
        }

    }
}
