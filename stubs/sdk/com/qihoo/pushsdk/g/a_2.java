// Stand-in for the 360 push SDK's message check helper (obfuscated SDK name kept as called):
// a(...)/b(model) accept a message once per id, b(String) returns the jump data as sent.
package com.qihoo.pushsdk.g;

import com.qihoo.manufacturer.PushMessageModel;

import java.util.HashSet;
import java.util.Set;

public class a_2 {
    private static final Set<String> seen = new HashSet<>();

    public static synchronized boolean a(PushMessageModel model) {
        return model != null && (model.messageId == null || seen.add(model.messageType + model.messageId));
    }

    public static boolean b(PushMessageModel model) {
        return a(model);
    }

    public static String b(String jumpData) {
        return jumpData;
    }
}
