/*
 * Presents a rendered result image and a row of share targets. The intent must carry an
 * EuropeanGasBean with a topic and a file path to the bitmap, otherwise the activity finishes. The
 * bitmap is decoded from that path into the top image, which is shrunk to fit short screens. Each
 * channel row hands ShareManager a code and a ShareBean built from the bean, the comment row posts
 * an ACTION_EPGAS_SHARE Intent on EventBus, and the save row copies the file, with stat events
 * recorded for opening, closing, commenting and saving.
 */
package com.lorbenix.europeangas.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratenix.ImageLoadCallback;
import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StatusBarUtils;
import com.lorbetia.camera.ImagePicker;

import java.io.FileInputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EuropeanGasShareAty extends BaseShareActivity implements View.OnClickListener {

    private ImageView topImage;
    private LinearLayout commentLayout;
    private LinearLayout wxLayout;
    private LinearLayout friendLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private LinearLayout sinaLayout;
    private LinearLayout saveLayout;
    private ImageView dismissButton;

    private String bitmapPath;
    private EuropeanGasBean gasBean;

    /**
     * Design size of the top image; adjustImageSize uses their 230:358 ratio, and the 358 as a dp
     * height threshold.
     */
    private int baseWidth = 230;

    private int baseHeight = 358;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.european_gas_share);

        readIntentData();

        bindViews();

        loadImage();

        StatHelper.onPagePathEvent("share", "click", "sharebutton", getPageName2(), null);
    }

    private void readIntentData() {

        if (getIntent() != null) {
            gasBean = getIntent().getParcelableExtra("bean");
            bitmapPath = getIntent().getStringExtra("bitmap");

            // The bean's topic and the path are both needed later by buildShareBean and by the
            // comment and save rows.
            if (gasBean == null || gasBean.topic == null || TextUtils.isEmpty(bitmapPath)) {
                finish();
            }
        }
    }

    private void bindViews() {
        topImage = (ImageView) findViewById(AppResources.id.top_img);

        commentLayout = (LinearLayout) findViewById(AppResources.id.comment_layout);
        wxLayout = (LinearLayout) findViewById(AppResources.id.wx_layout);
        friendLayout = (LinearLayout) findViewById(AppResources.id.friend_layout);
        qqLayout = (LinearLayout) findViewById(AppResources.id.qq_layout);
        qzoneLayout = (LinearLayout) findViewById(AppResources.id.qzone_layout);
        sinaLayout = (LinearLayout) findViewById(AppResources.id.sina_layout);
        saveLayout = (LinearLayout) findViewById(AppResources.id.save_layout);
        dismissButton = (ImageView) findViewById(AppResources.id.dismiss_btn);

        commentLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
    }

    private void loadImage() {
        topImage.setImageBitmap(decodeBitmap(bitmapPath));
        adjustImageSize();
    }

    /**
     * Decodes the file at path; any failure, such as a missing file or a null path, returns null
     * and leaves the image view empty.
     */
    public static Bitmap decodeBitmap(String path) {
        Bitmap entry = null;
        try {
            entry = BitmapFactory.decodeStream(new FileInputStream(path));
        } catch (Exception e) {
        }
        return entry;

    }

    private void adjustImageSize() {
        // Height left for the image after reserving 282 dp for the rest of the layout.
        int target = StatusBarUtils.getScreenHeight(this) - DensityUtils.dp2px(282);
        // Only short screens are adjusted: the height becomes the available space and the width
        // keeps the 230:358 ratio, e.g. a target of 600 px gives a width of 600 × 230 / 358 ≈ 385
        // px. Taller screens keep the layout's own size.
        if (target < DensityUtils.dp2px(baseHeight)) {
            double width = ((double) baseWidth) / baseHeight;
            width *= target;
            topImage.getLayoutParams().width = (int) width;
            topImage.getLayoutParams().height = (int) (double) target;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.dismiss_btn) {
            StatHelper.onPagePathEvent("share", "click", "closewin", getPageName2(), null);
            finish();
        } else if (v.getId() == AppResources.id.comment_layout) {
            StatHelper.onPagePathEvent("share", "click", "tocomment", getPageName2(), null);
            StatHelper.onPagePathEvent("share", "sharesuccess", "tocomment", getPageName2(), null);
            if (gasBean.topic != null) {
                Intent intent = new Intent();
                intent.setAction("ACTION_EPGAS_SHARE");
                intent.putExtra("topickey", gasBean.topic.topicKey);
                intent.putExtra("path", bitmapPath);
                EventBus.getDefault().post(intent);
                finish();
            }
        } else if (v.getId() == AppResources.id.wx_layout) {
            // Each channel row passes a fixed channel code with the same ShareBean; buildShareBean
            // returns null when the bean or its topic is missing.
            ShareManager.getInstance().share2(this, 3, buildShareBean());
        } else if (v.getId() == AppResources.id.friend_layout) {
            ShareManager.getInstance().share2(this, 4, buildShareBean());
        } else if (v.getId() == AppResources.id.qq_layout) {
            ShareManager.getInstance().share2(this, 1, buildShareBean());
        } else if (v.getId() == AppResources.id.qzone_layout) {
            ShareManager.getInstance().share2(this, 2, buildShareBean());
        } else if (v.getId() == AppResources.id.sina_layout) {
            ShareManager.getInstance().share2(this, 5, buildShareBean());
        } else if (v.getId() == AppResources.id.save_layout) {
            StatHelper.onPagePathEvent("share", "click", "savepicture", getPageName2(), null);
            // The success event is logged only when the copy callback reports retCode 0.
            ImagePicker.copyImage(this, bitmapPath, ".png", new ImageLoadCallback() {
                @Override
                public void onLoadResult(int retCode, String description, Object obj) {
                    if(retCode == 0) {
                        StatHelper.onPagePathEvent("share", "sharesuccess", "savepicture", getPageName2(), null);
                    }
                }
            });
        }

    }

    /**
     * Builds the link from the share URL plus topickey and the logged-in qid: a repeatable result
     * uses historyId as topickey, otherwise the topic's key. extral carries the bean id as
     * target_id and type 3.
     */
    public ShareBean buildShareBean() {
        ShareBean shareBean = null;
        if (gasBean != null && gasBean.topic != null) {
            shareBean = new ShareBean();
            if (gasBean.repeat == 1) {
                shareBean.title = "吸欧气的时候不小心被奖品砸到了";
                shareBean.desc = "快来试试你的手气吧！";
                shareBean.web_url = ApiUrls.ouqiShareUrl() + "?topickey=" + gasBean.historyId + "&qid=" + LoginManager.getInstance2().getQid();
            } else {
                shareBean.title = "想知道我吸到了多少欧气吗?";
                shareBean.desc = "快来围观呀!可别被吓到罗~";
                shareBean.web_url = ApiUrls.ouqiShareUrl() + "?topickey=" + gasBean.topic.topicKey + "&qid=" + LoginManager.getInstance2().getQid();
            }
            shareBean.thumb = "http://images.example/t01115198cdb78c3cb4.png";

            shareBean.extral = new HashMap<>();
            shareBean.extral.put("target_id", gasBean.id);
            shareBean.extral.put("type", 3);
        }
        return shareBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
