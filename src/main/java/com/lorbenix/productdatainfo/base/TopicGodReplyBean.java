package com.lorbenix.productdatainfo.base;

import java.util.List;

/**
 * 神回复数据
 */
public class TopicGodReplyBean {
    /**
     * 话题楼主QID
     */
    public String landlordQid;

    /**
     * 话题ID
     */
    public String topicKey;

    /**
     * 神回复总数
     */
    public int count;

    /**
     * 神回复评论列表
     */
    public List<CommentBean> commentBeans;
}
