/*
 * Plain holder of a feed ad's display fields, as public mutable fields without logic.
 */
package com.lorbenix.fascinated.article.bean;

public class FeedAdBean {
    public String icon;
    public String source;
    public String title;
    public int width;
    public int height;
    public String description;
    public int interactionType;
    public int imageMode;
}
