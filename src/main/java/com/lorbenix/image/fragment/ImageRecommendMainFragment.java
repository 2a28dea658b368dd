/*
 * Host fragment for the image tab's recommendation page. It inflates a layout that holds the album
 * card area and a content container. The first time the page is entered, it adds the image list as
 * a child fragment. When an ImageRecommendEvent arrives on the event bus, it fills the album
 * cards.
 */
package com.lorbenix.image.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.view.ImageGroupMainLayout;
import com.lorbenix.productdatainfo.base.event.ImageRecommendEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 图片tab：推荐图片列表
 */
public class ImageRecommendMainFragment extends BaseFragment {

    private ImageRecommendListFragment listFragment;

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        // Yields the simple class name, "ImageRecommendMainFragment".
        return getClass().getSimpleName();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * The list's first page brings the albums: they show as cards above it, with a "more" card while there are any.
     */
    @Subscribe
    public void onRecommendLoaded(ImageRecommendEvent event) {
        ((ImageGroupMainLayout) getView().findViewById(R.id.image_group_layout)).setData(event.mImgGroupData, event.atlas_cnt > 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_list_aty, container, false);
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // The null check adds the list only once per fragment instance, and later visits reuse it.
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, at the cost of losing that change on restore.
        if (listFragment == null) {
            listFragment = ImageRecommendListFragment.newInstance("", "sort");
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.common_content_layout, listFragment).commitAllowingStateLoss();
        }
    }
}
