/*
 * Holds one report option: its id, its text and whether it is selected.
 */
package com.lorbenix.productdatainfo.base;

/**
 * 举报信息
 */
public class ReportBean {
    public String _id;
    public String content;
    public boolean isSeleted;
}
