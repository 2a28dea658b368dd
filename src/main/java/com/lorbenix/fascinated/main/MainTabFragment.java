/*
 * Bottom navigation bar fragment. It builds a TabLayoutView from TabRepository's tab list,
 * switches the ViewPager that MainActivity hands it through setViewPager when a tab is tapped, and
 * shows the unread message count on the message tab. The selected index is kept in selectedIndex
 * and saved under currentSelected, so it survives recreation both through onCreateView and through
 * MainActivity's restoreState call. intercept reports chat-type tabs to the TabLayoutView.
 */
package com.lorbenix.fascinated.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.R;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.main.view.TabItemView;
import com.lorbenix.fascinated.main.view.TabLayoutView;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

/**
 * 底部导航条按钮，可绑定ViewPager使用
 */
public class MainTabFragment extends BaseFragment
        implements MessageCountManager.CountListener, TabLayoutView.OnTabSelectListener, TabLayoutView.TabInterceptor {

    private TabLayoutView tabLayout;
    private ViewPager viewPager;// 用来control进行界面切换跳转
    /**
     * Index of the current tab; 0 by default, and set by taps, restoreState and the saved bundle.
     */
    private int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read before setupTabs so that setTabs opens on the restored tab instead of the
            // first.
            selectedIndex = savedInstanceState.getInt("currentSelected");
        }

        View view = inflater.inflate(R.layout.main_tab_layout, container, false);
        tabLayout = (TabLayoutView) view.findViewById(R.id.tab_layout);
        setupTabs();
        return view;
    }

    private void setupTabs() {
        List<TabLocalBean> tabs = enterPage();
        int padding = DensityUtils.dip2px(8.0F);
        tabLayout.setPadding(padding, 0, padding, 0);
        tabLayout.setTabs(tabs, selectedIndex);
        tabLayout.setOnTabClickListener(this);
        tabLayout.setTabInterceptClickListener(this);
        // Registered here and removed in onDestroyView, so counts only reach a fragment whose tab
        // layout exists.
        MessageCountManager.getInstance().addListener2(this);
    }

    @Override
    public void onDestroyView() {
        MessageCountManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
    }

    //tab index
    private void selectTab(int index, boolean animate) {
        this.selectedIndex = index;
        if (tabLayout != null) {
            tabLayout.selectTabAt(index, animate);
        }
    }

    public List<TabLocalBean> enterPage() {
        return TabRepository.getInstance().getTabs();
    }

    public boolean onDataUpdated() {
        return false;
    }

    @Override
    public boolean intercept(int which) {
        // True only for a tab whose type is TYPE_CHAT; the list built by TabRepository.loadTabs
        // has none, so every index of that list returns false.
        return TabRepository.getInstance().isChatTab(getActivity(), which);
    }

    @Override
    public void onTabSelected(int position, TabItemView tab, TabLayoutView parent) {
        this.selectedIndex = position;
        if (viewPager != null) {
            // Jumps without smooth scrolling; taps made before setViewPager only update
            // selectedIndex.
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onCountChanged(String channel, int type, int count) {
        // Whatever the channel or type, the count goes to the tab holding TYPE_MESSAGE, or to tab
        // 0 when getTabIndex finds none.
        tabLayout.setMsgCount(TabRepository.getInstance().getTabIndex(TabRepository.TYPE_MESSAGE), count);
    }

    public TabLayoutView getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt("currentSelected", selectedIndex);
        }
        super.onSaveInstanceState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("currentSelected");
            // Unlike onCreateView, this also moves the tab bar to the saved tab, animated;
            // selectTab leaves the view alone while tabLayout is still null.
            selectTab(selectedIndex, true);
        }
    }

}
