/*
 * Supplies the block view for BlockService: a LastBrowseBlockLayout created for a given source
 * page and later filled from a RecHeaderBean.
 */
package com.lorbenix.block;

import android.content.Context;
import android.view.View;

import com.lorbenix.block.list.view.LastBrowseBlockLayout;
import com.lorbenix.fascinated.service.i.BlockService;
import com.lorbenix.productdatainfo.base.RecHeaderBean;

public class BlockServiceImp implements BlockService {

    @Override
    public View createBlockView(Context context, String fromPage) {
        LastBrowseBlockLayout view = new LastBrowseBlockLayout(context, fromPage);

        return view;
    }

    @Override
    public void bindBlockView(RecHeaderBean bean, View view) {
        // The cast needs a view made by createBlockView, and any other view throws
        // ClassCastException. The second bind argument is always null here.
        LastBrowseBlockLayout lastBrowseView = (LastBrowseBlockLayout)view;
        lastBrowseView.bind(bean, null);
    }
}
