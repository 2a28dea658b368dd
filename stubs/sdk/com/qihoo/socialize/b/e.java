// Stand-in for the 360 account SDK's third-party login handler (obfuscated SDK name kept as called).
package com.qihoo.socialize.b;

public class e {
}
