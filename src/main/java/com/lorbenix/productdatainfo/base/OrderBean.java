/*
 * Order holder whose goods list is typed by a GoodsBean subtype, with price, time, status and
 * address.
 */
package com.lorbenix.productdatainfo.base;

import java.util.List;

public class OrderBean<T extends GoodsBean> {
    public String id;
    public int price;
    public long ctime;
    public int status;
    public List<T> goodsList;
    public AddressBean address;
}
