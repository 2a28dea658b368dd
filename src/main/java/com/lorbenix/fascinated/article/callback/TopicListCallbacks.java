/*
 * Holds the listener that receives one loaded page of topics and whether more remain.
 */
package com.lorbenix.fascinated.article.callback;

import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

public class TopicListCallbacks {

    public interface TopicListCallback{
        void onTopicsLoaded(List<TopicBean> topics, boolean hasMore);
    }

}
