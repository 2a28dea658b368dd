/*
 * Shows one full-image card in a waterfall list. bindData fills the picture, author and hot-count
 * views from an ImageFullBean, and it sizes the picture box by the image's aspect ratio.
 * dispatchTouchEvent records where and when each touch went down and the scroll offset of the
 * scrollable layout at that moment. It also keeps re-marking whether the touch still counts as a
 * steady press. onLongClick uses that state to decide whether to open the filter screen at the
 * card's centre, and a plain tap opens the image browser and logs a stat event chosen by pageType.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;

public class ImageFullItemView extends TopicWaterfallItemView {

    private String sourceType = "hots";
    /**
     * Stays null unless the five-argument constructor or setPageInfo sets it; onClick passes it
     * into the ImageDetailBean.
     */
    private String sourceTag;

    private ImageFullBean imageBean;
    private ImageView qualityIcon;
    /**
     * Scroll offset captured on ACTION_DOWN; onLongClick compares it with the current offset so a
     * press fires only if the list has not moved since the finger went down.
     */
    int savedScrollY = 0;

    public ImageFullItemView(Context context, String sourceType, String fromPage) {
        super(context, null, fromPage, null);
        this.sourceType = sourceType;
    }

    public ImageFullItemView(Context context, String sourceType, String fromPage, ScrollableLayout sl) {
        super(context, null, fromPage, null);
        this.sourceType = sourceType;
        scrollableLayout = sl;
    }

    public ImageFullItemView(Context context, String type, String tag, String fromPage, ScrollableLayout sl) {
        super(context, null, fromPage, null);
        this.sourceType = type;
        sourceTag = tag;
        scrollableLayout = sl;
    }

    /**
     * Re-points an existing card at another page by overwriting the page, source and scroll-layout
     * fields in one call, including those declared in the superclass.
     */
    public void setPageInfo(String fromPage, String pageType, String sourceType, String sourceTag,
                            ScrollableLayout scrollableLayout) {
        this.fromPage = fromPage;
        this.pageType = pageType;
        this.sourceType = sourceType;
        this.sourceTag = sourceTag;
        this.scrollableLayout = scrollableLayout;
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), ResourceIds.LayoutRes.article_imagefull_item, this);

    }

    /**
     * Runs before any child sees the event, so the press state is recorded even when a child
     * consumes the touch; every event is still passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tapValid = true;
                longPressTriggered = false;
                downX = (int) event.getX();
                downY = (int) event.getY();
                lastDownTime = event.getDownTime();

                if (scrollableLayout != null) {
                    savedScrollY = scrollableLayout.getCurrentY();
                }

                break;
            case MotionEvent.ACTION_UP:
                // Clearing the flag here lets the next press trigger again; tapValid is left for
                // the next ACTION_DOWN to reset.
                longPressTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getX();
                int currentY = (int) event.getY();
                int offsetX = Math.abs(currentX - downX);
                int offsetY = Math.abs(currentY - downY);

                long timeOffset = Math.abs(event.getEventTime() - lastDownTime);

                // Each move recomputes the flag, so it can turn false and later true again. For
                // example, with touchSlop 8, a 3 px drift at 200 ms is valid, while a 3 px drift
                // at 100 ms or a 20 px drift at any time is not.
                if (offsetX <= touchSlop && offsetY <= touchSlop && timeOffset > 150) {
                    tapValid = true;
                } else {
                    tapValid = false;
                }

                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void bindListeners() {
        // Both listeners are this view, so a tap and a long press on the card reach the overrides
        // below.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The quality badge is looked up here because the superclass findViews does not set it.
        qualityIcon = (ImageView) findViewById(ResourceIds.IdRes.image_quality);
    }

    /**
     * A null bean only hides waterfallRootLayout. imageBean, position and the other views keep what they
     * had before.
     */
    public void bindData(ImageFullBean bean, int position) {

        if (null != bean) {
            imageBean = bean;
            this.position = position;
            // Re-showing the root is needed because an earlier null bind may have hidden it.
            waterfallRootLayout.setVisibility(VISIBLE);

            // 图像
            setImageUi(imageBean);
            // Image cards never show the title or description, so both are hidden on each bind.
            waterfallTitleView.setVisibility(View.GONE);
            descLayout.setVisibility(View.GONE);
            // 作者
            setUserUi(imageBean);

            // Hots数据
            setHotUi(imageBean);

        } else {
            if (waterfallRootLayout != null) {
                waterfallRootLayout.setVisibility(GONE);
            }

        }
    }

    /**
     * bean.user is dereferenced directly and must be non-null.
     */
    public void setUserUi(ImageFullBean bean) {
        headerView.setCircleImageByUrl(bean.user.avator);
        // Names over seven characters are cut and given an ellipsis, so "abcdefghij" becomes
        // "abcdefg..."; a null or empty name shows the anonymous label.
        if (!TextUtils.isEmpty(bean.user.nick_name)) {
            if (bean.user.nick_name.length() > 7) {
                nickView.setText(bean.user.nick_name.substring(0, 7) + "...");
            } else {
                nickView.setText(bean.user.nick_name);
            }
        } else {
            nickView.setText("匿名用户");
        }

    }

    public void setHotUi(ImageFullBean bean) {
        CloudConfigBean.TopicHotStyleConfig topicHotStyleConfig = CloudConfigManager.getInstance()
                .getTopicHotStyleConfig();
        // All three config strings must be non-empty, or the plain icon is used.
        if (topicHotStyleConfig != null && !TextUtils.isEmpty(topicHotStyleConfig.def)
                && !TextUtils.isEmpty(topicHotStyleConfig.pop)
                && !TextUtils.isEmpty(topicHotStyleConfig.hot)) {
            // Each string is a "low~high" range, and "0~100" splits to ["0","100"]. A string with
            // no "~" splits to one element, so its branch is skipped. A non-numeric bound makes
            // Integer.valueOf throw NumberFormatException.
            String[] defHot = topicHotStyleConfig.def.split("~");
            String[] popHot = topicHotStyleConfig.pop.split("~");
            String[] redHot = topicHotStyleConfig.hot.split("~");
            // The ranges are tried in the order def, pop, hot, and only the hot range gives the
            // red icon. With def "0~99", pop "100~999" and hot "1000~99999", hots 5000 is red and
            // hots 500 is plain.
            if (defHot.length > 1 && bean.hots >= Integer.valueOf(defHot[0]) && bean.hots <= Integer.valueOf(
                    defHot[1])) {
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);
            } else if (popHot.length > 1 && bean.hots >= Integer.valueOf(popHot[0]) && bean.hots <= Integer.valueOf(
                    popHot[1])) {
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);
            } else if (redHot.length > 1 && bean.hots >= Integer.valueOf(redHot[0]) && bean.hots <= Integer
                    .valueOf(redHot[1])) {// 红色
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_red);
            } else {// 默认
                hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);
            }
        } else {// 默认
            hotIconView.setImageResource(ResourceIds.DrawableRes.hot_null);
        }

        // The count text is set whatever icon was chosen.
        hotView.setText(CountFormatter.formatCount(bean.hots));
    }

    public void setImageUi(ImageFullBean bean) {
        String url = bean.url;

        ImageView.ScaleType st = ImageView.ScaleType.CENTER_CROP;

        // The box width is always fullImgWidth, and only its height and scale type depend on the
        // image size.
        imgWidth = bean.width;
        imgHeight = bean.height;

        // A zero width or height means the size is unknown, so the box falls back to a square.
        if (imgWidth == 0 || imgHeight == 0) {
            picHeight = fullImgWidth;// 正方形
            st = ImageView.ScaleType.CENTER_CROP;
        } else {
            if (imgWidth > imgHeight) {// 宽图
                picHeight = fullImgWidth;// 正方形
                st = ImageView.ScaleType.CENTER_CROP;
            } else if (imgWidth == imgHeight) {// 方图
                picHeight = fullImgWidth;// 正方形
                st = ImageView.ScaleType.CENTER_CROP;
            } else if (imgWidth < imgHeight) {// 长图
                // Keeps the image's ratio at the full width. With fullImgWidth 500 and a 600x1200
                // image, height is 1000; if picMaxHeight were 800, the box is clamped to 800 and
                // cropped. Otherwise FIT_XY fills a box that already has the image's ratio.
                long height = fullImgWidth * imgHeight / imgWidth;
                if (height > picMaxHeight) {
                    picHeight = picMaxHeight;
                    st = ImageView.ScaleType.CENTER_CROP;
                } else {
                    // Turns the long into an int by way of its decimal string.
                    picHeight = Integer.parseInt(String.valueOf(height));
                    st = ImageView.ScaleType.FIT_XY;
                }
            }

        }

        // The cast requires picView's parent to be a RelativeLayout, or a ClassCastException is
        // thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        layoutParams.width = fullImgWidth;
        layoutParams.height = picHeight;
        picView.setLayoutParams(layoutParams);
        picView.setScaleType(st);
        picView.setImageByUrl(url, true);
        picView.setVisibility(VISIBLE);
        picLayout.setVisibility(VISIBLE);
        waterfallRootLayout.setBackgroundResource(ResourceIds.DrawableRes.waterfall_item_pic_bg);
        videoPlayIcon.setVisibility(View.GONE);
        // 质量标签
        if (!TextUtils.isEmpty(bean.hd)) {
            qualityIcon.setVisibility(VISIBLE);
            switch (bean.hd) {
                case "2K":
                    qualityIcon.setImageResource(ResourceIds.DrawableRes.article_imagefull_2k);
                    break;
                case "4K":
                    qualityIcon.setImageResource(ResourceIds.DrawableRes.article_imagefull_4k);
                    break;
                case "720P":
                    qualityIcon.setImageResource(ResourceIds.DrawableRes.article_imagefull_720);
                    break;
                case "1080P":
                    qualityIcon.setImageResource(ResourceIds.DrawableRes.article_imagefull_1080);
                    break;
                case "SD":
                    qualityIcon.setVisibility(View.GONE);
                    break;
                default:
                    qualityIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            qualityIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the card itself opens the browser, and clicks on child views go to the
        // superclass handler.
        if (v == this) {
            ImageDetailBean detailBean = new ImageDetailBean(sourceType, sourceTag, imageBean);

            ImageBrowerActivity.startImgThemeDetail(getContext(), detailBean, picView);

            // The search results page logs with a "piccontent" extra, atlas detail logs an atlas
            // reference event, and every other page logs the plain picture event.
            if (TextUtils.equals(pageType, "picsearchresultpage")) {
                StatHelper.onPictureEvent(pageType, "click",
                        "picturetheme", imageBean.id, position + "",
                        "piccontent", null, fromPage, null, null);
            } else if (TextUtils.equals(pageType, "atlasdetail")) {
                StatHelper.onAtlasRefEvent(pageType, "click", "picture",
                        fromPage);
            } else {
                StatHelper.onPictureEvent(pageType, "click",
                        "picturetheme", imageBean.id, position + "", null, null, fromPage, null,
                        null);
            }

        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // 排除自己的图片及 prpr/历史列表
        if ((!LoginManager.getInstance2().isLoggedIn() || imageBean.user == null || !LoginManager.getInstance2()
                .getQid().equals(imageBean.user.qid)) && !TextUtils.equals(sourceType, "prpr")
                && !TextUtils.equals(sourceType, "history")) {
            // Fires at most once per press, because only ACTION_UP clears longPressTriggered.
            if (tapValid && !longPressTriggered) {
                longPressTriggered = true;
                if (scrollableLayout != null) {
                    // If the list scrolled after the finger went down, the press is ignored.
                    if (scrollableLayout.getCurrentY() == savedScrollY) {// 防止向上快速滑动松手抬起后长按
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        // Finds the card's centre in screen coordinates. With location (0, 400)
                        // and height 300, mid_y is 550.
                        int mid_y = location[1] + getHeight() / 2;
                        int mid_x = location[0] + getWidth() / 2;
                        // The filter screen opens only when the centre is above the bottom 80 dp
                        // of the screen. With screenHeight 1920 and 80 dp at 240 px, mid_y must be
                        // below 1680.
                        if (mid_y < (screenHeight - DensityUtils.dpToPx(80f))) {
                            ActivityRouter.openArticleFilterWithPoint(getContext(), mid_x, mid_y, imageBean.id,
                                    imageBean.user.qid, imageBean.user.nick_name, null, "imagefull");

                            StatHelper.onPictureEvent(pageType, "longpress",
                                    "picturetheme", imageBean.id, position + "", null, null,
                                    fromPage, null, null);
                        }

                    }
                } else {
                    // Same as the branch above, but with no scroll layout there is no scroll
                    // check.
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    int mid_y = location[1] + getHeight() / 2;
                    int mid_x = location[0] + getWidth() / 2;
                    if (mid_y < (screenHeight - DensityUtils.dpToPx(80f))) {
                        ActivityRouter.openArticleFilterWithPoint(getContext(), mid_x, mid_y, imageBean.id,
                                imageBean.user.qid, imageBean.user.nick_name, null, "imagefull");
                        StatHelper.onPictureEvent(pageType, "longpress",
                                "picturetheme", imageBean.id, position + "", null, null,
                                fromPage, null, null);
                    }
                }

            }
        }

        // Returning true in every case marks the long press as handled, so Android does not also
        // deliver a click when the finger lifts.
        return true;
    }
}
