/*
 * Wraps one promoted list entry that can come from any of four sources. getKey picks an identifier
 * from whichever field is set, checking the fields in a fixed priority.
 */
package com.lorbenix.fascinated.article.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.SelfAdBean;
import com.lorbenix.productdatainfo.base.TopicBean;

/**
 * 自身（穿山甲FeedAd）推广的帖子信息
 */
public class TopicRecAdBean {
    public SelfAdBean selfAdBean;
    public TTFeedAd feedAd;
    public ImageFullBean imageFullBean;
    public TopicBean topicBean;

    /**
     * The order is feedAd title, then selfAdBean id, then imageFullBean id, then topicBean
     * topicKey. The first non-null field wins even when its key is null, and null is returned when
     * all four are null.
     */
    public String getKey(){
        String key = null;
        if(feedAd != null){
            key = feedAd.getTitle();
        } else if(selfAdBean != null){
            key = selfAdBean.id;
        } else if(imageFullBean != null){
            key = imageFullBean.id;
        } else if(topicBean != null){
            key = topicBean.topicKey;
        }

        return key;
    }

    public TopicRecAdBean(){}

    public TopicRecAdBean(ImageFullBean imageFullBean) {
        this.imageFullBean = imageFullBean;
    }

    public TopicRecAdBean(TTFeedAd ttFeedAd) {
        this.feedAd = ttFeedAd;
    }
}
