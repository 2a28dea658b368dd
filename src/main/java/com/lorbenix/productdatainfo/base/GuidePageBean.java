/*
 * Holds the title, text, type, drawable ints, jump URL and network image URL for one guide page.
 */
package com.lorbenix.productdatainfo.base;

public class GuidePageBean {
    public String title;
    public String desc;
    public int type;
    public int localDrawable;
    public int centerDrawable;
    public String jumpUrl;
    public String netImgUrl;
}
