/*
 * Shows a swipeable pager of theme images with a detail panel, starting from a parcelled
 * ImageDetailBean or a deep-link target id. A shared-element enter transition plays on the
 * placeholder tempImage; once it starts, the detail request loads the previous feed, the requested
 * image and the next feed, and replaces the list. Swiping to the second or second-to-last page
 * fetches five more items in that direction, using the max_value/min_value cursors and the
 * prev/next flags. TransitionHelper.currentPosition is static shared state that several methods
 * set, shift and read, and refreshAdapter(true) moves the pager to it. Event-bus handlers and
 * login changes keep the shown data current.
 */
package com.lorbenix.image.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.HttpResponse;
import com.http.callback.BeanResponseHandler;
import com.http.callback.ResponseHandler;
import com.bratenix.ImageLoadCallback;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.common.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.image.view.FirstImageSlideTipLayout;
import com.lorbenix.image.view.ThemeImageDetailLayout;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbetia.browerimg.TransitionHelper;
import com.lorbetia.browerimg.view.ScreenImageLayout;
import com.lorbetia.camera.ImagePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeImageDetailActivity extends ImageBrowerActivity implements View.OnClickListener, LoginManager.LoginStateListener {

    /**
     * Previous page id, captured in onCreate and added to every stat event through statsListener.
     */
    private String refer;
    private ImageDetailBean imageDetail;
    /**
     * Built lazily by the first loadDetailData call and reused after that.
     */
    private PagedLoader dataLoader;
    /**
     * Set once a real result or an error has arrived, so a late onData delivery no longer replaces
     * the list.
     */
    private boolean dataLoaded = false;

    public TopBar topBar;
    public ThemeImageDetailLayout detailLayout;
    public FirstImageSlideTipLayout slideTipLayout;

    /**
     * Placeholder image that carries the shared-element transition before the pager has pages; it
     * is removed once the current page's own image loads.
     */
    public ScreenImageLayout tempImage;
    /**
     * One flag for both directions, so only one adjacent-feed request is in flight at a time; it
     * is cleared on success and on error.
     */
    private boolean requestingMore = false;
    /**
     * True after the server reports next == 0; checkNoMore clears it after showing the toast once.
     */
    private boolean showNoMoreTip = false;
    private PopupWindow reportPopup;
    /**
     * Reads imageDetail.feedtype on each call, so events carry the current feed type; readIntent
     * guarantees imageDetail is non-null.
     */
    private StatHelper.ParamsModifier statsListener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            params.put("feedtype", imageDetail.feedtype);
            params.put("refer", refer);
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statsListener;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public boolean onLoginStateChanged(boolean success, UserLoginInfo user, Bundle args) {
        // Only a successful login reloads the detail data, so per-user fields are fetched again.
        if (success) {
            loadDetailData();
        }
        return true;
    }

    /**
     * Copies the follow state to every loaded image by the same qid. The adapter is not refreshed
     * here, so the panel shows the change on its next updateIndicator.
     */
    @Subscribe
    public void refreshRelationState(QHUserInfo qhUserInfo) {
        if (imageDetail != null) {
            for (ImageFullBean bean : imageDetail.imageList) {
                if (bean.user != null && TextUtils.equals(bean.user.qid, qhUserInfo.qid)) {
                    bean.user.isCare = qhUserInfo.isCare;
                }
            }
        }
    }

    /**
     * Applies only when the posted bean equals the image at the current position;
     * refreshAdapter(false) then redraws the detail panel without rebinding the pager.
     */
    @Subscribe
    public void refreshCPage(ImageFullBean imageBean) {
        ImageFullBean currentImage = getImageAt(TransitionHelper.currentPosition);
        if (currentImage != null && currentImage.equals(imageBean)) {
            currentImage.updateFrom(imageBean);
            refreshAdapter(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addLoginListener call in onCreate.
        LoginManager.getInstance2().removeLoginListener(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refer = StatHelper.getPrePageId();
        LoginManager.getInstance2().addLoginListener(this);
        StatHelper.onLabelCallbackEvent("picturethemedetail", "pageshown", null, null, getPageInfo());
    }

    @Override
    public void readIntent(Intent intent) {
        // currentPosition is reset here because it is static and may still hold a value from an
        // earlier screen. After this method, imageDetail and its imageList are never null.
        imageDetail = intent.getParcelableExtra("image_datas");
        TransitionHelper.currentPosition = 0;
        if (imageDetail == null) {
            imageDetail = new ImageDetailBean();
        }
        if (imageDetail.imageList == null) {
            imageDetail.imageList = new ArrayList<>();
        }
        // For a deep link with a target_id, that image is put at index 0 so it becomes the first
        // page shown. Without target_id, the url and feedtype parameters are ignored.
        if (intent.getData() != null) {
            String target_id = intent.getData().getQueryParameter("target_id");
            String url = intent.getData().getQueryParameter("url");
            if (!TextUtils.isEmpty(target_id)) {
                imageDetail.imageList.add(0, new ImageFullBean(target_id, url));
                imageDetail.feedtype = intent.getData().getQueryParameter("feedtype");
            }
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.image_theme_detail_activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        topBar = (TopBar) findViewById(R.id.top_bar);
        detailLayout = (ThemeImageDetailLayout) findViewById(R.id.ll_detail);
        tempImage = (ScreenImageLayout) findViewById(R.id.temp_image);
        topBar.setBg(R.color.transparent);
        // Both top-bar buttons are widened to 60dp to give larger touch targets.
        topBar.leftButton.getLayoutParams().width = DensityUtils.dpToPx(60.0F);
        topBar.rightButton.getLayoutParams().width = DensityUtils.dpToPx(60.0F);
        topBar.setLeftImgWithListener(R.drawable.common_toobar_white_icon_back, topBar);
        topBar.setRightImgWithListener(R.drawable.common_toobar_icon_more, this);
        // Reuses the base class position text as the top-bar title, in white 16dip.
        positionText = topBar.titleView;
        positionText.setTextColor(getResources().getColor(R.color.white));
        positionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        detailLayout.hideControls();
        slideTipLayout = (FirstImageSlideTipLayout) findViewById(R.id.tip_slide);
        // Any touch on the detail panel dismisses the slide tip; returning false lets the touch
        // carry on to the panel.
        detailLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                slideTipLayout.hideTip();
                return false;
            }
        });
    }

    @Override
    public void setupPager() {
        // The placeholder gets the transition name "share" so the enter transition has a target
        // before the pager is filled.
        tempImage.setVisibility(View.VISIBLE);
        ViewCompat.setTransitionName(tempImage, "share");
        // Any load result, success or not, starts the postponed transition, and that in turn
        // starts the data load.
        tempImage.setImageLoadListener(new ImageLoadCallback() {
            @Override
            public void onLoadResult(int msg, String url, Object para) {
                if (DebugLog.isDebug()) {
                    DebugLog.log("ImageUtils", "scheduleStartPostponedTransition  " + url);
                }
                ThemeImageDetailActivity.this.scheduleStartPostponedTransition(tempImage);
            }
        });
        // An empty list passes a null url; then, as with an empty url, a loading indicator is
        // shown.
        tempImage.loadImage(imageDetail.imageList.isEmpty() ? null : imageDetail.imageList.get(0).url, true);
        if (imageDetail.imageList.isEmpty() || TextUtils.isEmpty(imageDetail.imageList.get(0).url)) {
            tempImage.showLoading();
        }
        // Every page change goes through selectPage for prefetching, stats and the read mark.
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
    }

    @Override
    public void scheduleStartPostponedTransitionImp(final View sharedView) {
        // transitionStarted is read here before the block below sets it, so the data load is
        // posted only on the first call. The post with zero delay defers the load until the
        // current callback returns.
        if (!transitionStarted) {
            topBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDetailData();
                }
            }, 0);
        }
        if (!isFinishing() && !transitionStarted) {
            transitionStarted = true;
            ActivityCompat.startPostponedEnterTransition(this);
        }
    }

    @Override
    public View getCurrentView() {
        return super.getCurrentView();
    }

    /**
     * Prefetch triggers at index 1 (prev) and at size-2 (next); for example, with 7 items,
     * selecting index 5 requests the next feed. With 3 items both triggers are index 1, and the
     * else-if picks only prev. The swipe direction stat compares against the old currentPosition;
     * jumps of more than one page log nothing.
     */
    public void selectPage(int position) {
        if (DebugLog.isDebug()) {
            DebugLog.log("onPageSelected", "onPageSelected  ");
        }
        if (position == 1) {
            loadAdjacent("prev");
        } else if (position == imageDetail.imageList.size() - 2) {
            loadAdjacent("next");
        }
        if (position - TransitionHelper.currentPosition == 1) {
            StatHelper.onLabelCallbackEvent("picturethemedetail", "right", null, null, getPageInfo());
        } else if (position - TransitionHelper.currentPosition == -1) {
            StatHelper.onLabelCallbackEvent("picturethemedetail", "left", null, null, getPageInfo());
        }
        // Must come after the direction comparison above, which needs the previous position.
        TransitionHelper.currentPosition = position;

        checkNoMore(position);
        // false keeps the adapter and only refreshes the panel and the menu button.
        refreshAdapter(false);

        markImageRead(position);
    }

    /**
     * Only unread images (is_read == 0) are posted; the flag becomes 1 only when errno is 0.
     * Errors are ignored, so the image stays unread and the request is sent again on a later
     * visit.
     */
    public void markImageRead(int position) {
        final ImageFullBean imageFullBean = getImageAt(position);
        if (imageFullBean != null && imageFullBean.is_read == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", imageFullBean.id);
            HttpClient.getInstance().post(this, ApiUrls.decorate(ApiUrls.imageReadOneUrl()), params, new BeanResponseHandler<String>() {
                @Override
                public void onSuccess(BaseResposeBean<String> beanResposeBean) {
                    if (beanResposeBean.errno == 0) {
                        imageFullBean.is_read = 1;
                    }
                }

                @Override
                public void onError(HttpError httpError, Exception e) {

                }
            });

        }
    }

    /**
     * Shows the no-more toast once, only for the "prpr" feed type, with more than two images, on
     * the last index, and when next is 0.
     */
    public void checkNoMore(int position) {
        if (showNoMoreTip && "prpr".equals(imageDetail.feedtype) && imageDetail.imageList.size() > 2) {
            if (position == imageDetail.imageList.size() - 1 && imageDetail.next == 0) {
                showNoMoreTip = false;
                ToastUtils.showShortRes(this, R.string.image_no_more);
            }
        }
    }

    /**
     * Each call ends with reset() on the same loader; the anonymous subclass below decides the
     * request parameters, how the response is parsed and how results reach the pager.
     */
    public void loadDetailData() {
        if (dataLoader == null) {
            dataLoader = new PagedLoader<List<ImageFullBean>>(ApiUrls.imageInfoUrl(), true, false) {
                @Override
                protected void addPageParam(Map params) {
                    super.addPageParam(params);
                    ImageFullBean imageFullBean = getImageAt(imagePager.getCurrentItem());
                    if (imageFullBean != null) {
                        params.put("id", imageFullBean.id);
                        params.put("feedtype", imageDetail.feedtype);
                        params.put("condition", imageDetail.condition);
                    }
                }

                @Override
                public String getUrl() {
                    return super.getUrl();
                }

                @Override
                public List<ImageFullBean> parse(JSONObject json) {
                    // The list is ordered previous feed, then the requested item, then the next
                    // feed.
                    TransitionHelper.currentPosition = 0;
                    List<ImageFullBean> feedList = new ArrayList<>();
                    JSONObject data = json.optJSONObject("data");
                    JSONArray prevfeed = data != null ? data.optJSONArray("prevfeed") : null;
                    JSONObject info = data != null ? data.optJSONObject("info") : null;
                    JSONArray nextfeed = data != null ? data.optJSONArray("nextfeed") : null;
                    if (prevfeed != null) {
                        for (int i = 0; i < prevfeed.length(); i++) {
                            JSONObject json1 = prevfeed.optJSONObject(i);
                            ImageFullBean imageView = ImageParser.parseImageFull(json1, null);
                            // download_state is 2 when the picture is already cached, otherwise 0;
                            // the same rule is used in both feed loops and in loadAdjacent.
                            imageView.download_state = ImagePicker.isPicCached(imageView.url) ? 2 : 0;
                            feedList.add(imageView);
                        }
                    }
                    if (info != null) {
                        // the requested image comes right after the previous feed
                        TransitionHelper.currentPosition = feedList.size();
                        ImageFullBean imageView = ImageParser.parseImageFull(info, null);
                        imageView.download_state = ImagePicker.isPicCached(imageView.url) ? 2 : 0;
                        feedList.add(imageView);
                    }

                    if (nextfeed != null) {
                        for (int i = 0; i < nextfeed.length(); i++) {
                            JSONObject json1 = nextfeed.optJSONObject(i);
                            ImageFullBean imageView = ImageParser.parseImageFull(json1, null);
                            imageView.download_state = ImagePicker.isPicCached(imageView.url) ? 2 : 0;
                            feedList.add(imageView);
                        }
                    }

                    // max_value is the cursor for prev requests and min_value for next.
                    // loadAdjacent fetches only when the prev or next flag equals 1.
                    if (data != null) {
                        imageDetail.max_value = data.optString("max_value");
                        imageDetail.min_value = data.optString("min_value");
                        imageDetail.prev = data.optInt("prev");
                        imageDetail.next = data.optInt("next");
                        showNoMoreTip = imageDetail.next == 0;
                    }
                    return feedList;
                }

                @Override
                public void deliver(boolean cached, boolean duplicate, List<ImageFullBean> feedList) {
                    super.deliver(cached, duplicate, feedList);
                    dataLoaded = true;
                    if (feedList != null) {
                        imageDetail.imageList = feedList;
                    }
                    refreshAdapter(true);
                    topBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideTipLayout.showTip(imagePager, detailLayout);
                        }
                    },300);
                }

                @Override
                public void onError(JSONObject result, Exception e) {
                    super.onError(result, e);
                    dataLoaded = true;
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.Net_Error);
                    scrollDownLayout.setTargetViews(tempImage, null);
                }

                @Override
                public void onData(final List<ImageFullBean> dataList) {
                    super.onData(dataList);
                    if (dataList != null && !dataLoaded) {
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!dataLoaded) {
                                    deliver(true, true, dataList);
                                }
                            }
                        });
                    }
                }
            };
        }
        dataLoader.reset();
    }

    /**
     * "prev" uses max_value and the prev flag, "next" uses min_value and the next flag. Any other
     * mark leaves canLoad false and returns.
     */
    public void loadAdjacent(final String mark) {
        String postion = null;
        boolean canLoad = false;
        if ("prev".equals(mark)) {
            postion = imageDetail.max_value;
            canLoad = imageDetail.prev == 1;
        } else if ("next".equals(mark)) {
            postion = imageDetail.min_value;
            canLoad = imageDetail.next == 1;
        }
        if (!canLoad || requestingMore) {
            return;
        }
        requestingMore = true;
        Map<String, String> params = new HashMap<>();
        params.put("mark", mark);
        params.put("value", postion);
        params.put("feedtype", imageDetail.feedtype);
        params.put("condition", imageDetail.condition);
        // Requests five items per page.
        params.put("size", "5");
        HttpClient.getInstance().get(this, ApiUrls.decorate(ApiUrls.imageFeedUrl()), params, new ResponseHandler<List<ImageFullBean>>() {
            @Override
            public List<ImageFullBean> parseResponse(HttpResponse httpResponse) throws Exception {
                JSONObject json = new JSONObject(httpResponse.getBody());
                List<ImageFullBean> feedList = new ArrayList<>();
                JSONObject data = json.optJSONObject("data");
                JSONArray feed = data != null ? data.optJSONArray("feed") : null;
                if (feed != null) {
                    for (int i = 0; i < feed.length(); i++) {
                        JSONObject json1 = feed.optJSONObject(i);
                        ImageFullBean imageView = ImageParser.parseImageFull(json1, null);
                        imageView.download_state = ImagePicker.isPicCached(imageView.url) ? 2 : 0;
                        // Items already in the list (by equals) are dropped, except for the "sort"
                        // feed type, which keeps them all.
                        if ("sort".equals(imageDetail.feedtype) || !imageDetail.imageList.contains(imageView)) {
                            feedList.add(imageView);
                        }
                    }
                }
                if (data != null) {
                    // Only the cursor and flag for the fetched direction are updated.
                    if ("prev".equals(mark)) {
                        imageDetail.max_value = data.optString("max_value");
                        imageDetail.prev = data.optInt("prev");
                    } else if ("next".equals(mark)) {
                        imageDetail.next = data.optInt("next");
                        imageDetail.min_value = data.optString("min_value");
                        showNoMoreTip = imageDetail.next == 0;
                    }
                }
                return feedList;
            }

            @Override
            public void onSuccess(List<ImageFullBean> feedList) {
                requestingMore = false;
                if ("prev".equals(mark)) {
                    // Prepending shifts every index, so the position grows by the number of items
                    // added, keeping the same image in view. For example, at index 1 with 4 new
                    // items, the position becomes 5.
                    TransitionHelper.currentPosition += feedList == null ? 0 : feedList.size();
                    imageDetail.imageList.addAll(0, feedList);
                } else if ("next".equals(mark)) {
                    imageDetail.imageList.addAll(feedList);
                }
                refreshAdapter(true);
            }

            @Override
            public void onError(HttpError httpError, Exception e) {
                requestingMore = false;
            }
        });
    }

    /**
     * Moves the drag-to-dismiss target to the current page view, then updates the menu button and
     * the detail panel for the current image.
     */
    @Override
    public void updateIndicator() {
        scrollDownLayout.setTargetViews((ScreenImageLayout) getCurrentView(), null);
        ImageFullBean imageFullBean = getImageAt(imagePager.getCurrentItem());
        if (imageFullBean != null) {
            updateBarVisibility(imageFullBean);
            detailLayout.setData(imageFullBean);
        }
    }

    /**
     * true rebinds the list (creating the adapter the first time) and jumps to currentPosition
     * without animation; false only refreshes the panel and button.
     */
    public void refreshAdapter(boolean reset) {
        if (reset) {
            if (pagerAdapter == null) {
                pagerAdapter = new ImagePagerAdapter(this, imageDetail.imageList);
                imagePager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setItems(imageDetail.imageList);
            }
            imagePager.setCurrentItem(TransitionHelper.currentPosition, false);
        }
        updateIndicator();
    }

    /**
     * The more button is shown only for images not posted by the logged-in user and not passed;
     * otherwise it is hidden.
     */
    public void updateBarVisibility(ImageFullBean imageFullBean) {
        if (!TextUtils.equals(imageFullBean.getUserQid(), LoginManager.getInstance2().getQid()) && !imageFullBean.isPassed()) {
            topBar.rightButton.setVisibility(View.VISIBLE);
        } else {
            topBar.rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getImagePath(int position) {
        ImageFullBean imageFullBean = getImageAt(position);
        return imageFullBean == null ? null : imageFullBean.url;
    }

    @Override
    public View createPageView(Context context, View convertView, final ImagePagerAdapter imagePagerAdapter, int position) {
        ScreenImageLayout itemView = (ScreenImageLayout) (convertView == null ? new ScreenImageLayout(context) : convertView);
        String url = getImagePath(position);
        itemView.setImageListeners(detailLayout, null);
        itemView.setTag(R.id.tag_position, position);
        if (TransitionHelper.currentPosition == position) {
            itemView.setImageLoadListener(new ImageLoadCallback() {
                @Override
                public void onLoadResult(int msg, String url, Object para) {
                    if (DebugLog.isDebug()) {
                        DebugLog.log("ImageUtils", "scheduleStartPostponedTransition  " + url);
                    }

                    if (tempImage.getParent() != null) {
                        topBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollDownLayout.setTargetViews((ScreenImageLayout) getCurrentView(), null);
                                if (tempImage.getParent()instanceof ViewGroup) {
                                    ((ViewGroup)tempImage.getParent()).removeView(tempImage);
                                }
                            }
                        }, 300);
                    }
                }
            });
        }
        itemView.loadImage(url, true);
        return itemView;
    }

    @Override
    public void onClick(View view) {
        // Only the top-right button is handled, and only while a current image exists.
        ImageFullBean imageFullBean = getImageAt(imagePager.getCurrentItem());
        if (imageFullBean != null) {
            if (view.getId() == R.id.top_right_btn) {
                slideTipLayout.hideTip();
                showMoreMenu(view, imageFullBean);
            }
        }
    }

    /**
     * Returns null when imageDetail is null or position is at or past the list size.
     */
    public ImageFullBean getImageAt(int position) {
        return imageDetail != null && imageDetail.imageList.size() > position ? imageDetail.imageList.get(position) : null;
    }

    @Override
    public void finishWithTransition() {
        // The back stat carries the id of the current image, or null if there is none.
        slideTipLayout.hideTip();
        ImageFullBean imageFullBean = getImageAt(imagePager.getCurrentItem());
        StatHelper.onLabelCallbackEvent("picturethemedetail", "click","back", imageFullBean == null?null:imageFullBean.id, getPageInfo());
        super.finishWithTransition();
    }

    /**
     * The popup is built on the first call and reused after that. On report, the user is sent to
     * login if logged out; otherwise the report uses the image in the pager at click time.
     */
    public void showMoreMenu(View view, final ImageFullBean imageBean) {
        StatHelper.onLabelCallbackEvent("picturethemedetail", "click","more", imageBean.id, getPageInfo());
        if (reportPopup == null) {
            View moreView = LayoutInflater.from(this).inflate(R.layout.common_report_view, null);
            LinearLayout report = (LinearLayout) moreView.findViewById(R.id.layout_report);
            report.setVisibility(View.VISIBLE);
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatHelper.onLabelCallbackEvent("picturethemedetail", "click","report", imageBean.id, getPageInfo());
                    reportPopup.dismiss();
                    if (!LoginManager.getInstance2().isLoggedIn()) {
                        ActivityRouter.openLoginOrProfile(ThemeImageDetailActivity.this, null);
                    } else {
                        if (!imageDetail.imageList.isEmpty()) {
                            ActivityRouter.openReport(ThemeImageDetailActivity.this, imageDetail.imageList.get(imagePager.getCurrentItem()).id, "20");
                        }
                    }
                }
            });

            // Focusable and outside-touchable with a transparent, non-null background lets a tap
            // outside the popup dismiss it.
            reportPopup = new PopupWindow(moreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            reportPopup.setFocusable(true);
            reportPopup.setOutsideTouchable(true);
            reportPopup.setTouchable(true);
            reportPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        reportPopup.showAsDropDown(view);
    }

}
