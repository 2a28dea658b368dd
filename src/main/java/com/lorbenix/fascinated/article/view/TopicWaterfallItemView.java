/*
 * Renders one topic as a card in a two-column waterfall list and turns taps and long presses on it
 * into navigation and statistics events. findViews derives the column width and the picture height
 * limit once from the screen size. bindTopic then fills in the picture, the title or summary, the
 * author, the heat and the tag in that order; the picture step must come first because the text
 * step reads the picture's visibility. dispatchTouchEvent records where, when and at what scroll
 * offset each gesture began and whether it still counts as a steady press, and onLongClick reads
 * that state to decide whether to open the filter menu.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

public class TopicWaterfallItemView extends ArticleNormalItemView implements View.OnLongClickListener {
    WebImageView picView;
    TextView waterfallTitleView;
    WebImageView headerView;
    TextView nickView;
    TextView hotView;
    ImageView hotIconView;
    LinearLayout descLayout;
    int picMinHeight;
    int picMaxHeight;
    RelativeLayout waterfallRootLayout;
    RelativeLayout picLayout;
    ImageView videoPlayIcon;
    TextView tagTextView;
    RelativeLayout tagLayout;
    RelativeLayout blurLayout;
    ImageView tagIconView;
    long lastDownTime;
    int screenHeight;
    /**
     * This is the source image size that setImageUi copies from the topic. If either side is 0,
     * setImageUi falls back to a square frame.
     */
    long imgWidth = 0;
    long imgHeight = 0;
    int picHeight = 0;
    int downX;
    int downY;
    protected int touchSlop;
    /**
     * ACTION_DOWN sets this to true, and every move recomputes it. onLongClick opens the menu only
     * while it is true.
     */
    protected boolean tapValid = true;
    /**
     * Set by the first long press of a gesture, so the menu opens at most once until the next down
     * or up event clears it.
     */
    protected boolean longPressTriggered = false;
    /**
     * Scroll offset of the enclosing ScrollableLayout at touch down. onLongClick compares it with
     * the current offset to tell a still press from a drag.
     */
    int downScrollY = 0;
    protected String refModule;
    protected String refPosition;
    protected ScrollableLayout scrollableLayout;


    public TopicWaterfallItemView(Context context, String pageType, String fromPage, String blockName) {
        super(context, pageType, fromPage, blockName);
    }

    /**
     * Passing a ScrollableLayout makes long presses open the menu only if that layout has not
     * scrolled since touch down. A null layout removes that check.
     */
    public TopicWaterfallItemView(Context context, String pageType, String fromPage, String blockName,ScrollableLayout scrollableLayout) {
        super(context, pageType, fromPage, blockName);
        this.scrollableLayout = scrollableLayout;
    }

    /**
     * refModule and refPosition are used only by the tab click statistics in onClick.
     */
    public TopicWaterfallItemView(Context context,String pageType, String fromPage, String blockName,String refModule,String refPosition,ScrollableLayout scrollableLayout) {
        super(context, pageType, fromPage, blockName);
        this.refModule = refModule;
        this.refPosition = refPosition;
        this.scrollableLayout = scrollableLayout;
    }

    @Override
    protected void inflateLayout() {
        // Inflates into this view itself, so findViews can look up the children directly.
        inflate(getContext(), ResourceIds.LayoutRes.article_waterfall_item, this);
    }

    @Override
    protected void findViews() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        screenHeight = DensityUtils.getDisplayMetrics().heightPixels;
        // Each column is half of the screen width minus 22dp. With a 1080px screen and 22dp as
        // 66px, this gives (1080 - 66) / 2 = 507. The height limits scale from that width with
        // integer division: 507 * 216 / 162 = 676 for the maximum and 507 * 109 / 162 = 341 for
        // the minimum.
        fullImgWidth = (screenWidth - DensityUtils.dp2px(22.0F)) / 2;
        picMinHeight = (fullImgWidth * 109) / 162;
        picMaxHeight = (fullImgWidth * 216) / 162;

        picView = (WebImageView) findViewById(ResourceIds.IdRes.iv_pic);
        waterfallTitleView = (TextView) findViewById(ResourceIds.IdRes.tv_title);
        headerView = (WebImageView) findViewById(ResourceIds.IdRes.iv_header);
        nickView = (TextView) findViewById(ResourceIds.IdRes.tv_nick);
        hotView = (TextView) findViewById(ResourceIds.IdRes.tv_hot);
        hotIconView = (ImageView) findViewById(ResourceIds.IdRes.iv_hot);
        descLayout = (LinearLayout) findViewById(ResourceIds.IdRes.layout_desc);
        waterfallRootLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.layout_root);
        picLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.layout_pic);
        videoPlayIcon = (ImageView) findViewById(ResourceIds.IdRes.video_play);
        tagTextView = (TextView) findViewById(ResourceIds.IdRes.tv_tag);
        tagLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.layout_tag);
        blurLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.layout_blurring);
        tagIconView = (ImageView) findViewById(ResourceIds.IdRes.iv_tag);
    }

    @Override
    protected void bindListeners() {
        // The view is its own click listener. onClick tells card clicks from other clicks by
        // comparing v with this.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int currX;
        int currY;
        switch (ev.getAction()) {
            // A new gesture starts as a valid press with no long press handled yet. The scroll
            // offset is saved only when a ScrollableLayout was supplied.
            case MotionEvent.ACTION_DOWN:
                tapValid = true;
                longPressTriggered = false;
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                lastDownTime = ev.getDownTime();
                if(scrollableLayout != null){
                    downScrollY = scrollableLayout.getCurrentY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currX = (int) ev.getX();
                currY = (int) ev.getY();
                int xx = Math.abs(currX - downX);
                int yy = Math.abs(currY - downY);

                long eventTime = ev.getEventTime();
                long downTime = lastDownTime;
                long disTime = Math.abs(eventTime - downTime);
                // The press becomes invalid if the finger has moved past the touch slop on either
                // axis, or if the move comes within 150 ms of the down event. A later move back
                // inside the slop after 150 ms makes it valid again. Example with a slop of 24: a
                // 10px move at 300 ms keeps it valid, while a 30px move at any time clears it.
                if (xx > touchSlop || yy > touchSlop || disTime <= 150) {
                    tapValid = false;
                } else {
                    tapValid = true;
                }
                break;
            // Releasing re-arms the long press for the next gesture.
            case MotionEvent.ACTION_UP:
                longPressTriggered = false;
                break;

            default:
                break;
        }
        // This method only records state; the event still goes through normal dispatch, so click
        // and long-click detection run as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void bindTopic(TopicBean topic, int position) {
        // A null topic or an empty key hides the whole card and returns early. In that case topic
        // and position keep the values from the previous binding.
        if (topic == null || TextUtils.isEmpty(topic.topicKey)) {
            if (waterfallRootLayout != null) {
                waterfallRootLayout.setVisibility(GONE);
            }
            return;
        }
        if (waterfallRootLayout != null) {
            waterfallRootLayout.setVisibility(VISIBLE);
        }
        this.topic = topic;
        this.position = position;
        // setImageUi must run before setTitleAndDesc. It sets picView's visibility, which decides
        // whether the summary is shown, and it sets typeName, which onClick reports.
        setImageUi(topic);
        setTitleAndDesc(topic);
        setUserUi(topic);
        setHotUi(topic);
        setTopicTag(topic);
    }


    private void setTopicTag(TopicBean topic) {
        // Only the first tag is considered, and the tag badge shows only when that tag's type is
        // 1.
        if(topic.tagList == null || topic.tagList.size() <=0 ){
            tagLayout.setVisibility(GONE);
        }else{
            if(topic.tagList.get(0).type == 1){
                tagLayout.setVisibility(VISIBLE);
                tagTextView.setText(topic.tagList.get(0).name);
            }else{
                tagLayout.setVisibility(GONE);
            }
        }
    }

    public void setUserUi(TopicBean topic) {
        headerView.setCircleImageByUrl(topic.userHead);
        if (!TextUtils.isEmpty(topic.userNick)) {
            // A nickname longer than 7 characters keeps its first 7 and gets an ellipsis, so
            // "abcdefghij" shows as "abcdefg...". An empty or null nickname shows a fixed
            // anonymous label.
            if (topic.userNick.length() > 7) {
                nickView.setText(topic.userNick.substring(0, 7) + "...");
            } else {
                nickView.setText(topic.userNick);
            }
        } else {
            nickView.setText("匿名用户");
        }
    }

    public void setHotUi(TopicBean topic) {
        // Each config value is a range written as "low~high", with both bounds parsed as integers.
        // The heat is checked against def, pop and hot in that order, and the first inclusive
        // range that contains it wins. Only the hot range gives the red icon. A match in def or
        // pop, no match, a value without "~" or an incomplete config all give the plain icon.
        // Example: with def "0~99", pop "100~999" and hot "1000~99999", a heat of 5000 gives the
        // red icon.
        CloudConfigBean.TopicHotStyleConfig hotStyleConfig = CloudConfigManager.getInstance().getTopicHotStyleConfig();
        if (hotStyleConfig != null && !TextUtils.isEmpty(hotStyleConfig.def) && !TextUtils.isEmpty(hotStyleConfig.pop) && !TextUtils.isEmpty(hotStyleConfig.hot)) {
            String[] def = hotStyleConfig.def.split("~");
            String[] pop = hotStyleConfig.pop.split("~");
            String[] hot = hotStyleConfig.hot.split("~");
            if (def.length > 1 && topic.hot >= Integer.valueOf(def[0]) && topic.hot <= Integer.valueOf(def[1])) {
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);

            } else if (pop.length > 1 && topic.hot >= Integer.valueOf(pop[0]) && topic.hot <= Integer.valueOf(pop[1])) {
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);

            } else if (hot.length > 1 && topic.hot >= Integer.valueOf(hot[0]) && topic.hot <= Integer.valueOf(hot[1])) {
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_red);
            } else {
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);
            }
        } else {
            hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);
        }
        // The count text is set whichever icon was chosen.
        hotView.setText(CountFormatter.formatCount(topic.hot));
    }


    private void setTitleAndDesc(TopicBean topic) {
        // The prefix is empty for type 1 and for any type not listed here. Type 2 gets a Q&A
        // marker. Type 3 gets a single-choice vote marker when optionCnt is 1 and a multi-choice
        // marker otherwise, and no prefix when the vote data is missing.
        String tag = "";
        if (topic.type == 1) {
            tag = "";
        } else if (topic.type == 2) {
            tag = "【问答】";
        } else if (topic.type == 3) {
            if (topic.vote != null) {
                if (topic.vote.optionCnt == 1) {
                    tag = "【投票-单选】";
                } else {
                    tag = "【投票-多选】";
                }
            }
        }
        // A new summary view is built on every bind. removeAllViews clears the children from an
        // earlier binding, so a recycled card never stacks summaries or vote options.
        TextView tvDesc = new TextView(getContext());
        tvDesc.setTextSize(13);
        tvDesc.setTextColor(0xff999999);
        tvDesc.setEllipsize(TextUtils.TruncateAt.END);
        tvDesc.setLineSpacing(DensityUtils.dp2px(2.0F), 1.2f);
        tvDesc.setText(topic.summary);
        descLayout.removeAllViews();
        switch (topic.type) {
            // For types 1 and 6, a title with a picture shows only the title. A title without a
            // picture adds the summary under the title. With no title, only the summary shows,
            // whether or not there is a picture.
            case 1:
                waterfallTitleView.setMaxLines(2);
                tvDesc.setMaxLines(4);
                if (!TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.VISIBLE) {
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    descLayout.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.GONE) {
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    descLayout.addView(tvDesc);
                    descLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.GONE) {
                    waterfallTitleView.setVisibility(View.GONE);
                    descLayout.addView(tvDesc);
                    descLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.VISIBLE) {
                    waterfallTitleView.setVisibility(View.GONE);
                    descLayout.addView(tvDesc);
                    descLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                // Type 2 allows a 3-line title and handles only a non-empty title. It shows the
                // summary only when there is no picture.
                waterfallTitleView.setMaxLines(3);
                tvDesc.setMaxLines(4);
                if (!TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.VISIBLE) {
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    descLayout.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.GONE) {
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    descLayout.addView(tvDesc);
                    descLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                waterfallTitleView.setMaxLines(3);
                tvDesc.setMaxLines(4);
                // A picture vote, or a vote with no data, shows just the title; a text vote lists
                // its options under the title.
                if (topic.vote == null || topic.vote.type == 2) {    //图片投票
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    descLayout.setVisibility(View.GONE);
                } else {                       //文字投票
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    if (topic.vote.listShow != null) {
                        // Options are numbered from their index plus one, so a null entry is
                        // skipped but its number is not reused. An option over 8 characters keeps
                        // its first 7 plus an ellipsis, so "ABCDEFGHIJ" at index 0 becomes
                        // "1.ABCDEFG...". An option of exactly 8 characters is shown whole.
                        for (int i = 0; i < topic.vote.listShow.size(); i++) {
                            TextView textView = new TextView(getContext());
                            textView.setTextSize(13);
                            textView.setTextColor(0xff999999);
                            textView.setMaxLines(1);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            if (topic.vote.listShow.get(i) != null) {
                                if (topic.vote.listShow.get(i).length() > 8) {
                                    textView.setText((i + 1) + "." + topic.vote.listShow.get(i).substring(0, 7) + "...");
                                } else {
                                    textView.setText((i + 1) + "." + topic.vote.listShow.get(i));
                                }
                                descLayout.addView(textView);
                            }
                        }
                        descLayout.setVisibility(View.VISIBLE);
                    } else {
                        descLayout.setVisibility(View.GONE);
                    }
                }
                break;
            // Types 4 and 8 show only the title, with the description hidden.
            case 4:
                waterfallTitleView.setMaxLines(2);
                waterfallTitleView.setText(tag + topic.title);
                waterfallTitleView.setVisibility(View.VISIBLE);
                descLayout.setVisibility(View.GONE);
                break;
            case 6:
                waterfallTitleView.setMaxLines(2);
                tvDesc.setMaxLines(4);
                if (!TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.VISIBLE) {
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    descLayout.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.GONE) {
                    waterfallTitleView.setText(tag + topic.title);
                    waterfallTitleView.setVisibility(View.VISIBLE);
                    descLayout.addView(tvDesc);
                    descLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.GONE) {
                    waterfallTitleView.setVisibility(View.GONE);
                    descLayout.addView(tvDesc);
                    descLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(topic.title) && picView.getVisibility() == View.VISIBLE) {
                    waterfallTitleView.setVisibility(View.GONE);
                    descLayout.addView(tvDesc);
                    descLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                waterfallTitleView.setMaxLines(2);
                tvDesc.setMaxLines(4);
                waterfallTitleView.setText(tag + topic.title);
                waterfallTitleView.setVisibility(View.VISIBLE);
                descLayout.setVisibility(View.GONE);
                break;
            // Any other type leaves the title and description visibility unchanged. Only the
            // description children have been cleared above.
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only clicks on the card itself are handled here; any other view goes to the parent's
        // handler.
        if (v == this) {
            if (topic.checks == 3) {   //审核未通过的帖子不能点击进入
                ToastUtils.showShort(getContext(), "该帖子尚未审核通过！");
            } else {
                // On the topic detail page, the related-recommendation variants are used for both
                // routing and statistics. Other pages use the source variant and the tab event,
                // which also carries refModule and refPosition. Positions are reported from 1, so
                // position 0 is sent as "1".
                if (TextUtils.equals(pageType, "topicdetail")) {
                    ActivityRouter.openTopicDetailWithRefer(getContext(), topic.topicKey, topic.type, topic.reqid, "", blockName, "relaterecom");
                } else {
                    ActivityRouter.openTopicDetailWithSource(getContext(), topic.topicKey, topic.type, topic.reqid, "", blockName);
                }
                if (TextUtils.equals(pageType, "topicdetail")) {
                    StatHelper.onCardEvent(pageType, "click", typeName, topic.topicKey, "" + (position + 1), "relateretopic", topic.reqid, fromPage);
                } else {
                    StatHelper.onTopicTabEvent(pageType, "click", typeName, topic.topicKey, "" + (position + 1), "content", topic.reqid, fromPage, refModule, refPosition);
                }
            }
        } else {
            super.onClick(v);
        }
    }


    public void setImageUi(TopicBean topic) {
        // typeName is recomputed from the type on every bind, and onClick's statistics use it
        // later.
        typeName = StatHelper.getPageKey(topic.type);
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        String wurl = "";
        // Picks one image URL and its size for each type. Type 3 uses the first picture of a
        // picture vote. Type 4 uses the video's cover GIF, or its static cover if there is no GIF.
        // Type 8 uses the waterfall image, or the background image if there is none, and only when
        // a background image exists. Other types use the first topic image.
        switch (topic.type) {
            case 3:
                if (topic.vote != null && topic.vote.type == 2) {       //图片投票
                    if (topic.vote.getImageList() != null && topic.vote.getImageList().size() > 0) {
                        wurl = ((ImageBean) topic.vote.getImageList().get(0)).url;
                        imgHeight = ((ImageBean) topic.vote.getImageList().get(0)).height;
                        imgWidth = ((ImageBean) topic.vote.getImageList().get(0)).width;
                    }
                }
                break;
            case 4:
                if (topic.videoBean != null) {
                    if (!TextUtils.isEmpty(topic.videoBean.getCoverGif())) {
                        imgHeight = topic.videoBean.getCoverGifHeight();
                        imgWidth = topic.videoBean.getCoverGifWidth();
                        wurl = topic.videoBean.getCoverGif();    //获取视频封面gif
                    } else {
                        imgHeight = topic.videoBean.getHeight();
                        imgWidth = topic.videoBean.getWidth();
                        wurl = topic.videoBean.getCover();
                    }
                }
                break;
            default:
                if (topic.type == 8) {
                    if (topic.gameToolBean != null && topic.gameToolBean.bgimg != null) {
                        if (topic.gameToolBean.bgWfimg != null && !TextUtils.isEmpty(topic.gameToolBean.bgWfimg.url)) {
                            imgHeight = topic.gameToolBean.bgWfimg.height;
                            imgWidth = topic.gameToolBean.bgWfimg.width;
                            wurl = topic.gameToolBean.bgWfimg.url;
                        } else {
                            imgHeight = topic.gameToolBean.bgimg.height;
                            imgWidth = topic.gameToolBean.bgimg.width;
                            wurl = topic.gameToolBean.bgimg.url;
                        }
                    }
                } else if (topic.imgs != null && topic.imgs.size() > 0) {
                    imgHeight = topic.imgs.get(0).height;
                    imgWidth = topic.imgs.get(0).width;
                    wurl = topic.imgs.get(0).url;
                }
                break;
        }
        // With no URL this is a text-only card: the picture, play icon and picture frame are
        // hidden and the text background is used. setTitleAndDesc then treats the picture as gone.
        if (TextUtils.isEmpty(wurl)) {
            waterfallRootLayout.setBackgroundResource(ResourceIds.DrawableRes.waterfall_item_txt_bg);
            picView.setImageUrl2(wurl, true);
            picView.setVisibility(GONE);
            videoPlayIcon.setVisibility(View.GONE);
            picLayout.setVisibility(GONE);
        } else {
            // Landscape and square images get a square frame of fullImgWidth, cropped to the
            // center. Portrait images keep their aspect ratio up to picMaxHeight. With 507 and
            // 676, a 600x700 image gives 507 * 700 / 600 = 591 and is stretched to fit exactly. A
            // 600x900 image gives 760, which is capped at 676 and center-cropped.
            if (imgWidth != 0 && imgHeight != 0) {
                if (imgWidth > imgHeight) {
                    picHeight = fullImgWidth;
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                } else if (imgWidth == imgHeight) {
                    picHeight = fullImgWidth;
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                } else if (imgWidth < imgHeight) {
                    long h = (fullImgWidth * imgHeight) / imgWidth;
                    if (h > (picMaxHeight)) {
                        picHeight = picMaxHeight;
                        scaleType = ImageView.ScaleType.CENTER_CROP;
                    } else {
                        // Here h is at most picMaxHeight, so converting the long to an int through
                        // its string form cannot overflow.
                        picHeight = Integer.parseInt(String.valueOf(h));
                        scaleType = ImageView.ScaleType.FIT_XY;
                    }
                }
            } else {
                picHeight = fullImgWidth;
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }
            // The cast needs picView's parent in the inflated layout to be a RelativeLayout. The
            // width is set to the column width on every bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
            layoutParams.width = fullImgWidth;
            layoutParams.height = picHeight;
            picView.setLayoutParams(layoutParams);
            picView.setScaleType(scaleType);
            picView.setImageUrl2(wurl, true);
            picView.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.VISIBLE);
            waterfallRootLayout.setBackgroundResource(ResourceIds.DrawableRes.waterfall_item_pic_bg);
            // The play icon marks video topics, which are type 4, only.
            if (topic.type == 4) {
                videoPlayIcon.setVisibility(View.VISIBLE);
            } else {
                videoPlayIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!LoginManager.getInstance2().isLoggedIn() || !TextUtils.equals(topic.userQid, LoginManager.getInstance2().getQid())) {//未登录或非自己的帖子可以弹出长按菜单
            // Together these two flags allow one menu per gesture, and only while the finger has
            // stayed within the touch slop.
            if (tapValid && !longPressTriggered) {
                longPressTriggered = true;
                if(scrollableLayout != null){  //设置了该属性的话，只有未上下拖动时才弹出
                    if(scrollableLayout.getCurrentY() == downScrollY){  //上下没有拖动，才弹出长按菜单
                        // The menu is anchored at the card's center in screen coordinates. It is
                        // skipped when that center lies within 80dp of the screen bottom. Example:
                        // a screen height of 1920 with 80dp as 240px gives a limit of 1680, so a
                        // card centered at y 1700 opens nothing.
                        int[] position = new int[2];
                        getLocationOnScreen(position);
                        int y = getHeight() / 2 + position[1];
                        int x = getWidth() / 2 + position[0];
                        if (y < screenHeight -  DensityUtils.dp2px(80.0F)) {
                            ActivityRouter.openArticleFilterWithPoint(getContext(), x, y, topic.topicKey, topic.userQid, topic.userNick, topic.tagList, "waterfall");
                            StatHelper.onCardEvent(pageType, "longpress", "picturetheme", null, null, null, null, fromPage);
                        }
                    }
                }else{
                    int[] position = new int[2];
                    getLocationOnScreen(position);
                    int y = getHeight() / 2 + position[1];
                    int x = getWidth() / 2 + position[0];
                    if (y < screenHeight -  DensityUtils.dp2px(80.0F)) {
                        ActivityRouter.openArticleFilterWithPoint(getContext(), x, y, topic.topicKey, topic.userQid, topic.userNick, topic.tagList, "waterfall");
                        StatHelper.onCardEvent(pageType, "longpress", "picturetheme", null, null, null, null, fromPage);
                    }
                }
            }
            // Returning true consumes the press so no click follows on release.
            return true;
        }
        // The author's own card also consumes the long press, without opening any menu.
        return true;
    }
}
