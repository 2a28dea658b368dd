/*
 * Groups the top banners, topic list and notice banners of one discovery page.
 */
package com.lorbenix.productdatainfo.base;

import java.util.List;

public class DiscoveryBean {
    public List<BannerBean> topBanners;
    public List<TopicBean> topicLists;
    public List<BannerBean> noticeBanners;
}
