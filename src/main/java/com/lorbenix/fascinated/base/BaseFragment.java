/*
 * Tracks when a fragment page becomes the one the user actually sees and fires paired enter and
 * leave events for it. onResume, onPause and setUserVisibleHint all funnel into enterPage and
 * leavePage, and the entered flag lets each run only once per transition, so StatHelper enter and
 * leave calls stay balanced. Subclasses opt in through boolean hooks: usesEventBus for bus
 * registration, usesViewVisibility for walking the view tree to bind or release ItemView data, and
 * the two view-pager hooks, which decide whether lifecycle or visibility hints drive the events.
 */
package com.lorbenix.fascinated.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.http.HttpClient;
import com.lorbenix.fascinated.base.view.ItemView;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set at the end of onCreate; until then setUserVisibleHint only records the hint and neither
     * enters nor leaves the page.
     */
    protected boolean created = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Registration happens before super.onCreate and is undone in onDestroy under the same
        // hook, so usesEventBus must return the same value for the fragment's whole lifetime.
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The superclass has already read the bundle at this point; clearing it means
            // subclasses that call super first see a non-null but empty bundle.
            savedInstanceState.clear();
        }

        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseFragment", "speedUp onCreate " + getPageName());
        }

        created = true;
    }

    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseFragment", "speedUp onAttach " + getPageName());
        }
    }

    protected String getPageName() {
        return null;
    }

    protected String getPageParam() {
        return null;
    }

    protected boolean hasInnerViewPager() {
        return false;
    }

    protected boolean isInnerViewPager() {
        return false;
    }

    protected boolean usesViewVisibility() {
        return false;
    }

    @Override
    public void onPause() {
        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseFragment",
                    "speedUp onPause " + getPageName()
                            + " hasInnerViewPager: " + hasInnerViewPager()
                            + " innerViewPager:  " + isInnerViewPager() + " isVisible "
                            + userVisible);
        }

        // Lifecycle drives leaving only for fragments that host no inner pager, and a fragment
        // that is itself a pager page leaves only if it was the visible page. Example: a hidden
        // pager page with userVisible false skips this, because it either never entered or already
        // left through setUserVisibleHint(false).
        if (!hasInnerViewPager() && (isInnerViewPager() && userVisible || !isInnerViewPager())) {
            leavePage();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseFragment",
                    "speedUp onResume " + getPageName() + " isVisible: " + userVisible);
        }

        // Mirrors the onPause condition: a pager page resumed while off screen does not enter
        // here; its later setUserVisibleHint(true) enters it instead.
        if (!hasInnerViewPager() && (isInnerViewPager() && userVisible || !isInnerViewPager())) {
            enterPage();
        }
    }

    @Override
    public void onDestroy() {
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Always unregistered, whatever usesEventBus returns.
        HttpClient.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Last value passed to setUserVisibleHint; it defaults to false, so a pager page counts as
     * hidden until it is told otherwise.
     */
    protected boolean userVisible = false;

    /**
     * True between a completed enterPage and the next leavePage; it guards both against repeated
     * calls from overlapping lifecycle and visibility callbacks.
     */
    protected boolean entered = false;

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseFragment", "speedUp setUserVisibleHint " + isVisible + " " +
                    getPageName());
        }

        userVisible = isVisible;

        // Fragments that host an inner pager ignore their own visibility hint and leave the events
        // to their child pages.
        if (created && !hasInnerViewPager()) {
            if (isVisible) {
                enterPage();
            } else {
                leavePage();
            }
        }
    }

    private void enterPage() {
        if (!entered) {

            long start = System.currentTimeMillis();

            // Pages with no name still run onEnterPage and the view dispatch; only the stats event
            // is skipped.
            if (!TextUtils.isEmpty(getPageName())) {
                StatHelper.onEnter(getPageName());
            }

            onEnterPage();

            if (usesViewVisibility()) {
                // getView() may be null before the view exists; dispatchViewEnter then does
                // nothing, because null is an instance of neither type.
                dispatchViewEnter(this.getView());
            }

            // Set only after the hooks have run, and cleared in leavePage, so the next leave emits
            // the matching stats event.
            entered = true;

            if (DebugLog.isEnabled()) {
                DebugLog.log("BaseFragment",
                        "speedUp onEnterImp ... " + getPageName() + " isVisible: " + userVisible
                                + " " + (System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * Depth-first walk: each ItemView binds its data before its own children, if it is also a
     * ViewGroup, are visited.
     */
    public void dispatchViewEnter(View view) {
        if (view instanceof ItemView) {
            ((ItemView) view).bindItemData();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                dispatchViewEnter(child);
            }
        }
    }

    public void onEnterPage() {
    }

    private void leavePage() {
        if (entered) {
            if (!TextUtils.isEmpty(getPageName())) {
                // The leave event carries getPageParam, which may be null; the enter event sends
                // only the name.
                StatHelper.onLeave(getPageName(), getPageParam());
            }

            onLeavePage();

            if (usesViewVisibility()) {
                dispatchViewLeave(this.getView());
            }

            entered = false;

            if (DebugLog.isEnabled()) {
                DebugLog.log("BaseFragment",
                        "speedUp onLeaveImp ... " + getPageName() + " isVisible: " + userVisible);
            }
        }
    }

    public void dispatchViewLeave(View view) {
        if (view instanceof ItemView) {
            ((ItemView) view).releaseItemData();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                dispatchViewLeave(child);
            }
        }
    }

    public void onLeavePage() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // fix crash for 4.0.3
        if (Build.VERSION.SDK_INT <= 15) {
            // On API level 15 and below, the saved bundle always gets at least this one entry
            // before the superclass writes its state.
            outState.putString("BUG_FIX_4_0_3", "BUG_FIX_4_0_3");
        }
        super.onSaveInstanceState(outState);
    }
}
