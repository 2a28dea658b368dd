// Stand-in for the UMeng share SDK (com.umeng.socialize): global switches.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
