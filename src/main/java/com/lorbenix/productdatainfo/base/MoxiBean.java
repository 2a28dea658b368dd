package com.lorbenix.productdatainfo.base;

/**
 * 魔昔
 */
@Deprecated
public class MoxiBean extends CommentBean {
}
