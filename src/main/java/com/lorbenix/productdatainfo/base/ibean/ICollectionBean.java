package com.lorbenix.productdatainfo.base.ibean;

import java.util.Map;

/**
 * 通用的收藏接口
 *
 */
public interface ICollectionBean {

    /**
     * 是否已经收藏
     *
     * @return
     */
    boolean isCollected();

    /**
     * 设置收藏
     *
     * @param collection
     */
    void setCollected(boolean collection);

    /**
     * 获取收藏的id
     *
     * @return
     */
    String getCollectionId();

    /**
     * 额外的附加属性
     *
     * @param extras
     */
    void setExtras(Map<String, String> extras);

}
