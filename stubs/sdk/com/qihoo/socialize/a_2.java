// Stand-in for the 360 account SDK's third-party login registry (obfuscated SDK name kept as called).
package com.qihoo.socialize;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static a_2 instance;
    private final Map<String, Object> platforms = new HashMap<>();

    public static a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(String platform, Object config, String handlerClass, boolean enabled) {
        platforms.put(platform, config);
    }
}
