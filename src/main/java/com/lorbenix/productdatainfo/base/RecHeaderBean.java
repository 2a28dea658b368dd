/*
 * Holds a recommend header block: a name plus tag, banner and notice lists.
 */
package com.lorbenix.productdatainfo.base;

import java.util.List;

/**
 * 推荐首页头
 */
public class RecHeaderBean {

    public String blockName;
    public List<TagBean> tagBeans;
    public List<BannerBean> bannerBeans;
    public List<NoticeBean> noticeBeans;
}
