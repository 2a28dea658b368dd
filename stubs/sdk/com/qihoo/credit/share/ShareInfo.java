// Stand-in for the wallet plugin's share request.
package com.qihoo.credit.share;

public class ShareInfo {
    public enum Platform { QQ, QZONE, WX, PYQ, WB, SMS, DEF, OTHER }

    public String title;
    public String desc;
    public String thumb;
    public String webUrl;
    public String type;
    public Platform platform;
}
