/*
 * Displays one image collection card: a web-loaded background with a rounded overlay on top, plus
 * a title, description and picture count. initView inflates the layout and sizes both images to
 * the same screen-relative box. bindData fills the texts and makes the whole card open that
 * collection's detail screen.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norretro.imageview.RoundImageView;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.base.view.BaseRelativeItemView;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.ImageGatherBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StatusBarUtils;

public class ImageGatherItemView extends BaseRelativeItemView {
    private WebImageView bgImage;
    private RoundImageView bgTranImage;
    private TextView titleView;
    private TextView descView;
    private TextView countView;

    public ImageGatherItemView(Context context) {
        this(context, null, 0);
    }

    public ImageGatherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.image_gather_item, this);
        this.bgImage = (WebImageView) findViewById(R.id.bg);
        this.bgTranImage = (RoundImageView) findViewById(R.id.bg_tran);
        this.titleView = (TextView) findViewById(R.id.title);
        this.descView = (TextView) findViewById(R.id.desc);
        this.countView = (TextView) findViewById(R.id.count);

        // scale the 330x209 background to the available width
        int w = StatusBarUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(30f);
        // The background keeps a 330:209 ratio at a width of screen minus 30 dp. On a 1440 px
        // screen at density 3, w = 1440 - 90 = 1350, rate = 1350 / 990 ≈ 1.364, and height = 627 *
        // 1.364 ≈ 855 px.
        float rate = w / (float) DensityUtils.dip2px(330f);
        this.bgImage.getLayoutParams().width = w;
        this.bgImage.getLayoutParams().height = (int) (DensityUtils.dip2px(209f) * rate);

        // The overlay gets the same size so it exactly covers the background.
        this.bgTranImage.getLayoutParams().width = w;
        this.bgTranImage.getLayoutParams().height = (int) (DensityUtils.dip2px(209f) * rate);
    }

    public void bindData(final ImageGatherBean gather) {
        // The URL is set on every bind, while an empty title, description or count leaves that
        // view's existing text unchanged.
        this.bgImage.setImageUrl(gather.bg);
        if (!TextUtils.isEmpty(gather.title)) {
            this.titleView.setText(gather.title);
        }
        if (!TextUtils.isEmpty(gather.desc)) {
            this.descView.setText(gather.desc);
        }
        if (!TextUtils.isEmpty(gather.picCount)) {
            // A count of "12" is shown as "+12".
            this.countView.setText("+" + gather.picCount);
        }

        // The click listener is replaced on every bind, so a reused card opens the collection it
        // currently shows.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openImageGatherDetail(getContext(), gather.id);
                // Logged after navigation starts, tagged with the collection id.
                StatHelper.onAtlasEvent("atlaslist", "click", "atlas", gather.id);
            }
        });
    }

}
