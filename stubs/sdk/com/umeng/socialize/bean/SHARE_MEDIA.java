// Stand-in for the UMeng share SDK (com.umeng.socialize): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, SMS
}
