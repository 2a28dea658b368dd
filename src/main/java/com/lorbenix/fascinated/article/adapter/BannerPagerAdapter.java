/*
 * Shows a list of banners as pages of a ViewPager. Each page is an inflated layout whose
 * WebImageView loads the banner's icon URL with rounded corners. instantiateItem creates pages on
 * demand and destroyItem removes them, and the page View itself is the key object the pager
 * tracks.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerBean> banners = new ArrayList<>();
 private int screenWidth;
    private int imageHeight;
    /**
     * The banners are copied into this adapter's own list, so later changes to the caller's list
     * do not change getCount or the pages; datas must not be null.
     */
    public BannerPagerAdapter( Context context, List<BannerBean> datas) {
        this.banners.addAll(datas);
        this.context = context;
        screenWidth = StatusBarUtils.getScreenWidth(context);
        // 135 dp converted to pixels for the current screen density.
        imageHeight = DensityUtils.dp2px(135.0F);
    }

    @Override

    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity match works because instantiateItem returns the inflated View as its key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerBean bean = banners.get(position);
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied; addView below attaches the view.
        View itemView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.article_banner_view_item, null);
        WebImageView homeImageView = (WebImageView) itemView.findViewById(ResourceIds.IdRes.iv_banner);
        // The value 5 is passed to setRoundImageByUrl as its rounding argument.
        homeImageView.setRoundImageByUrl(bean.icon, 5);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
}
