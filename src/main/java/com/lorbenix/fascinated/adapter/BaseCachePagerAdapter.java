/*
 * Pager adapter whose pages are plain views built by the subclass's bindView. Each page is tagged
 * with its item and its position and tracked in viewsByPosition until destroyItem removes it.
 * After setItems, getItemPosition uses those tags to keep pages whose item is unchanged, while the
 * pager rebuilds the others.
 */
package com.lorbenix.fascinated.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.res.AppResources;
import com.lorbenix.utils.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseCachePagerAdapter extends PagerAdapter {

    /**
     * Raw list of page items. getCount treats null as zero pages.
     */
    protected List items;
    protected List<View> scrapViews = new ArrayList<>();
    /**
     * Pages that are currently instantiated, keyed by position. instantiateView fills it,
     * destroyItem removes entries, and getCachedView reads it.
     */
    protected HashMap<Integer, View> viewsByPosition = new HashMap<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateView(container, position);
    }

    public void setItems(List items) {
        this.items = items;
        // notifyDataSetChanged makes the pager ask getItemPosition about each existing page.
        notifyDataSetChanged();
    }

    public View instantiateView(ViewGroup container, int position) {
        if (DebugLog.isDebug()) {
            DebugLog.log("BaseCachePagerAdapter", position + " instantiateItem  " + viewsByPosition.size() + "  " + scrapViews.size() + "  " + container.getChildCount());
        }
        // The convert view is getDefaultView(), which is null unless overridden, so bindView must
        // be able to create a view from nothing.
        View view = bindView(container, getDefaultView(), position);
        view.setVisibility(View.VISIBLE);
        // These tags are what getItemPosition later compares against the current list.
        view.setTag(AppResources.IdRes.cache_obj, items.get(position));
        view.setTag(AppResources.IdRes.cache_position, position);
        view.setVisibility(View.VISIBLE);
        // The view is added only when it has no parent, so a view that bindView returns already
        // attached is not added twice. The -1 sizes are MATCH_PARENT for width and height.
        if (view.getParent() == null) {
            container.addView(view, -1, -1);
        }
        viewsByPosition.put(position, view);
        return view;
    }

    public View getCachedView(int position) {
        return viewsByPosition.get(position);
    }

    public Integer getPositionOf(Object object) {
        View view = (View) object;
        Integer position = (Integer) view.getTag(AppResources.IdRes.cache_position);
        return position;
    }

    public View getDefaultView() {
        return null;
    }

    public abstract View bindView(ViewGroup parent, View convertView, int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        viewsByPosition.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = getPositionOf(object);
        Object obj = ((View) object).getTag(AppResources.IdRes.cache_obj);
        // Example: a page tagged with position 2 and item A is kept at 2 if items.get(2) still
        // equals A. If the list now has two or fewer items, or holds a different item there,
        // POSITION_NONE makes the pager destroy and rebuild that page.
        Object current = position < getCount() ? items.get(position) : null;
        if (obj != null && obj.equals(current)) {
            return position;
        }
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
