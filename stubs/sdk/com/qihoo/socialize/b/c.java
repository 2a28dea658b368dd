// Stand-in for the 360 account SDK's third-party login config (obfuscated SDK name kept as called).
package com.qihoo.socialize.b;

public class c {
    public c(String appKey, String redirectUrl) {
    }
}
