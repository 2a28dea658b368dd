// Stand-in for the live-cloud SDK's URL-safe Base64 decoder.
package com.qihoo.livecloud.tools;

import android.util.Base64;

public class UrlSafeEncode {
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP));
    }
}
