package com.lorbenix.productdatainfo.base.ibean;

import java.util.Map;

/**
 * 通用的点赞接口
 *
 */
public interface ILikeBean {

    /**
     * 是否已经点赞
     *
     * @return
     */
    boolean isLiked();

    /**
     * 设置点赞状态
     *
     * @param like
     */
    void setLiked(boolean like);

    /**
     * 获取赞的id
     *
     * @return
     */
    String getLikeId();

    /**
     * 点赞总数
     * @return
     */
    int getLikeCount();

    /**
     * 设置点赞总数
     * @param count
     */
    void setLikeCount(int count);

    /**
     * 设置点赞的额外的附加参数
     * @param extras
     */
    void setExtras(Map<String,String> extras);
}
