/*
 * Process-wide source of the bottom tabs: a lazily built list of TabLocalBean in display order and
 * a cache from tab type to list index. The list is filled on first access and rebuilt after reset,
 * so every accessor goes through getTabs. Positions and types differ, which is why callers
 * translate between them with getTabType and getTabIndex; the built-in order is find, block,
 * photo, message, trade.
 */
package com.lorbenix.fascinated.main;

import android.app.Activity;

import com.lorbenix.R;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * tab数表示的是切换tab个数
 * type表示的是具体的模块
 */
public class TabRepository {

    private static TabRepository instance;
    private List<TabLocalBean> tabs;
    /**
     * Indexed by tab type, so it covers types 0 to 6; -1 means not looked up yet.
     */
    private int[] tabIndexCache;

    public static final int TYPE_FIND = 0;
    public static final int TYPE_BLOCK = 1;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_MESSAGE = 3;
    /**
     * 5 and 6 are covered by tabIndexCache. getTabIndex(TYPE_TRADE) returns 4, where the trade
     * tab sits.
     */
    public static final int TYPE_PHOTO = 5;
    public static final int TYPE_TRADE = 6;

    public static TabRepository getInstance() {
        if (instance == null) {
            // Double-checked creation: the lock is taken only while no instance exists yet.
            synchronized (TabRepository.class) {
                if (instance == null) {
                    instance = new TabRepository();
                }
            }
        }
        return instance;
    }

    private TabRepository() {
        tabs = new ArrayList<>();
        tabIndexCache = new int[]{-1, -1, -1, -1, -1, -1, -1};
    }

    public void reset() {
        tabs.clear();
        // A fresh array of -1 forgets every cached index, since the rebuilt list may place types
        // elsewhere.
        tabIndexCache = new int[]{-1, -1, -1, -1, -1, -1, -1};
    }

    public List<TabLocalBean> getTabs() {
        loadTabs();
        return tabs;
    }

    /**
     * 加载tabs
     */
    private void loadTabs() {
        // Fills only an empty list, so repeated getTabs calls return the same five beans; colors
        // and titles are read from resources on each fill.
        if (tabs != null && tabs.isEmpty()) {
            int textUnSelectedColor = AppContext.getContext().getResources().getColor(R.color.bottom_tab_txt_normal);
            int textSelectedColor = AppContext.getContext().getResources().getColor(R.color.bottom_tab_txt_select);
            TabLocalBean tab = new TabLocalBean();
            tab.type = TYPE_FIND;
            tab.lotti_path = "main_tab/discovery/";
            tab.title = AppContext.getContext().getString(R.string.bottom_discovery);
            tab.txtColor = textUnSelectedColor;
            tab.txtColorSelected = textSelectedColor;
            tabs.add(tab);

            tab = new TabLocalBean();
            tab.type = TYPE_BLOCK;
            tab.lotti_path = "main_tab/block/";
            tab.title = AppContext.getContext().getString(R.string.bottom_block);
            tab.txtColor = textUnSelectedColor;
            tab.txtColorSelected = textSelectedColor;
            tabs.add(tab);

            tab = new TabLocalBean();
            // The photo tab gets no lotti_path, unlike the other four.
            tab.type = TYPE_PHOTO;
            tab.title = AppContext.getContext().getString(R.string.bottom_image);
            tab.txtColor = textUnSelectedColor;
            tab.txtColorSelected = textSelectedColor;
            tabs.add(tab);

            tab = new TabLocalBean();
            tab.type = TYPE_MESSAGE;
            tab.lotti_path = "main_tab/message/";
            tab.title = AppContext.getContext().getString(R.string.bottom_meassge);
            tab.txtColor = textUnSelectedColor;
            tab.txtColorSelected = textSelectedColor;
            // Seeded with the unread total at build time; later counts are pushed to the tab view
            // by MainTabFragment, not written back here.
            tab.msgCount = MessageCountManager.getInstance().getTotalCount();
            tabs.add(tab);

            tab = new TabLocalBean();
            tab.type = TYPE_TRADE;
            tab.title = AppContext.getContext().getString(R.string.bottom_auction);
            tab.lotti_path = "main_tab/auction/";
            tab.txtColor = textUnSelectedColor;
            tab.txtColorSelected = textSelectedColor;
            tabs.add(tab);
        }
    }

    public int getTabCount() {
        return getTabs().size();
    }

    public TabLocalBean getTab(int which) {
        List<TabLocalBean> tabList = TabRepository.getInstance().getTabs();
        // Indexes at or past the end give null.
        if (which < tabList.size()) {
            TabLocalBean tab = tabList.get(which);
            return tab;
        }
        return null;
    }

    public boolean isChatTab(Activity activity, int which) {
        if (TYPE_CHAT == getTabType(which)) {
            return true;
        }
        return false;
    }

    public int getTabType(int which) {
        TabLocalBean tab = getTab(which);
        if (tab != null) {
            return tab.type;
        }
        // A position with no tab falls back to 0, the same value as TYPE_FIND.
        return 0;
    }

    /**
     * 获取tab 类型对应index
     */
    public int getTabIndex(int type) {
        // Types outside 0 to 6 and types with no tab both give 0. A miss is cached as 0, so the
        // list is scanned at most once per type. Example: TYPE_MESSAGE (3) resolves to index 3
        // with the built-in list.
        if (type < 0 || type >= tabIndexCache.length) {
            return 0;
        } else {
            if (tabIndexCache[type] == -1) {
                tabIndexCache[type] = 0;
                List<TabLocalBean> lists = getTabs();
                if (lists != null && !lists.isEmpty()) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).type == type) {
                            // First match wins, so a type listed twice resolves to its lower
                            // index.
                            tabIndexCache[type] = i;
                            break;
                        }
                    }
                }
            }
        }
        return tabIndexCache[type];
    }

}
