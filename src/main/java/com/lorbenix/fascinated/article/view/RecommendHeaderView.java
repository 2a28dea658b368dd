/*
 * Header for a recommendation list that stacks a banner, notices and a block view. setHeaderData
 * feeds all three from one RecHeaderBean. The block view comes from a BlockService that
 * ServiceFactory creates by class name at construction. addBlock creates that view once, binds it
 * again on each call and inserts it only the first time.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.service.ServiceFactory;
import com.lorbenix.fascinated.service.i.BlockService;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.NoticeBean;
import com.lorbenix.productdatainfo.base.RecHeaderBean;

import java.util.List;

public class RecommendHeaderView extends FrameLayout implements View.OnClickListener{
    ArticleBannerItemView bannerView;
    ArticleNoticeView noticeView;
    LinearLayout topLayout;
    View blockView;
    boolean blockAdded = false;

    BlockService blockService;

    public String sourceName;
    public String sourceKey;

    public RecommendHeaderView(Context context) {
        super(context);
        initView();
        initListeners();
    }

    public RecommendHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
    }

    public void setSource(String sourceKey, String sourceName) {
        this.sourceKey = sourceKey;
        this.sourceName = sourceName;
        noticeView.setBlockInfo(sourceKey, sourceName);
    }

    private void initView() {
        // The service is looked up by class name, and addBlock uses it without a null check.
        blockService = (BlockService) ServiceFactory.getInstance().createService("com.lorbenix.block.BlockServiceImp");
        inflate(getContext(), ResourceIds.ArticleLayout.recommend_header_view, this);
        bannerView = (ArticleBannerItemView) findViewById(ResourceIds.ViewIds.view_banner);
        noticeView = (ArticleNoticeView) findViewById(ResourceIds.ViewIds.view_notice);
        topLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_top);
    }

    private void initListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Like setNotices, this passes even a null or empty list to the banner view and hides the
     * banner when there is nothing to show.
     */
    public void setBanners(List<BannerBean> list) {
        if (bannerView != null) {
            bannerView.setDatas(list);
            if (list != null && list.size() > 0) {
                bannerView.setVisibility(VISIBLE);
            } else {
                bannerView.setVisibility(GONE);
            }
        } else {
            bannerView.setVisibility(GONE);
        }
    }

    /**
     * If called twice, one view is created, bound twice and added once at index 0, so it sits
     * above the other children of topLayout. blockAdded prevents a second addView of the same
     * view.
     */
    public void addBlock(RecHeaderBean headerBean) {
        if (blockView == null) {
            blockView = blockService.createBlockView(getContext(), "findpage");
        }
        blockService.bindBlockView(headerBean, blockView);
        // The white background is set on each call, after binding.
        blockView.setBackgroundColor(0xFFFFFFFF);
        if(blockAdded == false) {
            blockAdded = true;
            topLayout.addView(blockView, 0);
        }
    }

    public void setNotices(List<NoticeBean> list) {
        if (noticeView != null) {
            noticeView.setDatas(list);
            if (list != null && list.size() > 0) {
                noticeView.setVisibility(VISIBLE);
            } else {
                noticeView.setVisibility(GONE);
            }
        } else {
            noticeView.setVisibility(GONE);
        }
    }

    /**
     * A null bean changes nothing; otherwise the banners, the notices and the block are all
     * refreshed in that order.
     */
    public void setHeaderData(RecHeaderBean headerBean) {
        if (headerBean != null) {
            setBanners(headerBean.bannerBeans);
            setNotices(headerBean.noticeBeans);
            addBlock(headerBean);
        }
    }
}
