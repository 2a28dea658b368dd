/*
 * Plain holder for a member qid, a time value and nick_name.
 */
package com.lorbenix.productdatainfo.base;

/**
 * 斗球页其他成员(成员)
 */

public class AdminOtherBern {
    public long qid;
    public long time;
    public String nick_name;

}
