/*
 * Shows a screenshot file named by the intent's "path" extra, sizes its image view to the file's
 * aspect ratio, and offers a horizontal row of share buttons. After the image loads, a delayed
 * step captures the shot_layout view into a bitmap and saves it as a JPEG. A share tap reuses or
 * makes that capture and passes it to ShareManager in the share extras. Each stat event is tagged
 * with the previous page id, which is read once in onCreate.
 */
package com.lorbenix.screenshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.share.bean.ShareBtnBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.BitmapUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbetia.camera.ImagePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 截屏分享
 */
public class ScreenshotShareAty extends BaseShareActivity implements View.OnClickListener {

    /**
     * Clicks on this outer container close the screen through onClick.
     */
    private ViewGroup root;
    // 截屏图
    private WebImageView imageView;
    // 取消消失
    private View cancelButton;
    // 分享列表
    private RecyclerView shareList;

    // 截图路径
    private String path;

    // 路径是否已经变化
    private boolean pathChanged;

    // 本次分享之前的id，后续stat用
    private String sessionId;

    /**
     * The captured bitmap, cached until the path changes; it is shared in place of the raw file.
     */
    private Bitmap screenshotBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // The path must be read before loadScreenshot, which decodes that file.
        handleIntent(getIntent());
        setContentView(ResourceIds.LayoutRes.screenshot_share_aty);
        initViews();
        loadScreenshot();
        // Read only here, so a later onNewIntent keeps the first id for all stat events.
        sessionId = StatHelper.getPrePageId();
        StatHelper.onEventWithRefer("screenshot","pageshown",null,sessionId);
        StatHelper.onEventWithRefer("screenshot","sharewinshow",null,sessionId);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Updates pathChanged so the next saveScreenshot captures again for the new file; if the
        // same path arrives again, the cached bitmap is kept.
        handleIntent(intent);
        loadScreenshot();
    }

    protected void initViews() {
        root = (ViewGroup) findViewById(ResourceIds.IdRes.root_layout);
        imageView = (WebImageView) findViewById(ResourceIds.IdRes.iv_screenshot);
        cancelButton = findViewById(ResourceIds.IdRes.btn_cancel);
        shareList = (RecyclerView) findViewById(ResourceIds.IdRes.share_layout);
        shareList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The items argument is ignored; ShareAdapter's constructor fills the fixed button list
        // itself.
        shareList.setAdapter(new ShareAdapter(this, null));
        // Giving the content area its own click listener stops taps inside it from reaching root,
        // which would close the screen.
        findViewById(ResourceIds.IdRes.ll_cnt).setOnClickListener(this);
        root.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void handleIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("path");
        // TextUtils.equals treats two nulls as equal, so the first call counts as a change only
        // when the extra is non-null.
        pathChanged = !TextUtils.equals(path,stringExtra);
        path = stringExtra;
    }

    protected void loadScreenshot() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the dimensions are read, so no pixel memory is allocated for this measuring
                // pass.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int width = options.outWidth;
                // Keeps the file's aspect ratio at the view's width, with integer division: a 600
                // px wide view and a 1080x1920 file give 600*1920/1080 = 1066.
                layoutParams.height = layoutParams.width * options.outHeight / width;
                imageView.setLayoutParams(layoutParams);
            } catch (Exception e) {
                // If an exception is thrown here, the view keeps its earlier size and the image
                // load below still runs.
                e.printStackTrace();
            }
        }
        // The callback ignores resultCode, so the capture is scheduled after a failed load as well
        // as a successful one.
        ImageLoaderImpl.getInstance().loadSizedWithListener(imageView, path, 0, 0, new ImageLoadCallback() {
            @Override
            public void onLoadResult(int resultCode, String url, Object resultObj) {
                // Runs the capture 500 ms later on the view's message queue rather than inside the
                // loader callback.
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveScreenshot();
                    }
                },500);
            }
        });
    }

    @Override
    protected void trackShare(ShareBean shareBean) {
        super.trackShare(shareBean);
        if(shareBean != null){
            if(shareBean.status == 6000){
                StatHelper.onEventWithRefer("screenshot","click",platformName(shareBean),sessionId);
            }else if(shareBean.status == 1000){
                StatHelper.onEventWithRefer("screenshot","sharesuccess",platformName(shareBean),sessionId);
            }
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Logged after super, so it also fires for the cancel and root clicks, which route here.
        StatHelper.onEventWithRefer("screenshot","click","closewin",sessionId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Captures at most once per path: the flag is cleared before capturing, so the delayed load
     * step and a later share tap reuse the same bitmap unless handleIntent has seen a new path.
     */
    public void saveScreenshot(){
        if(pathChanged || screenshotBitmap == null) {
            pathChanged = false;
            // Captures the shot_layout container, not just the image view, so whatever that layout
            // holds around the image is in the bitmap.
            screenshotBitmap = BitmapUtils.captureView(findViewById(ResourceIds.IdRes.shot_layout));
            ImagePicker.saveBitmapFile(ScreenshotShareAty.this,screenshotBitmap,".jpg",false,null);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the cancel button and the outer background close through onBackPressed, which also
        // logs the close.
        if (v == cancelButton || v == root) {
            onBackPressed();
        } else if (v == imageView) {
            ArrayList<String> img = new ArrayList<String>();
            img.add(path);
            ImageBrowerActivity.startImgBrower(this, img, 0, imageView, null);
        } else if (v.getId() == ResourceIds.IdRes.ll_cnt) {
            // 点击内容区域不做处理
        } else {
            // Only share buttons carry a tag (a ShareBtnBean set in bindItem); untagged views fall
            // through and do nothing.
            Object tag = v.getTag();
            if (tag != null) {
                ShareBtnBean btnBean = (ShareBtnBean) tag;
                // Makes sure screenshotBitmap is not null before it goes into the share extras, in
                // case the delayed capture has not run yet.
                saveScreenshot();
                ShareBean shareBean = new ShareBean();
                shareBean.platfrom = btnBean.type;
                // The thumbnail is the original file path, while the "bitmap" extra holds the
                // captured layout.
                shareBean.thumb = path;
                shareBean.title = "";
                shareBean.desc = "";
                shareBean.web_url = "";
                shareBean.extral = new HashMap<>();
                shareBean.extral.put("bitmap",screenshotBitmap);
                ShareManager.getInstance().shareDirect(this, btnBean.type, shareBean);
            }
        }
    }

    /**
     * Serves a fixed list of share buttons whose clicks are all handled by the activity's onClick.
     */
    protected class ShareAdapter extends BaseRecyclerAdapter<ShareBtnBean> {

        public ShareAdapter(Context context, List<ShareBtnBean> items) {
            super(context, items, 0);
            // Replaces whatever list the caller passed, so the button set never depends on the
            // constructor argument.
            this.items = createShareItems();
        }

        @Override
        public void bindItem(ViewHolder holder, ShareBtnBean data, int position) {
            TextView shareBtn = (TextView) holder.getView(ResourceIds.IdRes.btn_share);
            shareBtn.setText(data.titile);
            shareBtn.setCompoundDrawablesWithIntrinsicBounds(0, data.icon, 0, 0);
            // The tag is what onClick casts back to ShareBtnBean to pick the platform type.
            shareBtn.setTag(data);
            shareBtn.setOnClickListener(ScreenshotShareAty.this);
        }

        @Override
        public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item root takes no layout params from the
            // RecyclerView.
            View view = View.inflate(context, ResourceIds.LayoutRes.base_share_dialog_item, null);
            return new ViewHolder(view);
        }

        /**
         * The order of the calls sets the on-screen button order: 3, 4, 1, 2, then 5; type 9 is
         * handled by createShareItem but is not added here.
         */
        protected List<ShareBtnBean> createShareItems() {
            List<ShareBtnBean> beans = new ArrayList<ShareBtnBean>();
            beans.add(createShareItem(3));
            beans.add(createShareItem(4));
            beans.add(createShareItem(1));
            beans.add(createShareItem(2));
            beans.add(createShareItem(5));
            return beans;
        }

        /**
         * Maps a type number to its icon and title; any type not matched below returns a bean with
         * default field values.
         */
        public ShareBtnBean createShareItem(int type) {
            ShareBtnBean bean = new ShareBtnBean();
            if (type == 9) {
                bean.type = 9;
                bean.icon = ResourceIds.DrawableRes.share_icon_copy;
                bean.titile = context.getString(ResourceIds.StringRes.umeng_platform_copy);
            } else if (type == 5) {
                bean.type = 5;
                bean.icon = ResourceIds.DrawableRes.share_icon_sina;
                bean.titile = context.getString(ResourceIds.StringRes.umeng_socialize_sina);
            } else if (type == 2) {
                bean.type = 2;
                bean.icon = ResourceIds.DrawableRes.share_icon_qzon;
                bean.titile = context.getString(ResourceIds.StringRes.umeng_socialize_qzone);
            } else if (type == 1) {
                bean.type = 1;
                bean.icon = ResourceIds.DrawableRes.share_icon_qq;
                bean.titile = context.getString(ResourceIds.StringRes.umeng_socialize_qq);
            } else if (type == 4) {
                bean.type = 4;
                bean.icon = ResourceIds.DrawableRes.share_icon_wxcircle;
                bean.titile = context.getString(ResourceIds.StringRes.umeng_socialize_wxcircle);
            } else if (type == 3) {
                bean.type = 3;
                bean.icon = ResourceIds.DrawableRes.share_icon_wx;
                bean.titile = context.getString(ResourceIds.StringRes.umeng_socialize_wx);
            }
            return bean;
        }

    }
}
