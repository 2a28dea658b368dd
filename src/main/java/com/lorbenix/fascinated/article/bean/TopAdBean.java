/*
 * Plain holder of a top banner's image, link, title and title color.
 */
package com.lorbenix.fascinated.article.bean;

public class TopAdBean {
    public String img;
    public String jumpUrl;
    public String titleColor;
    public String title;
}
