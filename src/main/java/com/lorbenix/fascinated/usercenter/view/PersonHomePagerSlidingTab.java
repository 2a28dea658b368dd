/*
 * Tab strip for the personal home page, built on PagerSlidingTab. When the pager's adapter
 * implements PageViewProvider, each tab is the view that adapter supplies instead of the base
 * class's default tab. updateTabStyles restyles the tv_title inside every tab for its selected or
 * unselected state. setShouldExpand switches all tabs between expanded and default layout params.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.norretro.widget.PagerSlidingTab;
import com.lorbenix.fascinated.usercenter.UserCenterResources;

/**
 * 个人主页tabStrip
 */
public class PersonHomePagerSlidingTab extends PagerSlidingTab{

    public PersonHomePagerSlidingTab(Context context) {super(context);}

    public PersonHomePagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonHomePagerSlidingTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addTabForPosition(ViewPager pager,int position)
    {
        // An adapter that does not implement PageViewProvider falls back to the base class's tab
        // creation.
        if(pager.getAdapter() instanceof PageViewProvider) {
            PageViewProvider provider = (PageViewProvider) pager.getAdapter();
            addTab(position,provider.getPageView(position));
        } else {
            super.addTabForPosition(pager,position);
        }
    }

    @Override
    protected void updateTabStyles()
    {
        // Every tab view must contain a tv_title TextView, because its paint is read without a
        // null check.
        for (int i = 0; i < tabCount; i++)
        {
            View v = tabsContainer.getChildAt(i);

            TextView tab_title = (TextView) v.findViewById(UserCenterResources.ViewIds.tv_title);
            TextView tab_num = (TextView) v.findViewById(UserCenterResources.ViewIds.tv_num);
            TextPaint paint = tab_title.getPaint();

            if (textAllCaps)
            {
                // setAllCaps exists from API 14 on. Older systems instead get the current text
                // upper-cased once with the strip's locale.
                if (Build.VERSION.SDK_INT >= 14) {
                    tab_title.setAllCaps(true);
                } else {
                    tab_title.setText(tab_title.getText().toString().toUpperCase(locale));
                }
            }

            if (i == currentPosition)
            {
                tab_title.setTextColor(selectedTabTextColor);
                // A selected size of 0 means unset. With tabTextSize 42px and selectedTabTextSize
                // 0, the selected title is 42px; with selectedTabTextSize 48, it is 48px.
                tab_title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        selectedTabTextSize == 0 ? tabTextSize : selectedTabTextSize);

                if (selectedTabTextBold)
                {
                    paint.setFakeBoldText(true);
                } else {
                    paint.setFakeBoldText(false);
                }

            } else {
                tab_title.setTextColor(tabTextColor);
                tab_title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                // Fake bold is cleared on unselected tabs, so a tab that loses the selection does
                // not stay bold.
                paint.setFakeBoldText(false);
            }

        }

    }
    /**
     * 设置是否展开tab
     * @param hasExpaned
     */
    @Override
    public void setShouldExpand(boolean hasExpaned)
    {
        // Only a change of value reassigns layout params and relays out the strip. Repeated calls
        // with the same flag do nothing.
        if (hasExpaned != shouldExpand)
        {
            shouldExpand = hasExpaned;
            for (int i = 0; i < tabCount; i++)
            {
                View v = tabsContainer.getChildAt(i);
                v.setLayoutParams(shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
            }
            requestLayout();
        }
    }

    public static interface PageViewProvider {
        /**
         * 获取view
         * @param position
         * @return
         */
        View getPageView(int position);
    }
}
