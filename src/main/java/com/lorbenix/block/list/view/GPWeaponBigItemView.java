/*
 * Shows a large-image weapon entry. It reuses GPHandBookItemView, lets the title wrap to two
 * lines, and on a click logs a "handbook" click event and opens the entry's detail page. The
 * context has to be a GPHandBookListActivity that is also a StatPageProvider, because onClick
 * casts it to both.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;

/**
 * 武器大图
 */
public class GPWeaponBigItemView extends GPHandBookItemView {
    public GPWeaponBigItemView(Context context) {
        super(context);
    }

    public GPWeaponBigItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GPWeaponBigItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The super call must run first, because it is what makes titleView available.
        super.initView(context);
        titleView.setMaxLines(2);
    }

    @Override
    public void onClick(View v) {
        StatHelper.onRecommendEvent(((GPHandBookListActivity) getContext()).getFilterName(), "click", "handbook", handBook.title,
                String.valueOf(handBook.type), ((StatPageProvider)getContext()).getPageInfo());
        // attachBlockName on the hosting activity prepares the entry before the detail page opens.
        ActivityRouter.openGPHandBookDetail(getContext(), ((GPHandBookListActivity)getContext()).attachBlockName(handBook), null);
    }
}
