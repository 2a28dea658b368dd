/*
 * Shows the pictures of one topic or comment in a swipeable pager with a top bar, tag, size,
 * caption and a download button, and reports page events to statistics. readIntent fills the
 * shared detail bean and the URL list the base browser pages through. setupPager starts a paged
 * loader that first tries the cache, then the network. Its parse step merges server fields into
 * the existing image beans in place. Only after it delivers or fails does updateIndicator fill the
 * bars for the current page. Downloads move each image bean's download_state from 0 to 1 and then
 * to 2, or back to 0 on failure.
 */
package com.lorbenix.fascinated.article.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretro.text.LorbenixLinkTextView;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.config.ImageUtils;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.BitmapUtils;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.net.NetworkUtils2;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbetia.browerimg.TransitionHelper;
import com.lorbetia.camera.ImagePicker;
import com.http.HttpClient;
import com.http.callback.StringResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base browser drives paging and calls readIntent, initContentView, initViews, setupPager and
 * updateIndicator; this class adds the detail bars and download flow.
 */
public class ImageDetailActivity extends ImageBrowerActivity implements View.OnClickListener, OnViewTapListener {

    /**
     * Never null after readIntent, and neither is its imageList, so later code reads both without
     * null checks.
     */
    private ImageDetailBean detailBean;


    private TopBar topBar;
    private ImageView backgroundView;
    private TextView downloadButton;
    private TextView tagView;
    private TextView sizeView;
    private LorbenixLinkTextView contentView;

    private View bottomLayout;

    private PagedLoader dataLoader;

    /**
     * Set by deliver or onError. Until it is true, updateIndicator leaves the bars unfilled, and
     * onData may still push cached data through.
     */
    private boolean dataLoaded = false;

