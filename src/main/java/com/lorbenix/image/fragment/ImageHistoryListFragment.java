/*
 * History view of the image feed. It reuses the base feed with feedtype "history" and its own page
 * tag. It also answers the top bar's scroll-to-top event.
 */
package com.lorbenix.image.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.activity.ImageHistoryListActivity;

import org.greenrobot.eventbus.Subscribe;

public class ImageHistoryListFragment extends ImageBaseListFragment {
    public static ImageHistoryListFragment newInstance() {
        ImageHistoryListFragment fragment = new ImageHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("feedtype", "history");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public String getPageTag() {
        return "historypicture";
    }

    @Override
    @Subscribe
    public void getEventBus(Intent intent) {
        // The base handler runs first, so topic deletions still apply on this page.
        super.getEventBus(intent);
        if (intent == null) {
            return;
        }
        //回到顶部的事件：TopBar双击标题时以标题为action
        if (getActivity() instanceof ImageHistoryListActivity && ((ImageHistoryListActivity) getActivity()).getToolbarTitle().equals(intent.getAction())) {
            // The back-to-top click is logged before the smooth scroll starts.
            StatHelper.onEventWithRefer(getPageTag(), "click", "backtop", ((StatPageProvider) getActivity()).getPageInfo());
            scrollToTop(true);
        }
    }
}
