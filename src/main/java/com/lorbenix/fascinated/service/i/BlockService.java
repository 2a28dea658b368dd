package com.lorbenix.fascinated.service.i;

import android.content.Context;
import android.view.View;

import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.List;

/**
 * Block服务
 *
 */

public interface BlockService extends IService {

    //create block view
    View createBlockView(Context context, String action);
    /**
     * Because this extends IService, ServiceFactory.createService can build implementations by
     * class name.
     */
    void bindBlockView(RecHeaderBean block, View blockRootView);

    /** Shows the given block tags in a view made by createBlockView. */
    default void bindTags(List<TagBean> tags, View blockRootView) {
        RecHeaderBean block = new RecHeaderBean();
        block.tagBeans = tags;
        bindBlockView(block, blockRootView);
    }
}
