/*
 * Plain data holder for one message, carrying text, images, a link, mentioned users, an activity
 * title and a timestamp; it has no behaviour.
 */
package com.lorbenix.productdatainfo.base;

import java.util.ArrayList;
import java.util.List;

public class MessageBean {
    public String id;
    public String type;
    public String icon;
    public String title;
    public String content;
    public List<ImageBean> images;
    public String url;
    public String src_qid;
    public ArrayList<QHUserInfo> atUserList;
    public String ctime;
    public String act_title;
    public int identity;
}
