/*
 * Plain holder pairing a member qid with a long time value.
 */
package com.lorbenix.productdatainfo.base;

/**
 * 斗球页面GG头成员(管理员)
 */
public class AdminHeaderBern{
    public long qid;
    public long time;

}
