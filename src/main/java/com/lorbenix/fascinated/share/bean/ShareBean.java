/*
 * Plain mutable carrier for one share: content, platform, status and the free-form extral map.
 * Nothing here validates the codes, so callers must keep them consistent.
 */
package com.lorbenix.fascinated.share.bean;

import java.util.HashMap;

/**
 * 一次分享的内容与状态
 * platfrom: 1 QQ, 2 QQ空间, 3 微信, 4 朋友圈, 5 新浪微博, 6 短信, 9 复制链接
 * status: 5000 打开分享框, 6000 选择平台, 3000 开始, 1000 成功, 2000 失败(statusMsg), 4000 取消, 7000 未选平台关闭
 */
public class ShareBean {
    public String title;
    public String desc;
    public String thumb;
    public String web_url;
    public int platfrom;
    public int status;
    public String statusMsg;
    /** 发起分享的页面（BaseShareActivity只处理自己的） */
    public Object tag;
    public HashMap<String, Object> extral;
}
