/*
 * Pairs an article's only_id with its URL; TopicBean uses only_id as the comment target title.
 */
package com.lorbenix.productdatainfo.base;

/**
 * 文章对应的URL结构
 */
public class WebBean {
    public String only_id;
    public String url;
}
