// Stand-in for the 360 account SDK's URLEncodedUtils.
package com.qihoo360.accounts.api.util;

import java.net.URLEncoder;
import java.util.Map;

public class URLEncodedUtils {
    public static String format(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
                        .append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), charset));
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }
}
