/*
 * Hosts the main screen: a LockScrollViewPager holding one fragment per tab from TabRepository,
 * plus a MainTabFragment bottom bar bound to it. onCreate builds the pager before binding the tab
 * fragment, because the fragment and the adapter's tab layout are wired to the pager and adapter
 * created first. EventBus intents switch the first tab between a refresh label and its normal
 * label, and MainPresenter handles incoming intents and pending work. onDestroy clears
 * process-wide tab, stat and toast state, while activity results and saved state are passed on to
 * the child fragments.
 */
package com.lorbenix.fascinated.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.norretro.widget.LockScrollViewPager;
import com.lorbenix.R;
import com.lorbenix.fascinated.main.presenter.MainPresenter;
import com.lorbenix.fascinated.network.PopDialogManager;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.flutter.update.FlutterUpdateManager;
import com.lorbenix.stat.StatReporter;
import com.lorbenix.utils.DebounceTimer;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.badge.ShortcutBadgerManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面，底部有5个导航按钮
 */
public class MainActivity extends BaseShareActivity implements ViewPager.OnPageChangeListener {

    private LockScrollViewPager viewPager;// 主界面内容的viewpager
    private TabPagerAdapter pagerAdapter;// viewPager的适配器
    private MainTabFragment tabFragment;// 底部导航条界面
    private DebounceTimer backPressHelper = new DebounceTimer();// 点击返回键的计时器

    private MainPresenter tabBarController;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        initViewsAndTabs();
        // The presenter is created once the views exist; onNewIntent, onResume and onDestroy all
        // call it, so it must be assigned here.
        tabBarController = MainPresenter.newInstance(this);
        StatHelper.sendStartMethodStat();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tabBarController.handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabBarController.onHide();
    }

    private void initViewsAndTabs() {
        // 加载viewPager
        setupPager();
        // 绑定底部按钮fragment
        bindTabFragment();
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            // ACTION_TAG_SCROLL_FINDPAGE relabels the first tab 刷新 with a refresh icon, and
            // ACTION_TAG_SCROLL_ONTOP puts back 发现 with icon 0. Other actions are ignored, and
            // nothing changes before the tab fragment is bound.
            if ("ACTION_TAG_SCROLL_FINDPAGE".equals(intent.getAction())) {
                if (tabFragment != null) {
                    tabFragment.getTabLayout().updateFirstTab("刷新", R.drawable.maintab_refresh_icon);
                }
            } else if ("ACTION_TAG_SCROLL_ONTOP".equals(intent.getAction())) {
                if (tabFragment != null) {
                    tabFragment.getTabLayout().updateFirstTab("发现", 0);
                }
            }
        }
    }

    private void setupPager() {
        viewPager = (LockScrollViewPager) findViewById(R.id.view_pager);
		viewPager.addOnPageChangeListener(this);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit equal to the page count keeps every tab's fragment alive once created; e.g. 5
        // tabs gives a limit of 5, so switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager does not report its first page to listeners, so the initial selection is run
        // here by hand.
        onPageSelected(viewPager.getCurrentItem());// 设置当前默认显示tab
    }

    private void bindTabFragment() {
        // Looked up from the layout rather than created, so R.id.tab_frag in main_activity_main
        // must hold a MainTabFragment.
        tabFragment = (MainTabFragment)getSupportFragmentManager().findFragmentById(R.id.tab_frag);
        tabFragment.setViewPager(viewPager);
        if (tabFragment != null) {
            pagerAdapter.setTabLayout(tabFragment.getTabLayout());
        }
    }

	@Override
	public void onPageSelected(int position) {
		// Each page change, including the manual call from setupPager, asks MessageCountManager to
		// refresh.
		MessageCountManager.getInstance().refresh(false);
		TabRepository.getInstance().getTabType(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

    @Override
    protected void onPause() {
        KeyboardUtils.hideSoftInput(this, viewPager);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown of process-wide singletons that outlive this activity: pending stats are
        // dropped, the launcher badge is set to the current unread total, and TabRepository is
        // reset so the next start rebuilds its tab list and index cache.
        StatHelper.setPendingReferer(null);
        StatReporter.clearPending();
        ShortcutBadgerManager.getInstance().updateBadge(MessageCountManager.getInstance().getTotalCount());
        TabRepository.getInstance().reset();
        PopDialogManager.getInstance().runPopupTask();
        tabBarController.cancelPending();
        FlutterUpdateManager.getInstance().killVm();
        // 退出时清除仍在显示的toast
        ToastUtils.clearToast();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In MainTabFragment onDataUpdated always returns false, so back always reaches the
        // double-press check: the first press shows back_support_string, and only a press that
        // backPressHelper reports as a rapid repeat finishes the activity.
        if (!tabFragment.onDataUpdated()) {
            if (!backPressHelper.isRapidRepeat()) {
                ToastUtils.showToast(this, getString(R.string.back_support_string), Toast.LENGTH_SHORT);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 记录状态
        if (tabFragment != null) {
            // The tab fragment writes its selected index under currentSelected before the activity
            // state is saved.
            tabFragment.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 恢复状态
        if (tabFragment != null) {
            // Reselects the saved tab in the bottom bar, with animation.
            tabFragment.restoreState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分发给子界面
        if(pagerAdapter != null){
            // Every page the adapter has cached receives the result; null entries, such as pages
            // not yet created, are skipped.
            for(int i=0; i < pagerAdapter.getCount(); i++) {
                Fragment fragment = pagerAdapter.getCachedFragment(i);
                if(fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
