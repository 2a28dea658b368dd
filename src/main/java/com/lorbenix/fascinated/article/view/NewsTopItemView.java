/*
 * Renders one topic card in a feed: a title, hot and comment counts, up to two tag chips, and one
 * of three image layouts (none, a single thumbnail with a "+N" badge, or a row of up to three
 * thumbnails). Both constructors inflate the layout, look up the child views and then register
 * listeners, in that order, because setListeners uses fields that initViews assigns. bindData
 * stores the topic, position and page key, and onClick later reads them to open the detail page
 * and log stat events. setNormalImgs sets maxTagCount, which both setTags and the shield click
 * read, so it runs before setTags.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

public class NewsTopItemView extends RelativeLayout implements View.OnClickListener{
    protected TextView titleView;
    protected LinearLayout imgLayout;
    protected int coverHeight;
    protected int bottomHeight;
    protected int screenWidth;
    protected RelativeLayout topLayout;
    protected RelativeLayout rootLayout;
    protected LinearLayout tagsContainer;
    protected TextView hotNumView;
    protected TextView commentTextView;
    protected TextView commentNumView;
    protected ImageView shieldIcon;

    protected int threeImgWidth;
    protected int smallImgWidth;
    protected int contentWidth;
    /**
     * Limits how many tags setTags shows: 1 in the single-thumbnail layout and 2 otherwise. The
     * shield click also reads it to choose which filter screen to open.
     */
    int maxTagCount = 2;

    protected TopicBean topic;
    protected RelativeLayout onePicLayout;
    protected RelativeLayout descLayout;
    protected RelativeLayout descLayoutCopy;

    protected int position;
    /**
     * Page name given by the caller; it stays null with the attrs constructor. The value
     * "searchresultpage" sends click stats to search-result events instead of card events.
     */
    public String fromPage;
    protected String pageType;
    protected int twoImgWidth;

    public NewsTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        initViews();
        setListeners();
    }

    public NewsTopItemView(Context context, String fromPage) {
        super(context);
        this.fromPage = fromPage;
        inflateLayout();
        initViews();
        setListeners();
    }

    protected void inflateLayout() {
        inflate(getContext(), ResourceIds.ArticleLayout.news_top_item, this);
    }

    protected void initViews() {
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;

        // Width in px of one square thumbnail, with integer division. For example, a 1080px screen
        // at density 3 gives (1080 - 126) / 3 = 318px. The single-picture branch reuses the same
        // width.
        threeImgWidth = (screenWidth - DensityUtils.dpToPx(42)) / 3;
        smallImgWidth = threeImgWidth;
        contentWidth = screenWidth - DensityUtils.dpToPx(30);

        // Half of the screen width minus 40dp; on the same screen this is (1080 - 120) / 2 =
        // 480px.
        twoImgWidth = (screenWidth - DensityUtils.dpToPx(40)) / 2;

        coverHeight = DensityUtils.dpToPx(185);
        bottomHeight = DensityUtils.dpToPx(70);

        // Every view used later is looked up here. If one of them is missing from the inflated
        // layout, the field stays null and setListeners or bindData throws a NullPointerException.
        rootLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.layout_root);
        titleView = (TextView) findViewById(ResourceIds.ViewIds.title);
        hotNumView = (TextView) findViewById(ResourceIds.ViewIds.tv_hot_num);
        commentTextView = (TextView) findViewById(ResourceIds.ViewIds.tv_comment_txt);
        commentNumView = (TextView) findViewById(ResourceIds.ViewIds.tv_comment_num);
        imgLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.img_layout);
        topLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.layout_top);
        shieldIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_pullblack);

        tagsContainer = (LinearLayout) findViewById(ResourceIds.ViewIds.tags_content);
        onePicLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.one_pic_layout);
        descLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.desc_layout);
        descLayoutCopy = (RelativeLayout) findViewById(ResourceIds.ViewIds.desc_layout);
    }

    protected void setListeners() {
        // A click anywhere on the card reaches onClick with v == this. The shield and both comment
        // views get their own branches there.
        setOnClickListener(this);
        shieldIcon.setOnClickListener(this);

        commentTextView.setOnClickListener(this);
        commentNumView.setOnClickListener(this);
    }

    /**
     * adBean must be non-null because it is dereferenced. The three layouts are made visible first
     * so that a GONE left by an earlier bind of this view is undone. When topicBean is null or its
     * topicKey is empty, only the root is hidden, and the fields keep the previous topic for
     * onClick.
     */
    public void bindData(TopicRecAdBean adBean, int position) {
        TopicBean topic = adBean.topicBean;
        if (topic != null) {
            rootLayout.setVisibility(VISIBLE);
            topLayout.setVisibility(VISIBLE);
            onePicLayout.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(topic.topicKey)) {
                this.topic = topic;
                this.position = position;
                this.pageType = StatHelper.getPageKey(topic.type);
                // The image layout must be set before the tags because it decides maxTagCount.
                setNormalImgs(topic);
                setTitleAndContent(topic);
                setHotAndComment(topic);
                setTags(topic);
            } else {
                rootLayout.setVisibility(GONE);
            }
        } else {
            rootLayout.setVisibility(GONE);
        }
    }

    /**
     * Clears any old chips and walks only the first maxTagCount entries; tagList must be non-null.
     * A tag whose name is null or "[]" is skipped but still counts toward the limit. The 8dp left
     * margin depends on the index, so if index 0 is skipped, the only chip shown, at index 1,
     * still gets the margin.
     */
    private void setTags(TopicBean topic) {
        tagsContainer.removeAllViews();
        for (int i = 0; i < topic.tagList.size() && i < maxTagCount; i++) {
            TagBean tag = topic.tagList.get(i);
            if (tag.name == null || "[]".equals(tag.name)) {
                continue;
            }
            TextView tagView = new TextView(getContext());
            tagView.setPadding(DensityUtils.dpToPx(4), DensityUtils.dpToPx(2.5f),
                    DensityUtils.dpToPx(4), DensityUtils.dpToPx(2.5f));
            tagView.setText(tag.name);
            tagView.setBackgroundResource(ResourceIds.Drawable2.news_tag_bg);
            tagView.setTextColor(0xFF81889A);
            tagView.setTextSize(11);

            LinearLayout.LayoutParams lytParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            if (i == 1) {
                lytParams.leftMargin = DensityUtils.dpToPx(8);
            }
            tagsContainer.addView(tagView, lytParams);
        }

        // The shield icon is hidden only when the logged-in user is the topic's author; a
        // logged-out viewer always sees it.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            shieldIcon.setVisibility(VISIBLE);
        } else if (TextUtils.equals(LoginManager.getInstance2().getQid(), topic.userQid)) {
            shieldIcon.setVisibility(GONE);
        } else {
            shieldIcon.setVisibility(VISIBLE);
        }
    }

    private void setHotAndComment(TopicBean topic) {
        // Both counts are turned into display strings by CountFormatter rather than shown as raw
        // numbers.
        commentNumView.setText(CountFormatter.formatCount(topic.comments));
        hotNumView.setText(CountFormatter.formatCount(topic.hot));
    }

    private void setTitleAndContent(TopicBean topic) {
        // A null or empty title hides the title view so it takes no space.
        if (!TextUtils.isEmpty(topic.title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(topic.title);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * Picks the layout from the image count. With 0 images (or a null list) the top area takes the
     * full width. With 1 or 2 images, only the first is shown as a thumbnail beside a narrowed top
     * area, with a total-count badge. With 3 or more, a row of three is shown. Each branch sets
     * the top area width, the desc top margin and maxTagCount again, so no value carries over from
     * an earlier bind.
     */
    private void setNormalImgs(TopicBean topic) {
        LayoutParams descParams = (LayoutParams) descLayout.getLayoutParams();
        if (topic.imgs == null || topic.imgs.size() <= 0) {
            maxTagCount = 2;
            onePicLayout.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);

            // The LayoutParams cast is to RelativeLayout.LayoutParams, so topLayout and descLayout
            // must sit in a RelativeLayout, or the cast throws.
            LayoutParams topParams = (LayoutParams) topLayout.getLayoutParams();
            topParams.width = screenWidth;
            topLayout.setLayoutParams(topParams);

            descParams.topMargin = DensityUtils.dpToPx(4);
            descLayout.setLayoutParams(descParams);
        } else {
            // 更多图片显示
            imgLayout.removeAllViews();
            onePicLayout.removeAllViews();
            // Both containers were cleared just above, so a rebind never stacks old thumbnails on
            // new ones.
            if (topic.imgs.size() < 3) {
                maxTagCount = 1;
                // INVISIBLE, unlike GONE, keeps the row's space in the layout while the single
                // thumbnail is shown in onePicLayout.
                imgLayout.setVisibility(View.INVISIBLE);
                onePicLayout.setVisibility(View.VISIBLE);

                String pic = topic.imgs.get(0).url;

                View view = LayoutInflater.from(getContext()).inflate(
                        ResourceIds.ArticleLayout.topic_list_morepic,
                        null);
                LayoutParams params = new LayoutParams(threeImgWidth,
                        threeImgWidth);
                WebImageView imgView = (WebImageView) view.findViewById(ResourceIds.ViewIds.iv_pic);
                imgView.setLayoutParams(params);
                TextView textView = (TextView) view.findViewById(ResourceIds.ViewIds.tv_morepic);
                // The badge shows the total image count, so 2 images give "+2" even though only
                // the first is drawn.
                textView.setText("+" + topic.imgs.size());
                onePicLayout.addView(view);
                imgView.setImageUrl2(pic, true);

                LayoutParams topParams = (LayoutParams) topLayout.getLayoutParams();
                // The top area is narrowed so the thumbnail fits beside it. For example, 1080 -
                // 318 - 45 = 717px.
                topParams.width = screenWidth - threeImgWidth
                        - DensityUtils.dpToPx(15);
                topLayout.setLayoutParams(topParams);

                descParams.topMargin = DensityUtils.dpToPx(16);
                descLayout.setLayoutParams(descParams);
            } else {
                maxTagCount = 2;
                imgLayout.setVisibility(View.VISIBLE);
                onePicLayout.setVisibility(View.GONE);

                LayoutParams topParams = (LayoutParams) topLayout.getLayoutParams();
                topParams.width = screenWidth;
                topLayout.setLayoutParams(topParams);

                descParams.topMargin = DensityUtils.dpToPx(4);
                descLayout.setLayoutParams(descParams);

                // Fills at most three slots, with indices 0 to 2. Slots 0 and 1 are always plain
                // images. Slot 2 is plain only when there are exactly 3 images; with more, the
                // third image gets the "+N" overlay, so 5 images give two plain thumbnails and a
                // third marked "+5".
                for (int i = 0; i < topic.imgs.size() && i <= 2; i++) {
                    if (i == 0 || i == 1 || (i == 2 && topic.imgs.size() == 3)) {
                        String pic = topic.imgs.get(i).url;

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(threeImgWidth,
                                threeImgWidth);
                        WebImageView imgView = new WebImageView(getContext());
                        // The 3dp margins put a 6dp gap between neighbours and none at the outer
                        // edges.
                        if (i == 0) {
                            params.rightMargin = DensityUtils.dpToPx(3);
                        } else if (i == 1) {
                            params.leftMargin = DensityUtils.dpToPx(3);
                            params.rightMargin = DensityUtils.dpToPx(3);
                        } else if (i == 2) {
                            params.leftMargin = DensityUtils.dpToPx(3);
                        }
                        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgView.setLayoutParams(params);
                        imgView.setRadius(DensityUtils.dpToPx(3));// 设置圆角
                        // The default drawable stays in place until the URL load replaces it.
                        imgView.setImageResource(ResourceIds.Drawable2.icon_img_default);
                        imgLayout.addView(imgView);

                        imgView.setImageUrl2(pic, true);
                    } else if (i == 2 && topic.imgs.size() > 3) {
                        String pic = topic.imgs.get(i).url;

                        View view = LayoutInflater.from(getContext()).inflate(
                                ResourceIds.ArticleLayout.topic_list_morepic, null);
                        LayoutParams params = new LayoutParams(threeImgWidth,
                                threeImgWidth);
                        WebImageView imgView = (WebImageView) view.findViewById(ResourceIds.ViewIds.iv_pic);
                        // The overlay view is the third slot, so its image gets the same left
                        // margin as a plain third thumbnail.
                        params.leftMargin = DensityUtils.dpToPx(3);
                        imgView.setLayoutParams(params);
                        TextView textView = (TextView) view.findViewById(ResourceIds.ViewIds.tv_morepic);
                        textView.setText("+" + topic.imgs.size());
                        imgLayout.addView(view);
                        imgView.setImageUrl2(pic, true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch needs an earlier successful bind, because topic is dereferenced without a
        // null check. On the search page the context must implement StatPageProvider, or the cast
        // throws.
        if (v == this) {
            // 帖子点击事件
            if (topic.checks == 3) {
                ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
                return;
            }
            // Stat events report the position as 1-based (position + 1). The search page logs an
            // extra "editadd" event when isOpe is 1.
            ActivityRouter.openTopicDetailWithSource(getContext(), topic.topicKey, topic.type, topic.reqid, "", "");
            if (TextUtils.equals(fromPage, "searchresultpage")) {
                StatHelper.onSearchResultEvent(fromPage, "click", "topiccontent", "",
                        "","","",true,((StatPageProvider)getContext()).getPageInfo());
                if(topic.isOpe == 1) {
                    StatHelper.onSearchResultEvent(fromPage, "click", "editadd", "", "", "", "",
                            true, ((StatPageProvider) getContext()).getPageInfo(),position+1);
                }
            } else {
                StatHelper.onCardEvent(fromPage, "click", pageType, topic.topicKey, (position + 1) + "",
                                "content", topic.reqid, "");
            }
        } else if (v.getId() == commentNumView.getId()) {
                // 帖子评论事件
            if (topic.checks == 3) {
                ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
                return;
            }
            // Opens the same detail page as a card click, with the source "comment", and logs a
            // comment click.
            ActivityRouter.openTopicDetailWithSource(getContext(), topic.topicKey, topic.type, topic.reqid, "comment", "");
                if (TextUtils.equals(fromPage, "searchresultpage")) {
                    StatHelper.onSearchResultEvent(fromPage, "click", "comment", "", "","","",true,((StatPageProvider)getContext()).getPageInfo());
                } else {
                    StatHelper.onCardEvent(fromPage, "click", pageType, topic.topicKey,
                            (position + 1) + "", "comment", topic.reqid, "");
                }
        } else if (v.getId() == commentTextView.getId()) {
                // 帖子评论事件
            if (topic.checks == 3) {
                ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
                return;
            }
            // Does the same as the comment-count branch, so tapping either comment view behaves
            // the same.
            ActivityRouter.openTopicDetailWithSource(getContext(), topic.topicKey, topic.type, topic.reqid, "comment", "");
                if (TextUtils.equals(fromPage, "searchresultpage")) {
                    StatHelper.onSearchResultEvent(fromPage, "click", "comment", "", "","","",true,((StatPageProvider)getContext()).getPageInfo());
                } else {
                    StatHelper.onCardEvent(fromPage, "click", pageType, topic.topicKey,
                            (position + 1) + "", "comment", topic.reqid, "");
                }
        } else if (v.getId() == shieldIcon.getId()) {
            // 屏蔽
            if (LoginManager.getInstance2().isLoggedIn() && TextUtils.equals(topic.userQid,
                    LoginManager.getInstance2().getQid())) {
                // The author's own card shows no shield; a tap here only hides it.
                shieldIcon.setVisibility(GONE);
            } else {
                // The icon's on-screen Y coordinate (location[1]) goes to the filter screen.
                // maxTagCount 2 (the no-image or three-image layout) opens the plain filter; 1
                // (the single-thumbnail layout) opens the typed variant with the thumbnail width.
                int location[] = new int[2];
                shieldIcon.getLocationOnScreen(location);
                if(maxTagCount == 2){
                    ActivityRouter.openArticleFilter(getContext(), location[1], topic.topicKey,
                            topic.userQid, topic.userNick, topic.tagList,fromPage);
                }else{
                    ActivityRouter.openArticleFilterWithType(getContext(), location[1], topic.topicKey,
                            topic.userQid, topic.userNick, topic.tagList,fromPage,threeImgWidth);
                }
                // This event is logged through onCardEvent even on the search page.
                StatHelper.onCardEvent(fromPage, "click", null, null, null, "shieldbutton", null, "");
            }
        }
    }
}
