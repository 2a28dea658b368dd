/*
 * Callback asking the owner for the next page, given the list view that reached its end.
 */
package com.lorbenix.fascinated.recyclerview.loadmore;

import android.view.View;

public interface OnListLoadNextPageListener {

    void onLoadNextPage(View loadMoreContainer);
}
