/*
 * RecyclerView adapter over a list of T. When viewFactory is set, it decides both the view type
 * and the view for each position; otherwise every row inflates layoutRes. Binding passes down a
 * chain of overridable hooks ending at onBindBean, so a subclass overrides whichever level suits
 * it. ViewHolder caches findViewById lookups by id.
 */
package com.lorbenix.fascinated.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected final Context context;
    protected final int layoutRes;
    public List<T> items;
    /**
     * Not set by the constructor, so subclasses assign it. While it is null, every row uses
     * layoutRes and view type 0.
     */
    protected ItemViewFactory<T> viewFactory;

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The factory gets only the view type. Inflating with the parent and attachToRoot false
        // gives the row layout params from the parent without attaching it.
        View view = viewFactory != null ? viewFactory.createView(viewType) :
                LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new ViewHolder(view);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    // 子类用不同的名字绑定数据，依次相传到实现的那个
    public void bindItemHolder(ViewHolder holder, int position) { bindItem(holder, getItem(position), position); }
    public void bindItem(ViewHolder holder, T item, int position) { onBindItem(holder, item, position); }
    public void onBindItem(ViewHolder holder, T item, int position) { onBindBean(holder, item, position); }
    /**
     * The end of the chain does nothing, so a subclass that overrides none of these hooks shows
     * unbound rows.
     */
    public void onBindBean(ViewHolder holder, T item, int position) { }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int pos) {
        // Returns null only when the list is null. An out-of-range position still throws from
        // List.get.
        return items == null ? null : items.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Both onCreateViewHolder and this method use the factory, so its view types and views
        // must agree.
        return viewFactory != null ? viewFactory.resolveViewType(position, getItem(position)) : super.getItemViewType(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final SparseArray<View> views;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            views = new SparseArray<>();
        }

        public View getRootView() {
            return rootView;
        }

        public View getView(int viewId) {
            return findViewCached(viewId);
        }

        /**
         * A lookup that finds no view stores null, and SparseArray.get then returns null again, so
         * a missing id is looked up anew on every call.
         */
        private View findViewCached(int res) {
            View v = views.get(res);
            if (v == null) {
                v = rootView.findViewById(res);
                views.put(res, v);
            }
            return v;
        }
    }

}
