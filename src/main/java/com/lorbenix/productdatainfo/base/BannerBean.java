/*
 * Plain holder for one banner's name, images, jump target, text and position.
 */
package com.lorbenix.productdatainfo.base;

public class BannerBean {
    public String name;
    public String src;
    public String icon;
    public String jumpurl;
    public String text;
    public String __block;//跳转mini app的参数
    public int position;
}
