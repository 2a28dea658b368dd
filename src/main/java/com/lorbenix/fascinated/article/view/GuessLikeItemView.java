/*
 * Card for one recommended topic in a horizontal guess-you-like list. bindTopic keeps the topic,
 * picks a cover URL by topic type, fills the title and sets margins from the card's position.
 * Clicking the card opens the topic detail and logs a stat from the kept topic, so bindTopic must
 * run before any click.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.res.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.DensityUtils;

/*
用于猜你喜欢
 */
public class GuessLikeItemView extends FrameLayout implements View.OnClickListener{
    WebImageView coverImage;
    TextView titleView;
    RelativeLayout rootLayout;      //根布局

    TopicBean topicBean;

    public GuessLikeItemView(Context context) {
        super(context);
        initViews();
    }

    public GuessLikeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    private void initViews() {
        inflate(getContext(), R.layout.guess_you_like_item, this);

        coverImage = findViewById(R.id.iv_pic);
        titleView = findViewById(R.id.tv_title);
        rootLayout = findViewById(R.id.root_layout);

        // The whole card is the click target, and onClick relies on topicBean set by bindTopic.
        setOnClickListener(this);
    }


    public void bindTopic(TopicRecAdBean bean, int index, int size) {
        this.topicBean = bean.topicBean;
        //设置图片
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is set before the URL is chosen, so a topic with no cover URL shows the
        // default image.
        coverImage.setRadius(DensityUtils.dip2px(3));
        coverImage.setImageResource(R.drawable.icon_img_default);
        String imageUrl = null;
        // Type 3 uses the first vote option's image, type 4 the video cover, type 5 has no image,
        // and every other type uses the first entry of imgs. Each branch leaves the URL null when
        // its source is missing.
        switch (topicBean.type) {
            case 3:         //投票类型
                if(topicBean.vote.contents == null || topicBean.vote.contents.isEmpty() || topicBean.vote.contents.get(0).image == null) {
                    imageUrl = null;

                } else {
                    imageUrl = topicBean.vote.contents.get(0).image;
                }
                break;
            case 4:         //视频
                if(topicBean.videoBean == null || topicBean.videoBean.getCover() == null) {
                    imageUrl = null;

                } else {
                    imageUrl = topicBean.videoBean.getCover();
                }
                break;
            case 5:         //没有图
                imageUrl = null;
                break;
            default:        //默认图文
                if(topicBean.imgs == null || topicBean.imgs.size() <= 0) {
                    imageUrl = null;
                } else {
                    imageUrl = topicBean.imgs.get(0).url;
                }
                break;
        }
        if(imageUrl != null) {
            coverImage.setImageUrl(imageUrl, true);
        }

        //设置标题
        if(!TextUtils.isEmpty(topicBean.title)) {
            // An empty title falls back to the summary text.
            titleView.setText(topicBean.title);
        } else {
            titleView.setText(topicBean.summary);
        }

        //设置布局位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rootLayout.getLayoutParams();
        // Outer edges get 15 dp and inner edges 5 dp, so neighbours sit 10 dp apart. Example: with
        // size 5, index 0 gets 15/5, index 4 gets 5/15 and the rest 5/5. With size 1, the first
        // branch wins, giving 15/5.
        if(index == 0) {        //第1个左间距大些
            layoutParams.leftMargin = DensityUtils.dip2px(15);
            layoutParams.rightMargin = DensityUtils.dip2px(5);
        }
        else if(index == (size - 1)) {  //最后一个右间距大些
            layoutParams.leftMargin = DensityUtils.dip2px(5);
            layoutParams.rightMargin = DensityUtils.dip2px(15);
        } else {
            layoutParams.leftMargin = DensityUtils.dip2px(5);
            layoutParams.rightMargin = DensityUtils.dip2px(5);
        }
        rootLayout.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View view) {
        // The detail screen is opened by topicKey and type. The stat sends the type as a string,
        // with the request id from reqid.
        ActivityRouter.openTopicDetail(getContext(), topicBean.topicKey, topicBean.type);
        StatHelper.onTopicCardEvent("topicdetail", "click", "" + topicBean.type, topicBean.topicKey, "guesstopic", topicBean.reqid);
    }
}
