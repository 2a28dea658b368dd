/*
 * Backs the link-article creation screen on top of the normal creator: it adds a URL field and an
 * image-label button, and shares one presenter with the base class. Before exiting, and before
 * each click reaches the base handler, the trimmed URL text is pushed to the presenter with
 * setUrl, so the presenter holds the current URL. When an article loads, an empty URL is shown as
 * the cloud-config wiki host followed by "/". After a save, either the image list or the image
 * label is shown, depending on whether the article has images.
 */
package com.lorbenix.creator.web.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorbenix.creator.normal.activity.NormalCreatorActivity;
import com.lorbenix.creator.web.WebCreatorContract;
import com.lorbenix.creator.web.presenter.WebCreatorPresenter;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;

/**
 * 链接创作
 */

public class WebCreatorActivity extends NormalCreatorActivity implements View.OnClickListener, WebCreatorContract.WebCreatorListener {

    protected View imgLabelLayout;  // 图片标签
    protected EditText urlEditText; // 链接地址输入框
    /**
     * Same instance as the inherited presenter field, typed to the link contract so setUrl and
     * openImagePicker can be called.
     */
    protected WebCreatorContract.WebCreatorView webPresenter;


    @Override
    public void initPresenter() {
        // Both fields must point at one presenter, because the base class drives presenter while
        // this class pushes the URL through webPresenter.
        webPresenter = new WebCreatorPresenter(this);
        presenter = webPresenter;
    }


    @Override
    public void initLayout() {
        setContentView(R.layout.creator_activity_web);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        imgLabelLayout = findViewById(R.id.layout_img_lable);
        urlEditText = (EditText)findViewById(R.id.edit_url);
        topBar.setTitle(getString(R.string.creator_web));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // 点击图片标签按钮
        imgLabelLayout.findViewById(R.id.iv_img_lable).setOnClickListener(this);
        // URL输入框点击
        urlEditText.setOnClickListener(this);
        // Focus and click both scroll the page: gaining focus covers the first tap into the field,
        // and the click listener covers later taps while the field already has focus.
        urlEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.scrollTo(0, scrollView.getHeight()); // 滚动到底部
                }
            }
        });
    }


    @Override
    public void onArticleLoaded(ArticleCreateBean articleBean) {
        super.onArticleLoaded(articleBean);
        // Assumes wikiBean is non-null; with a configured host H and no saved URL, the field
        // starts as "H/" so the user only types the path.
        if (TextUtils.isEmpty(articleBean.wikiBean.url)) { // 显示链接地址
            urlEditText.setText(CloudConfigManager.getInstance().getWikiConfig().host+ "/"); // 显示默认前缀
        } else {
            urlEditText.setText(articleBean.wikiBean.url);
        }
    }

    @Override
    public void onArticleSaved(ArticleCreateBean articleBean) {
        super.onArticleSaved(articleBean);
        // Exactly one of the two views is visible afterwards: with one or more images the
        // draggable list shows, and with zero images only the label button shows, as the entry
        // point to the picker.
        if (articleBean.imgs.size() > 0) {
            imgLabelLayout.setVisibility(View.GONE);
            dragRecyclerView.setVisibility(View.VISIBLE);
        } else {
            imgLabelLayout.setVisibility(View.VISIBLE);
            dragRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void exitIfNeeded() {
        // Runs before the base exit logic so that any save or exit check there sees the URL as it
        // is now; trimming makes a whitespace-only field count as empty.
        webPresenter.setUrl(urlEditText.getText().toString().trim());
        super.exitIfNeeded();
    }


    @Override
    public void onClick(View v) {
        // Refreshed on every click, before the base class handles it, so base actions that use the
        // presenter work with the current URL.
        webPresenter.setUrl(urlEditText.getText().toString().trim());
        super.onClick(v);
        if (v.getId() == R.id.iv_img_lable) { // 选择图片
            webPresenter.openImagePicker(this, -1);

        } else if (v == urlEditText) {
            scrollView.scrollTo(0, scrollView.getHeight()); // 滚动到底部
        }
    }

}
