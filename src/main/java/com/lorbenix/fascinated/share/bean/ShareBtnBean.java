/*
 * Plain data holder for one share-dialog button, with public fields and no validation.
 */
package com.lorbenix.fascinated.share.bean;

/**
 * 分享框里的一个按钮：平台（同ShareBean.platfrom）、图标、文字
 */
public class ShareBtnBean {
    public int type;
    public int icon;
    public String titile;
}
