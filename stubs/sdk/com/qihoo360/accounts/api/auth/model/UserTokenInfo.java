// Stand-in for the 360 account SDK's token info handed back after a login.
package com.qihoo360.accounts.api.auth.model;

public class UserTokenInfo {
    public String u;
    public String qid;
    public String q;
    public String t;
    public String mUsername;
    public String mLoginEmail;
    public String mNickname;
    public String mAvatorUrl;
    public boolean mAvatorFlag;
    public String mPlatformName;
    public String mMobile;
}