    /**
     * Adds the topic type, card id and request id of the shown item to every statistics event sent
     * with getPageInfo().
     */
    private StatHelper.ParamsModifier paramsModifier = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> map) {
            map.put("topictype", StatHelper.getPageKey(detailBean.getType()));
            map.put("cardid", detailBean.getTopicKey());
            map.put("reqid", detailBean.getReqid());
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return paramsModifier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 图集详情页面pv/uv统计
        StatHelper.onLabelCallbackEvent("picturedetail", "pageshown", null, null, getPageInfo());
    }

    /**
     * Missing extras become an empty bean and empty lists, so a bare intent opens an empty pager
     * rather than crashing. The start position goes into TransitionHelper's static field, which
     * the loader also reads to pick the image URL it sends.
     */
    @Override
    public void readIntent(Intent intent) {
        // 获取传递过来的数据
        detailBean = intent.getParcelableExtra("image_datas");
        TransitionHelper.currentPosition = intent.getIntExtra("img_pos", 0);
        if (detailBean == null) {
            detailBean = new ImageDetailBean();
        }
        if (detailBean.imageList == null) {
            detailBean.imageList = new ArrayList<>();
        }
        imagePaths = ImageFullBean.getUrls(detailBean.imageList);

        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
    }


    @Override
    public void initContentView() {
        setContentView(ResourceIds.LayoutRes.image_detail_activity);
    }

    @Override
    public void initViews() {
        super.initViews();

        topBar = (TopBar) findViewById(ResourceIds.IdRes.top_bar);
        downloadButton = (TextView) findViewById(ResourceIds.IdRes.btn_download);
        bottomLayout = findViewById(ResourceIds.IdRes.layout_bottom);

        backgroundView = (ImageView) findViewById(ResourceIds.IdRes.mc_view);
        tagView = (TextView)findViewById(ResourceIds.IdRes.tv_tag);
        sizeView = (TextView)findViewById(ResourceIds.IdRes.tv_size);
        contentView = (LorbenixLinkTextView) findViewById(ResourceIds.IdRes.tv_cnt);

        downloadButton.setOnClickListener(this);

        // The background is decoded down-sampled to fit about 720x1280 pixels to keep the bitmap
        // small.
        backgroundView.setImageBitmap(BitmapUtils.decodeSampledBitmap(getResources(), ResourceIds.DrawableRes.image_detail_bg, 720, 1280));

        //顶部
        topBar.setBg(ResourceIds.ColorRes.transparent);
        // The back icon's listener is the top bar itself, while the right "more" icon routes to
        // this activity's onClick.
        topBar.setLeftImgWithListener(ResourceIds.DrawableRes.common_toobar_white_icon_back, topBar);
        topBar.setRightImgWithListener(ResourceIds.DrawableRes.common_toobar_icon_more, this);
        TextView titleView = topBar.titleView;
        titleView.setTextColor(getResources().getColor(ResourceIds.ColorRes.white));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

    }

    @Override
    public void setupPager() {
        super.setupPager();

        // Called for its side effect of starting the loads; the returned loader is not used here.
        getDataLoader();
    }


    /**
     * Builds the loader once, choosing the topic or comment endpoint from the bean. Every call
     * then runs loadCache and load again, not only the first one.
     */
    public PagedLoader getDataLoader() {
        if (dataLoader == null) {
            dataLoader =
                    new PagedLoader<List<ImageFullBean>>(detailBean.hasTopic() ? ApiUrls.imageTopicUrl() : ApiUrls.imageCommentUrl(), true, true) {
                        @Override
                        public List<ImageFullBean> parse(JSONObject json) {
                            JSONObject data = json.optJSONObject("data");

                            // With no "data" object, images stay null and each bean is still
                            // passed through the parser with a null JSON object.
                            JSONArray imagesJson = data != null ? data.optJSONArray("images") : null;
                            if (data != null) {
                                detailBean.content = data.optString("content");

                                detailBean.userInfo = new QHUserInfo();
                                detailBean.userInfo.fromJson(data.optJSONObject("user"));
                            }
                            // Walks the beans already in imageList, not the server array, pairing
                            // index i of both. Extra server images are ignored, and missing ones
                            // get null. The beans are updated in place, so the pager sees the new
                            // fields without any list being returned.
                            for (int i = 0; i < detailBean.imageList.size(); i ++) {
                                ImageFullBean bean = ImageParser.parseImageFull(imagesJson != null ? imagesJson.optJSONObject(i) : null, detailBean.imageList.get(i));
                                // A picture already in the local picture cache starts as state 2
                                // (downloaded) so the button shows the finished text at once.
                                bean.download_state = ImagePicker.isPicCached(bean.url) ? 2 : 0;
                            }

                            return null;
                        }

                        @Override
                        public String getUrl() {
                            // Hashes the endpoint URL together with the content id, so two items
                            // on the same endpoint give different values.
                            return HashUtils.hash(url + detailBean.getContentId());
                        }

                        @Override
                        protected void addPageParam(Map params) {
                            super.addPageParam(params);
                            // Both branches send the URL of the image at
                            // TransitionHelper.currentPosition, which must be a valid index into
                            // imageList. If the bean has neither a topic nor a comment, only the
                            // base paging parameters are sent.
                            if (detailBean.hasTopic()) {
                                params.put("id", detailBean.topicBean._id);
                                params.put("img", detailBean.imageList.get(TransitionHelper.currentPosition).url);
                            } else if (detailBean.hasComment()) {
                                params.put("only_id", detailBean.commentBean.only_id);
                                params.put("_id", detailBean.commentBean._id);
                                params.put("img", detailBean.imageList.get(TransitionHelper.currentPosition).url);
                            }
                        }

                        @Override
                        public void deliver(boolean isCache, boolean fromFilesystem, List<ImageFullBean> data) {
                            super.deliver(isCache, fromFilesystem, data);
                            dataLoaded = true;

                            updateIndicator();
                        }

                        @Override
                        public void onData(final List<ImageFullBean> data) {
                            super.onData(data);

                            // Lets onData data reach deliver if nothing has been delivered yet.
                            // The post moves the call onto the thread queue.
                            if (data != null && !dataLoaded) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again inside the posted task because a network
                                        // delivery or error may have set dataLoaded between
                                        // posting and running.
                                        if (!dataLoaded) {
                                            deliver(true, true, data);

                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(JSONObject data, Exception e) {
                            super.onError(data, e);

                            // An error also counts as loaded, so the bars still show whatever the
                            // intent bean already held.
                            dataLoaded = true;
                            updateIndicator();

                        }
                    };
        }
        dataLoader.loadCache();
        dataLoader.load();

        return dataLoader;
    }

    @Override
    public void updateIndicator() {
        super.updateIndicator();

        // Null when the pager index is past the end of imageList, in which case no bar is touched.
        ImageFullBean bean = getCurrentBean();

        if (dataLoaded && bean != null) {
            updateTopRightVisibility(bean);

            updateTagText(bean);
            updateSizeText(bean);
            updateContentText(bean);
            updateDownloadButton(bean,  bean.download_state);
        }
    }

    /**
     * The report button is hidden when the poster's qid equals the logged-in user's qid or when
     * isPassed() is true. Otherwise it is shown.
     */
    public void updateTopRightVisibility(ImageFullBean bean) {
        //只有他人的图片上可以进行举报
        if (TextUtils.equals(detailBean.getUserQid(), LoginManager.getInstance2().getQid())
                || bean.isPassed()) { //自己贴的，已下架的不能举报
            topBar.rightButton.setVisibility(View.GONE);
        } else {
            topBar.rightButton.setVisibility(View.VISIBLE);
        }
    }

    public void updateSizeText(ImageFullBean bean) {
        //显示图片大小
        if (bean.size != 0) {
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setText(getString(ResourceIds.StringRes.img_detail_size,
                    CountFormatter.formatFileSize(bean.size)));
        } else {
            // INVISIBLE, unlike GONE, keeps the size view's space so the row layout does not shift
            // between pages.
            sizeView.setVisibility(View.INVISIBLE);
        }
    }

    public void updateContentText(ImageFullBean bean) {
        if (!TextUtils.isEmpty(detailBean.getDisplayContent())) {
            contentView.setVisibility(View.VISIBLE);
            // With a nickname, the caption becomes "@nick：content". For example, nick "Ann" and
            // content "hi" give "@Ann：hi".
            contentView.setAtText(TextUtils.isEmpty(detailBean.getNickName()) ? detailBean.getDisplayContent()
                    :"@" + detailBean.getNickName() + "：" + detailBean.getDisplayContent(), null);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    public void updateTagText(ImageFullBean bean) {
        //显示图片标签
        if (bean.tags_work == null || bean.tags_work.isEmpty()) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(bean.tags_work.get(0).name);
        }
    }

    /**
     * Stores the state on the bean before drawing, so the button stays right when the user pages
     * back to it. 0 shows the download count, 1 the in-progress text, and 2 the done text with the
     * count. Any other value leaves the old text.
     */
    public void updateDownloadButton(ImageFullBean bean, int state) {
        bean.download_state = state;
        downloadButton.setVisibility(View.VISIBLE);

        if (bean.download_state == 0) { //未下载
            downloadButton.setText(getString(ResourceIds.StringRes.img_detail_download, CountFormatter.formatCount(bean.downs)));
        } else if (bean.download_state == 1) {
            downloadButton.setText(ResourceIds.StringRes.img_detail_downloading);
        } else if (bean.download_state == 2) {
            downloadButton.setText(getString(ResourceIds.StringRes.img_detail_downloaded, CountFormatter.formatCount(bean.downs)));
        }
    }

    @Override
    public void onClick(View v) {
        ImageFullBean bean = getCurrentBean();
        if (bean != null) {
            // The top bar's right button is matched by id, and the download button by reference.
            if (v.getId() == ResourceIds.IdRes.top_right_btn) {
                showMorePopup(v, bean);
            } else if (v == downloadButton) {
                downloadImage(bean);
            }
        }
    }

    public ImageFullBean getCurrentBean() {
        // Guards against a pager index beyond the list, for example an index of 3 with 3 beans
        // returns null.
        return (detailBean.imageList.size() > imagePager.getCurrentItem() ? detailBean.imageList.get(imagePager.getCurrentItem()) : null);
    }

    @Override
    public void finishWithTransition() {
        ImageFullBean bean = getCurrentBean();
        StatHelper.onLabelCallbackEvent("picturedetail", "click", "back", bean ==null ?null: bean.id, getPageInfo());
        super.finishWithTransition();
    }

    private PopupWindow popupWindow;

    /**
     * The popup is built on the first call and reused after that. The report listener looks up the
     * image id from the pager's position at click time.
     */
    public void showMorePopup(View bindView, final ImageFullBean bean) {
        StatHelper.onLabelCallbackEvent("picturedetail", "click", "more", bean.id, getPageInfo());

        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(ResourceIds.LayoutRes.common_report_view, null);

            LinearLayout moreLayout = (LinearLayout) popView.findViewById(ResourceIds.IdRes.layout_report);
            moreLayout.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.onLabelCallbackEvent("picturedetail", "click", "report", bean.id, getPageInfo());

                    popupWindow.dismiss();
                    // A logged-out user is sent to login instead of the report page.
                    if (!LoginManager.getInstance2().isLoggedIn()) {
                        ActivityRouter.openLoginOrProfile(ImageDetailActivity.this, null);
                    } else {
                        if (!detailBean.imageList.isEmpty()) {
                            ActivityRouter.openReport(
                                    ImageDetailActivity.this,
                                    detailBean.imageList.get(imagePager.getCurrentItem()).id, "20"
                            );
                        }
                    }
                }
            });

            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // PopupWindow needs a background drawable, here a fully transparent one, for outside
            // touches to dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        popupWindow.showAsDropDown(bindView);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // The bottom layout's visibility is the single flag for whether the bars are up. Top bar
        // and background follow it in showBars and hideBars.
        if (bottomLayout.getVisibility() == View.GONE) { //显示
            showBars();
        } else { //隐藏
            hideBars();
        }
    }

    public void showBars() {
        if (bottomLayout.getVisibility() == View.GONE) { //显示
            topBar.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBars() {
        if (bottomLayout.getVisibility() == View.VISIBLE) { //隐藏
            topBar.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
        }
    }


    public void downloadImage(final ImageFullBean bean) {
        // Runs only for state 0 with a non-empty URL, so taps while downloading (1) or after
        // saving (2) do nothing.
        if (!TextUtils.isEmpty(bean.url) && bean.download_state == 0) {
            if (bean.isPassed()) {
                ToastUtils.showShortRes(ImageDetailActivity.this, ResourceIds.StringRes.img_detail_deled);
            } else {
                if (DebugLog.isEnabled()) {
                    DebugLog.log("ImageDetailActivity", "saveImageToLocal " + bean.url);
                }
                StatHelper.onEventWithRefer("android", "savepic", null, StatHelper.getPrePageId());
                StatHelper.onLabelCallbackEvent("picturedetail", "click", "download", bean.id, getPageInfo());

                if (!NetworkUtils2.isNetworkAvailable(true)) {
                    // -10 is the result code logged when no network is available. Otherwise the
                    // error code from the copy step is logged.
                    StatHelper.onEventWithRefer("android", "savepicresult", String.valueOf(-10), StatHelper.getPrePageId());

                    ToastUtils.showShortRes(ImageDetailActivity.this, ResourceIds.StringRes.Net_Error);
                } else {
                    // Sets state 1 before the async load so the button shows progress and further
                    // taps are ignored.
                    updateDownloadButton(bean, 1);
                    ImageLoaderImpl.getInstance().loadImageWithListener(ImageDetailActivity.this, bean.url, new ImageLoadCallback() {
                        @Override
                        public void onLoadResult(int errCode, String path, Object result) {
                            hideLoading();

                            // Copies the loaded image from the loader's result path into a file
                            // named from the image path. The inner callback receives the outcome
                            // of that copy.
                            ImagePicker.copyImageAs(ImageDetailActivity.this, result.toString(), ImageUtils.getImageFileName(path), path,
                                    new ImageLoadCallback() {
                                        @Override
                                        public void onLoadResult(int errCode, String path, Object result) {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("id", bean.id);
                                            params.put("field", "downs");
                                            // The server download counter is bumped and the local
                                            // count raised by one on every completion, whatever
                                            // errCode the copy returned.
                                            HttpClient.getInstance().request(ImageDetailActivity.this, ApiUrls.decorate(ApiUrls.imageIncrUrl()), params, new StringResponseHandler());

                                            bean.downs++;
                                            // A copy error code other than 0 resets the state to 0
                                            // so the user can tap again. Success locks it at 2.
                                            updateDownloadButton(bean, errCode == 0 ? 2 : 0);

                                            StatHelper.onEventWithRefer("android", "savepicresult", String.valueOf(errCode), StatHelper.getPrePageId());
                                        }
                            });


                        }
                    });
                }
            }
        }
    }


}
