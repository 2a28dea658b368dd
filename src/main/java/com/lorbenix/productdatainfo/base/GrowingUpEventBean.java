/*
 * Caches one task-points event as its bk key, level and val.
 */
package com.lorbenix.productdatainfo.base;

/**
 * desc   : 任务积分事件cacheBean
 */
public class GrowingUpEventBean {
    public String bk;
    public int level;
    public long val;

    public GrowingUpEventBean() {
    }

    public GrowingUpEventBean(String bk, int level, long val) {
        this.bk = bk;
        this.level = level;
        this.val = val;
    }
}
