/*
 * Base activity that inflates a shared wrapper layout, titles its top bar and fills the content
 * container with a fragment built by the subclass. Subclasses return that fragment from
 * createContentFragment and can set the title by overriding any one method of the title chain. A
 * click on the top bar's left button that reaches onClick closes the activity. The superclasses'
 * onCreate runs first and sets up statistics and the status bar.
 */
package com.lorbenix.fascinated.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.resources.AppResources;
import com.lorbenix.utils.BitmapUtils;
import com.lorbenix.utils.DensityUtils;

public abstract class CommonFragmentActivity extends StatFragmentActivity implements View.OnClickListener {
    protected TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.common_activity_wrapper_root);

        this.topBar = (TopBar) findViewById(AppResources.IdRes.common_toolbar);
        this.topBar.setTitle(getTopBarTitle());

        // On restore, the fragment manager has already put the old fragment back in the container.
        // So createContentFragment is called only when the container is empty, and no second copy
        // is stacked on top.
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(
                AppResources.IdRes.common_content_layout) == null
                ? this.createContentFragment() : null;
        if (contentFragment != null) {
            // Skipped when a content fragment was already restored into the container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(AppResources.IdRes.common_content_layout, contentFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * May return null right after onCreate, because commit only schedules the transaction.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(
                AppResources.IdRes.common_content_layout);
    }

    protected abstract Fragment createContentFragment();

    // 子类用不同的名字给出标题，依次相传到给出标题的那个
    protected String getTopBarTitle() { return getTitleText(); }
    /**
     * Example: a subclass that overrides only getContentTitle to return "Notes" gets "Notes" from
     * getTopBarTitle. With no override the chain ends in null.
     */
    protected String getTitleText() { return getToolbarTitle(); }
    protected String getToolbarTitle() { return getContentTitle(); }
    protected String getContentTitle() { return getPageTitle(); }
    protected String getPageTitle() { return getTopTitle(); }
    protected String getTopTitle() { return null; }

    public void setBackgroundImage(int resourceId) {
        ImageView bgImageView = (ImageView) this.findViewById(AppResources.IdRes.bg);
        bgImageView.setImageBitmap(BitmapUtils.decodeBitmap(this.getResources(), resourceId,
                DensityUtils.getDisplayMetrics().widthPixels,
                DensityUtils.getDisplayMetrics().heightPixels));
    }

    @Override
    public void onClick(View view) {
        // Other views are ignored here, so a subclass handling its own clicks should call super to
        // keep the back behaviour.
        if (view == this.topBar.leftButton) {
            this.finish();
        }
    }
}
