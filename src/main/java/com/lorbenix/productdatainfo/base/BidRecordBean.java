/*
 * Plain holder for one bid's id, price, goods id, bidder and ctime.
 */
package com.lorbenix.productdatainfo.base;

public class BidRecordBean {
    public String id;
    public String price;
    public String goods_id;
    public QHUserInfo user;
    public long ctime;
}
