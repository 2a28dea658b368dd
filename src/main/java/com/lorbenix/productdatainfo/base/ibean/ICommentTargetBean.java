/*
 * Exposes a target's title, URL and a readable and writable comment count.
 */
package com.lorbenix.productdatainfo.base.ibean;

public interface ICommentTargetBean {

    String getTargetTitle();

    void setCommentCount(int count);

    int getCommentCount();

    String getTargetUrl();
}
