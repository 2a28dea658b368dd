/*
 * Provides the handbook cell for the recently viewed strip. It uses its own layout, only 12 dp of
 * top padding, and the click stat label lastviewpic. Otherwise it records the handbook as recent
 * and opens its detail page just as the base cell does.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.cache.HandBookListCache;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;

public class GPHandBookLastBrowseItemView extends GPHandBookItemView {

    public GPHandBookLastBrowseItemView(Context context) {
        super(context);
    }

    public GPHandBookLastBrowseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Called from the base constructor through initView to choose the inflated layout.
        return R.layout.gpbhandbook_lastbrowse_item;
    }

    @Override
    protected void setItemPadding() {
        // Only top padding, with no side padding.
        setPadding(0, DensityUtils.dpToPx(12.0F), 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Only the stat label differs from the base onClick; the recent-record and navigation
        // steps repeat the base ones.
        StatHelper.onRecommendEvent(((GPHandBookListActivity)getContext()).getFilterName(),"click", "lastviewpic", handBook.title,String.valueOf(handBook.type), ((StatPageProvider)getContext()).getPageInfo());
        HandBookListCache.getInstance().addRecent(handBook.gid, handBook);
        ActivityRouter.openGPHandBookDetail(getContext(), ((GPHandBookListActivity)getContext()).attachBlockName(handBook), null);
    }

}
