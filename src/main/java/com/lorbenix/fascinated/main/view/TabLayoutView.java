/*
 * Horizontal bottom tab bar that builds one equally weighted button per TabLocalBean, with
 * TabCenterLayout for the middle one. Clicks are reported to StatHelper and go through selectTab,
 * where a TabInterceptor can veto the change by index. Otherwise every bean's isSeleted flag and
 * view is updated, and then the OnTabSelectListener is told. The beans are shared with the
 * buttons, so the flags set here are what the buttons read.
 */
package com.lorbenix.fascinated.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.norretro.anim.SpringInterpolator;
import com.lorbenix.R;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TabLocalBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabLayoutView extends LinearLayout implements View.OnClickListener {
    /** 所有的tab */
    protected List<TabLocalBean> mTabs;
    protected Animation mSelectAnim;
    /** 监听tab的切换 */
    private OnTabSelectListener mSelectListener;

    /** 拦截Tab的切换，如果处理了，返回true，不切换tab。*/
    private TabInterceptor mInterceptor;

    public TabLayoutView(Context context) {
        this(context, null);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabSelectListener listener) {
        mSelectListener = listener;
    }

    public void setTabInterceptClickListener(TabInterceptor listener) {
        mInterceptor = listener;
    }

    /**
     * Only the first child is changed, and only if it is a TabItemView; its bean is left as it
     * was.
     */
    public void updateFirstTab(String title, int iconResId) {
        if (getChildCount() > 0 && getChildAt(0) instanceof TabItemView) {
            ((TabItemView) getChildAt(0)).setTitleAndIcon(title, iconResId);
        }
    }

    /**
     * A null or empty list is ignored and the old tabs stay. Otherwise existing views are
     * discarded and isSeleted is rewritten on the caller's beans. The centre slot is index size /
     * 2: with 5 tabs that is index 2, and with 4 tabs it is also index 2, the third button.
     */
    public void setTabs(List<TabLocalBean> tabs, int selectedTab) {
        if (tabs == null || tabs.isEmpty()) return;
        mTabs = tabs;
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            TabLocalBean tab = mTabs.get(i);
            if (i == selectedTab) {
                tab.isSeleted = true;
            } else {
                tab.isSeleted = false;
            }
            if (i == mTabs.size() / 2) {
                TabCenterLayout button = new TabCenterLayout(getContext());
                button.setOnClickListener(this);
                button.bindTab(tab);
                addView(button, new LayoutParams(0, -1, 1));
            } else {
                TabItemView button = new TabItemView(getContext());
                button.setOnClickListener(this);
                button.bindTab(tab);
                addView(button, new LayoutParams(0, -1, 1));
            }
        }
    }

    /**
     * Updates the bean and rebinds that button; the centre button does not show the count, since
     * its bindTab ignores msgCount.
     */
    public void setMsgCount(int index, int count) {
        if (index >= 0 && index < getChildCount() && mTabs != null && !mTabs.isEmpty()) {
            TabLocalBean tab = mTabs.get(index);
            TabItemView btn = (TabItemView) getChildAt(index);
            tab.msgCount = count;
            btn.bindTab(tab);
        }
    }

    /**
     * Casts the context to StatPageProvider, so the bar must live in such an activity.
     */
    @Override
    public void onClick(View v) {
        StatHelper.onEventWithRefer("navigation", "click",
                ((TabItemView) v).mTab.title, ((StatPageProvider) getContext()).getPageInfo());
        selectTab((TabItemView) v, false);
    }

    /**
     * Tapping the already selected tab without force posts its bean on EventBus and changes
     * nothing. Otherwise the interceptor, if there is one, is asked with the button's child index,
     * and a return of true cancels the switch.
     */
    public void selectTab(TabItemView button, boolean force) {
        if (button.isTabSelected() && !force) {
            EventBus.getDefault().post(button.mTab);
            return;
        }
        if (mTabs == null || mTabs.isEmpty()) return;
        boolean intercept = false;
        if (mInterceptor != null) {
            for (int i = 0; i < mTabs.size(); i++) {
                TabItemView childAt = (TabItemView) getChildAt(i);
                if (button == childAt) {
                    if (mInterceptor.intercept(i)) {
                        intercept = true;
                        break;
                    }
                }
            }
        }
        if (!intercept) {
            applySelection(button);
        }
    }

    /**
     * The listener is called inside the loop, so tabs after index i still hold their old state
     * when it runs. Passing notify true to the other tabs has no extra effect, since only a
     * selected tab marks its red dot read and animates.
     */
    private void applySelection(TabItemView button) {
        for (int i = 0; i < mTabs.size(); i++) {
            TabLocalBean tab = mTabs.get(i);
            TabItemView childAt = (TabItemView) getChildAt(i);
            if (button == childAt) {
                tab.isSeleted = true;
                childAt.setAnim(getSelectAnim());
                childAt.setSelectedState(true, true);
                if (mSelectListener != null) {
                    mSelectListener.onTabSelected(i, childAt, this);
                }
            } else {
                tab.isSeleted = false;
                childAt.setSelectedState(false, true);
            }
        }
    }

    /**
     * Out-of-range indexes are ignored.
     */
    public void selectTabAt(int index, boolean force) {
        if (index >= 0 && index < getChildCount()) {
            TabItemView childAt = (TabItemView) getChildAt(index);
            selectTab(childAt, force);
        }
    }

    /**
     * Loaded once with a spring interpolator and shared by all tabs through setAnim.
     */
    public Animation getSelectAnim() {
        if (mSelectAnim == null) {
            mSelectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.main_bottom_tab_select);
            SpringInterpolator interpolator = new SpringInterpolator(2.5f);
            mSelectAnim.setInterpolator(interpolator);
        }
        return mSelectAnim;
    }

    public interface OnTabSelectListener {
        public void onTabSelected(int index, TabItemView button, TabLayoutView tablayout);
    }

    public interface TabInterceptor {
        public boolean intercept(int tabIndex);
    }
}
