/*
 * Lists the "picturegrade" comments for one image, without pull-to-refresh. isLabelEnabled takes
 * the image from the hosting ImageCommentListActivity into commentTarget and imageBean.
 * initLabelLayout uses that image to bind three headers stacked above the comments: rarity, Q&A
 * and label. initData runs the base setup, then switches the label header's empty state.
 */
package com.lorbenix.image.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.fascinated.article.fragment.CommonCommentListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.activity.ImageCommentListActivity;
import com.lorbenix.image.adapter.ImageCommentAdapter;
import com.lorbenix.image.view.ThemeImageCommentLableView;
import com.lorbenix.image.view.ThemeImageQaLayout;
import com.lorbenix.image.view.ThemeImageRarityLayout;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * description：图片的评论
 */
public class ImageCommentListFragment extends CommonCommentListFragment {

    private ThemeImageQaLayout qaLayout;
    //图片的评级
    private ThemeImageRarityLayout rarityLayout;

    /**
     * 关联评论所属图片
     */
    private ImageFullBean imageBean;

    /**
     * Beyond returning true, this is the only place commentTarget and imageBean are assigned.
     * initLabelLayout and createAdapter see null until it has run, and the host must be an
     * ImageCommentListActivity.
     */
    @Override
    protected boolean isLabelEnabled() {
        commentTarget = ((ImageCommentListActivity) this.getActivity()).image;
        imageBean = (ImageFullBean) commentTarget;
        return true;
    }

    @Override
    public int getScrollPosition() {
        // Returns the number of header views, so that position is the first comment below the
        // three headers, or 0 before the list exists.
        return loadMoreRecyclerView == null ? 0 : loadMoreRecyclerView.getHeaderViewsCount();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public View createRefreshRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.common_listview_refreshroot_stub_white, null);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Since pull refresh is disabled, the bare list is built here and refreshLayout is not
        // created by this method.
        if (isPullRefreshEnabled()) {
            refreshLayout = new CommonPullRefreshLayout(getActivity());
            refreshLayout.setOnRefreshListener(this);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        } else {
            loadMoreRecyclerView = new RecyclerViewWithLoadingMore(getActivity());
        }
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());

        // The loading footer gets a white background and 6dp side padding.
        loadMoreRecyclerView.loadingFooter.findViewById(R.id.RefreshLayout).setBackgroundResource(R.color.white);
        loadMoreRecyclerView.loadingFooter.setPadding(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(6), 0);
        // Headers are added while the view is created, so they are in place before any comments
        // load.
        initLabelLayout();
        return refreshLayout == null ? loadMoreRecyclerView : refreshLayout;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.commentImageOneInfoUrl();
    }


    @Override
    public void initLabelLayout() {
        // Each header view is created once and reused. Its data is rebound on every call.
        if (rarityLayout == null) {
            rarityLayout = new ThemeImageRarityLayout(getActivity());
        }
        if (qaLayout == null) {
            qaLayout = new ThemeImageQaLayout(getActivity());
        }
        if (labelLayout == null) {
            labelLayout = new ThemeImageCommentLableView(getActivity());
        }
        rarityLayout.setData(imageBean, true);
        qaLayout.bindImage(imageBean, true);
        labelLayout.bindData(imageBean, getCommentType(), tag);
        // Headers are added in this order: rarity, Q&A, label.
        loadMoreRecyclerView.addHeaderView(rarityLayout);
        loadMoreRecyclerView.addHeaderView(qaLayout);
        loadMoreRecyclerView.addHeaderView(labelLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null or empty data shows the no-data state inside the label header. labelLayout must
        // already exist, which initLabelLayout ensures.
        if (data==null|| ((List) data).isEmpty()) {
            labelLayout.showNoData();
        } else {
            labelLayout.hideNoData();
        }
    }

    @Override
    protected void onRequestError(JSONObject errorResult, Exception e) {
        super.onRequestError(errorResult, e);
    }

    @Override
    protected boolean isDataEmpty() {
        // Only null data counts as empty here. An empty list still reaches initData, which shows
        // the label's no-data state.
        return data == null;
    }

    @Override
    public CommentAdapter createAdapter() {
        return new ImageCommentAdapter(getActivity(), (List) data, commentTarget, tag);
    }

    @Override
    public String getCommentType() {
        return "picturegrade";
    }
}
