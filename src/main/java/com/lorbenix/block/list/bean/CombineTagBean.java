/*
 * Pairs a TagBean with an int type so one list can mix selected, hot and more-entry rows; type is
 * expected to hold one of the five TYPE_ constants.
 */
package com.lorbenix.block.list.bean;

import com.lorbenix.productdatainfo.base.TagBean;

public class CombineTagBean {

    // 选中的标签
    public static final int TYPE_MINE_LABEL = 1;
    // 选中的手册类型
    public static final int TYPE_MINE_TAG = 2;
    // 热门标签
    public static final int TYPE_HOT_LABEL = 3;
    // 热门手册
    public static final int TYPE_HOT_TAG = 4;
    // 更多标签入口
    public static final int TYPE_MINE_MORE_L = 5;

    public int type;
    public TagBean data;


}
