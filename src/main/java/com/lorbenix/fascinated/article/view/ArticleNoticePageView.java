/*
 * Shows scrolling notices two to a page in a ViewPager, with one thin indicator bar per page.
 * setNotices builds every page view up front, replaces the adapter's pages and rebuilds the bars.
 * The page listener recolours the bars and posts an Intent with action ACTION_STICKMORE on the
 * default EventBus. Tapping a notice sends its jump URL to ActivityDispatcher and logs a click
 * under the stats page last passed to setNotices.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.NoticeBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动通知栏
 */

public class ArticleNoticePageView extends LinearLayout {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;//指示器
    /**
     * Kept in page order so onPageSelected can recolour bar i for page i.
     */
    private List<View> indicatorViews = new ArrayList<View>();//指示器集合

    private NoticePagerAdapter pagerAdapter;
    /**
     * Read when a notice is clicked, so every click uses the value from the most recent setNotices
     * call.
     */
    private String statsPage;

    public ArticleNoticePageView(Context context) {
        this(context, null);
    }

    public ArticleNoticePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleNoticePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent and then added here, so the layout attributes on
        // its root in the XML are not applied.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_page, null);
        viewPager = (ViewPager) view.findViewById(ResourceIds.IdRes.notice_page);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the bar whose index equals the page position gets the selected colour; all
                // the others get the unselected colour.
                for (int i = 0; i < indicatorViews.size(); i++) {
                    if (i == position) {
                        indicatorViews.get(i).setBackgroundColor(Color.parseColor("#FF81889a"));
                    } else {
                        indicatorViews.get(i).setBackgroundColor(Color.parseColor("#8081889a"));
                    }
                }
                // Posted on every page change, with no extras.
                org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("ACTION_STICKMORE"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new NoticePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        indicatorLayout = (LinearLayout) view.findViewById(ResourceIds.IdRes.ll_cusor);
        addView(view);
    }

    /**
     * Groups notices into pages of two. With 5 notices the loop bound is (5 - 1) / 2 = 2, giving
     * pages [0,1], [2,3] and [4]. An empty list still yields one empty page, because (0 - 1) / 2
     * truncates to 0 in Java; with only that page the bars are hidden.
     */
    public void setNotices(List<NoticeBean.ScrollNoticeBean> list, String statsPage) {
        this.statsPage = statsPage;
        ArrayList<View> pages = new ArrayList<View>();

        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        View pageView;
        View viewItem;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every bar shares this one params object: 12dp by 1dp, with a 2dp gap on the right.
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(12), DensityUtils.dp2px(1));
        indicatorParams.rightMargin = DensityUtils.dp2px(2);
        for (int i = 0; i <= (list.size() - 1) / 2; i++) {
            pageView = new LinearLayout(getContext());
            pageView.setLayoutParams(params);
            ((LinearLayout) pageView).setOrientation(LinearLayout.VERTICAL);
            if (list.size() > i * 2) {
                viewItem = createNoticeItem(list.get(i * 2), View.VISIBLE);
                ((LinearLayout) pageView).addView(viewItem);
            }
            if (list.size() > i * 2 + 1) {
                viewItem = createNoticeItem(list.get(i * 2 + 1), View.GONE);
                ((LinearLayout) pageView).addView(viewItem);
            }
            pages.add(pageView);

            View indicator = createIndicator(indicatorParams, i);
            indicatorViews.add(indicator);
            indicatorLayout.addView(indicator);
        }
        // Replacing the list and then notifying makes getItemPosition return POSITION_NONE for the
        // old pages, so the pager drops them and creates the new ones.
        pagerAdapter.setPageViews(pages);
        pagerAdapter.notifyDataSetChanged();
        // With one page or fewer the bars are hidden.
        if(pages.size() <= 1){
            indicatorLayout.setVisibility(View.GONE);
        }else{
            indicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    private View createNoticeItem(NoticeBean.ScrollNoticeBean item, int visibility) {
        View view;
        RelativeLayout layout;
        WebImageView iconView;
        TextView textView;
        View line;

        view = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_item, null);
        layout = (RelativeLayout) view.findViewById(ResourceIds.IdRes.rl_layout);
        iconView = (WebImageView) view.findViewById(ResourceIds.IdRes.iv_icon);
        textView = (TextView) view.findViewById(ResourceIds.IdRes.tv_content);
        line = view.findViewById(ResourceIds.IdRes.b_line);
        line.setVisibility(visibility);
        // The first notice on a page shows its divider and the top-rounded background; the second
        // hides the divider and uses the bottom-rounded one.
        if(visibility == View.VISIBLE){
            layout.setBackgroundResource(ResourceIds.DrawableRes.btn_selector_top_corner_white);
        }else{
            layout.setBackgroundResource(ResourceIds.DrawableRes.btn_selector_bottom_corner_white);
        }
        textView.setText(item.text);
        // Without an icon URL, the icon view keeps whatever image its layout gives it.
        if (!TextUtils.isEmpty(item.icon)) iconView.setImageUrl(item.icon);
        // The notice is stored as a tag and read back in the click listener.
        view.setTag(ResourceIds.IdRes.tag_item, item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeBean.ScrollNoticeBean item = (NoticeBean.ScrollNoticeBean) v.getTag(ResourceIds.IdRes.tag_item);
                ActivityDispatcher.dispatchUrl(getContext(), item.jumpurl);
                StatHelper.onBannerStickEvent(statsPage,"click","stick",null,item.name);
            }
        });
        return view;
    }

    private View createIndicator(LinearLayout.LayoutParams params, int index) {
        View view = new View(getContext());
        view.setLayoutParams(params);
        if (index == 0) {
            view.setBackgroundColor(Color.parseColor("#FF81889a"));
        } else {
            view.setBackgroundColor(Color.parseColor("#8081889a"));
        }
        return view;
    }

    class NoticePagerAdapter extends PagerAdapter {
        private ArrayList<View> pageViews = new ArrayList<View>();

        public void setPageViews(ArrayList<View> pageViews) {
            this.pageViews=pageViews;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages that are not in the current list report POSITION_NONE, so the pager removes
            // them.
            int index = pageViews == null ? -1 : pageViews.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page views serve as their own keys and are matched by identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key object, so it is removed directly and may belong to
            // an earlier list.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view itself, so destroyItem must detach a page before it can be
            // added again, since a view can have only one parent.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
