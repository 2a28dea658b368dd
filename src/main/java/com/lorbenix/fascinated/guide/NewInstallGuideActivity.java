/*
 * Two-page guide for new installs built on GuideActivity, with indicator and go-to-app button
 * hidden. Pages are drawn by GuideItem105View, whose tap calls gotoApp, which leaves the guide
 * only from the last page.
 */
package com.lorbenix.fascinated.guide;

import android.content.Context;
import android.view.View;

import com.lorbenix.fascinated.article.view.GuideItemView;
import com.lorbenix.fascinated.guide.view.GuideItem105View;
import com.lorbenix.productdatainfo.base.GuidePageBean;

/*
 * 描述：新安装引导页
 */
public class NewInstallGuideActivity extends GuideActivity {


    @Override
    public void loadPages() {
        GuidePageBean firstPage;
        GuidePageBean secondPage;
        firstPage = new GuidePageBean();
        secondPage = new GuidePageBean();
        // Clearing first keeps the list at two pages if loadPages runs again.
        pages.clear();
        pages.add(firstPage);
        pages.add(secondPage);
    }

    @Override
    public void setupPages(){
        super.setupPages();

        indicatorLayout.removeAllViews();
        indicatorLayout.setVisibility(View.GONE);

        gotoAppButton.setVisibility(View.GONE);
    }

    @Override
    public void gotoApp() {
        if (pager.getCurrentItem() == pages.size() - 1) {
            super.gotoApp();
        }
    }

    @Override
    public GuideItemView createItemView(Context context) {
        return new GuideItem105View(context);
    }
}
