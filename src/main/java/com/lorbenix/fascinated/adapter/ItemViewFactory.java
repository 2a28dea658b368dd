package com.lorbenix.fascinated.adapter;

import android.view.View;

/**
 * Creates the row view for each type returned by resolveViewType. It is called without a parent
 * view.
 */
public interface ItemViewFactory<T> extends ViewTypeResolver<T> {
    /**
     * create views by view type
     */
    View createView(int viewType);
}
