/*
 * Fragment pager adapter that replaces the base class's fragment handling with its own. Fragments
 * from createFragment are cached by position in fragmentCache. instantiateItem, destroyItem and
 * getItem queue add, show, hide and remove operations on one shared transaction, which
 * finishUpdate commits. With manualPrimaryControl, the adapter sets menu visibility and
 * user-visible hints itself, and setPrimaryVisible switches them on the current page. Saved state
 * is turned off: saveState returns null and restoreState does nothing.
 */
package com.lorbenix.fascinated.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lorbenix.utils.DebugLog;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Opened by whichever call first needs it during an update, shared by the later ones, and
     * committed and cleared in finishUpdate.
     */
    protected FragmentTransaction currentTransaction;

    /**
     * Each getItem call tries to drop one cache entry whenever the cache already holds at least
     * this many.
     */
    protected int maxCachedFragments = 20;
    protected HashMap<Integer, Fragment> fragmentCache = new HashMap<>();
    protected int selectedIndex = 0;
    protected Fragment currentPrimaryFragment;
    /**
     * When true, destroyItem only hides a fragment and keeps it cached, so returning to that page
     * reuses the same instance. When false, the fragment is removed from both the manager and the
     * cache.
     */
    protected boolean hideInsteadOfRemove = false;
    /**
     * When true, setPrimaryItem and setPrimaryVisible manage visibility hints here instead of in
     * the base class. userVisible is the value given to each new primary fragment.
     */
    protected boolean manualPrimaryControl;
    protected boolean userVisible;
    protected FragmentManager fragmentManager;
    protected int containerId;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        this(fm, null, false, false);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager, boolean manualPrimaryControl, boolean userVisible) {
        super(fm);
        this.fragmentManager = fm;
        this.manualPrimaryControl = manualPrimaryControl;
        this.userVisible = userVisible;
        if (viewPager != null) {
            containerId = viewPager.getId();
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        containerId = container.getId();
        Fragment f = getItem(position);
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // A cached fragment that was hidden is still added, so it only needs the show below.
        if (!f.isAdded()) {
            currentTransaction.add(container.getId(), f);
        }

        // Hints start as false here. Only the primary item receives visible hints, in
        // setPrimaryItem.
        f.setMenuVisibility(false);
        f.setUserVisibleHint(false);
        currentTransaction.show(f);

        if (DebugLog.isDebug()) {
            DebugLog.log("BaseFragmentPagerAdapter", "init item #" + position + ": size=" + fragmentCache.size());
        }

        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        f.setMenuVisibility(false);
        f.setUserVisibleHint(false);

        if (hideInsteadOfRemove) {
            currentTransaction.hide(f);
        } else {
            currentTransaction.remove(f);
            // In remove mode, the cache entry goes with the fragment, so the next getItem for this
            // position creates a new one.
            fragmentCache.remove(position);
        }

        if (DebugLog.isDebug()) {
            DebugLog.log("BaseFragmentPagerAdapter", "destroy item #" + position + ": size=" + fragmentCache.size());
        }
    }

    public abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {

        Fragment f = fragmentCache.get(position);
        // drop one cached fragment once the cache is full
        if (fragmentCache.size() >= maxCachedFragments) {
            // The entry dropped follows HashMap iteration order, not age. In hide mode, shown
            // fragments and the entry for position are kept, and a dropped fragment that is still
            // added is removed from the manager. Otherwise f was read before this, so if its own
            // entry is dropped it is still returned but stays out of the cache.
            Iterator<Integer> iterator = fragmentCache.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                if (hideInsteadOfRemove) {
                    Fragment evicted = fragmentCache.get(key);
                    if (key == position || (evicted.isAdded() && !evicted.isHidden())) {
                        continue;
                    }
                    if (evicted.isAdded()) {
                        if (currentTransaction == null) {
                            currentTransaction = fragmentManager.beginTransaction();
                        }
                        currentTransaction.remove(evicted);
                    }
                }
                iterator.remove();
                break;
            }
        }

        // The new fragment is cached after eviction, so this call cannot drop its own entry.
        if (f == null) {
            f = createFragment(position);
            fragmentCache.put(position, f);
        }

        if (DebugLog.isDebug()) {
            DebugLog.log("BaseFragmentPagerAdapter", "Get item #" + position + ": size=" + fragmentCache.size());
        }

        return f;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Commits synchronously without failing after the host has saved its state. Clearing
            // the field makes the next update open a fresh transaction.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;

        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (DebugLog.isDebug()) {
            DebugLog.log("BaseFragmentPagerAdapter", "Primary item #" + position + ": f=" + object);
        }

        if (manualPrimaryControl) {
            Fragment currentFragment = (Fragment) object;
            // Hints change only when the primary page changes. The old page gets false and the new
            // one gets userVisible. For example, while userVisible is false the new page stays
            // hidden until setPrimaryVisible(true).
            if (currentFragment != currentPrimaryFragment) {
                if (currentPrimaryFragment != null) {
                    currentPrimaryFragment.setMenuVisibility(false);
                    currentPrimaryFragment.setUserVisibleHint(false);
                }
                if (currentFragment != null) {
                    currentFragment.setMenuVisibility(userVisible);
                    currentFragment.setUserVisibleHint(userVisible);
                }
                currentPrimaryFragment = currentFragment;
            }
        } else {
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Has no effect unless manualPrimaryControl is set. It updates the current primary fragment
     * and remembers the value for the next one.
     */
    public void setPrimaryVisible(boolean visible) {
        if (manualPrimaryControl) {
            if (currentPrimaryFragment != null) {
                currentPrimaryFragment.setMenuVisibility(visible);
                currentPrimaryFragment.setUserVisibleHint(visible);
            }
            userVisible = visible;
        }
    }

    /**
     * Returns null for a position that was never created, was removed in remove mode, or was
     * evicted.
     */
    public Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves nothing for this adapter, and the cache starts
        // empty after recreation.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
