/*
 * Plain holder for notice data with no logic of its own. A notice has a type, source and position,
 * its own icon, link and text, and a list of ScrollNoticeBean items. Each item has an icon, link,
 * text, name and an order number. The public string constants give fixed identifiers beside the
 * type field, and the lists hold user faces and users.
 */
package com.lorbenix.productdatainfo.base;

import java.util.List;

public class NoticeBean {

    public static final String DEFAULT = "default";
    public static final String NOTICE_SCROLL = "notice_scroll";
    public static final String NOTICE_FLOAT = "notice_float";
    public static final String NOTICE_TAB2 = "notice_tab2";

    public static final String OUQI_TOP_LINK = "ouqi_top_link";
    public static final String NEWS_TOP_LINK = "news_top_link";
    //滚动信息
    public static final String SCROLL = "scroll";

    public static final String RECOMMEND_USER = "recommend_user";
    //类型
    public String type;
    //来源
    public String src;
    //位置
    public int position;
    /*
     * 滚动消息
     * */
    public List<ScrollNoticeBean> scrollList;
    public String icon;
    public String jumpurl;
    public String text;

    public String __block;
    public String name;
    public List<String> userFace;

    public List<QHUserInfo> flowUserList;

    /*
   * 滚动区域消息
   * */
    public static class ScrollNoticeBean {
        public String icon;
        public String jumpurl;
        public String text;
        public String name;
        public int position; // 顺序号
        public String __block;
    }
}
