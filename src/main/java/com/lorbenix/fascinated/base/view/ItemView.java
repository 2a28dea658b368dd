package com.lorbenix.fascinated.base.view;

/**
 * 通用列表条目Item界面接口
 */
public interface ItemView {

    /**
     * 绑定条目数据
     */
    public void bindItemData();

    /**
     * 释放条目数据
     */
    public void releaseItemData();
}
