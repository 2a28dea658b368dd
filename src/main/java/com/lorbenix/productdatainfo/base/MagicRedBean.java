/*
 * Plain holder for an id, title and content string, with no logic.
 */
package com.lorbenix.productdatainfo.base;

public class MagicRedBean {
    public String id;
    public String title;
    public String content;
}
