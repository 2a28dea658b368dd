// Stand-in for the Holmes SDK's configuration.
package com.qihoo.holmes;

public class Config {
    public boolean mDebugMode;
    public boolean mEnableLog;
    public String mChannel;
    public String mAppkey;
}
