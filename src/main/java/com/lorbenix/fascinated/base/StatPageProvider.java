package com.lorbenix.fascinated.base;

import com.lorbenix.fascinated.stats.StatHelper;

/**
 * 统计页面信息提供者
 */
public interface StatPageProvider {

    /**
     * 获取页面信息
     *
     * @return ParamsModifier
     */
    StatHelper.ParamsModifier getPageInfo();
}
